package com.zhpan.bannerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for com.zhpan.bannerview.BaseBannerAdapter (the BannerViewPager library is not served here).
 * Subclasses give a page layout and bind one item to it; BannerViewPager hands the data in. When the banner
 * loops, the pages repeat the list many times over and every position is mapped back to its item.
 */
public abstract class BaseBannerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {

    /** Repetitions of the list while looping; the banner starts in the middle, so both directions go on. */
    static final int LOOP_REPEAT = 1000;

    protected List<T> mList = new ArrayList<>();
    private boolean loop;
    private BannerViewPager.OnPageClickListener pageClickListener;

    public abstract int getLayoutId(int viewType);

    public abstract void bindData(BaseViewHolder<T> holder, T data, int position, int pageSize);

    public BaseViewHolder<T> createViewHolder(@NonNull ViewGroup parent, View itemView, int viewType) {
        return new BaseViewHolder<>(itemView);
    }

    @NonNull
    @Override
    public final BaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        // ViewPager2 accepts only pages that fill it.
        itemView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        itemView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        return createViewHolder(parent, itemView, viewType);
    }

    @Override
    public final void onBindViewHolder(@NonNull BaseViewHolder<T> holder, int position) {
        int real = getRealPosition(position);
        bindData(holder, mList.get(real), real, mList.size());
        if (pageClickListener != null) {
            holder.itemView.setOnClickListener(v -> pageClickListener.onPageClick(v, real));
        }
    }

    @Override
    public int getItemCount() {
        return isLooping() ? mList.size() * LOOP_REPEAT : mList.size();
    }

    void setData(List<? extends T> list, boolean loop) {
        mList = new ArrayList<>(list);
        this.loop = loop;
        notifyDataSetChanged();
    }

    void setPageClickListener(BannerViewPager.OnPageClickListener listener) {
        pageClickListener = listener;
    }

    boolean isLooping() {
        return loop && mList.size() > 1;
    }

    int getRealPosition(int position) {
        return mList.isEmpty() ? 0 : position % mList.size();
    }
}
