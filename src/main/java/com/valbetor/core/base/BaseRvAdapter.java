package com.valbetor.core.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.valbetor.core.R;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter base: the view type of a row is the layout id from {@link #onLayoutRes(int)},
 * rows are filled in {@link #bindData}, clicks on rows and on their registered child views go to
 * the listeners, and a footer row after the data loads the next page when it is shown.
 */
public abstract class BaseRvAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(RecyclerView rv, View itemView, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(View itemView, View child, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(RecyclerView rv, View itemView, int position);
    }

    public interface OnLoadListener {
        void onLoad();
    }

    protected final RecyclerView mRecyclerView;

    protected Context mContext;

    protected LayoutInflater inflater;

    protected ArrayList<T> mData = new ArrayList<>();

    private boolean showFooterView = true;

    private boolean needLoadMore = true;

    private boolean loading;

    /**
     * Set when a load brought no new rows: the footer then says so and loads no more until the
     * data changes otherwise (a refresh).
     */
    private boolean loadEnd;

    private int sizeBeforeLoad;

    /**
     * Set by a removal: RecyclerView was told of the removed rows only, so the footer row stays
     * counted (blank once the list is empty) until it is removed on its own, posted.
     */
    private boolean keepFooter;

    private OnItemClickListener onItemClickListener;

    private OnItemChildClickListener onItemChildClickListener;

    private OnItemLongClickListener onItemLongClickListener;

    private OnLoadListener onLoadListener;

    public BaseRvAdapter(RecyclerView rv) {
        mRecyclerView = rv;
        mContext = rv.getContext();
        inflater = LayoutInflater.from(mContext);
        // Every change of the data ends a running load; a load that added nothing ends the list.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                keepFooter = false;
                onDataChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                onDataChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                onDataChanged();
                if (!showFooterView || keepFooter) return;
                keepFooter = true;
                mRecyclerView.post(() -> {
                    if (keepFooter && mData.isEmpty()) notifyItemRemoved(0);
                    keepFooter = false;
                });
            }
        });
    }

    private void onDataChanged() {
        if (loading) {
            loadEnd = mData.size() <= sizeBeforeLoad;
            loading = false;
        } else {
            loadEnd = false;
        }
    }

    /**
     * @return the layout id of the row at position; it is also the row's view type
     */
    @LayoutRes
    public abstract int onLayoutRes(int position);

    public abstract void bindData(BaseViewHolder holder, int position, T data);

    /**
     * Called once for each new holder, before its child listeners are set.
     */
    public void onInitViewHolder(BaseViewHolder holder, int viewType) {
    }

    /**
     * Register child views with {@link BaseViewHolder#setOnItemChildClickById(int...)} here.
     */
    public void setItemChildListener(BaseViewHolder holder, int viewType) {
    }

    /**
     * The view type of the footer row (its layout id).
     */
    public int getFooter() {
        return R.layout.core_rv_footer;
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooter(position)) return getFooter();
        return onLayoutRes(position);
    }

    private boolean isFooter(int position) {
        return hasFooter() && position >= mData.size();
    }

    private boolean hasFooter() {
        return showFooterView && (keepFooter || !mData.isEmpty());
    }

    @Override
    public int getItemCount() {
        return mData.size() + (hasFooter() ? 1 : 0);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(viewType, parent, false);
        BaseViewHolder holder = new BaseViewHolder(mRecyclerView, view);
        initViewHolder(holder, viewType);
        return holder;
    }

    /**
     * Wires a new holder: row clicks, long clicks, then {@link #onInitViewHolder} and
     * {@link #setItemChildListener}. The footer row gets none of these.
     */
    public void initViewHolder(BaseViewHolder holder, int viewType) {
        holder.adapter = this;
        if (viewType == getFooter()) return;
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(mRecyclerView, v, position);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (onItemLongClickListener == null || position == RecyclerView.NO_POSITION) return false;
            onItemLongClickListener.onItemLongClick(mRecyclerView, v, position);
            return true;
        });
        onInitViewHolder(holder, viewType);
        setItemChildListener(holder, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (isFooter(position)) {
            bindFooter(holder);
        } else {
            bindData(holder, position, mData.get(position));
        }
    }

    private void bindFooter(BaseViewHolder holder) {
        TextView text = holder.getView(R.id.core_footer_text);
        if (mData.isEmpty()) {
            text.setText(null);
            return;
        }
        if (!needLoadMore || onLoadListener == null || loadEnd) {
            text.setText(R.string.core_load_end);
            return;
        }
        text.setText(R.string.core_loading);
        if (!loading) {
            loading = true;
            sizeBeforeLoad = mData.size();
            // Posted: the listener may change the data, which is not allowed during a layout pass.
            mRecyclerView.post(() -> {
                if (onLoadListener != null) onLoadListener.onLoad();
            });
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isFooter(position)) return grid.getSpanCount();
                    return lookup.getSpanSize(position);
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams
                && holder.getItemViewType() == getFooter()) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
    }

    void dispatchItemChildClick(View itemView, View child, int position) {
        if (onItemChildClickListener != null) {
            onItemChildClickListener.onItemChildClick(itemView, child, position);
        }
    }

    public ArrayList<T> getData() {
        return mData;
    }

    /**
     * Replaces all rows and redraws.
     */
    public void setData(List<T> list) {
        mData.clear();
        if (list != null) mData.addAll(list);
        notifyDataSetChanged();
    }

    public T getItemData(int position) {
        return mData.get(position);
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * An answer came: once it is handled, the load running now ends if the answer changed no rows
     * (a later empty page, which many screens leave untouched), so the footer says 没有更多了. An
     * answer that comes while no load runs (a first page) ends none that the footer starts after it.
     */
    public void onAnswer() {
        if (loading) mRecyclerView.post(() -> {
            if (loading) notifyDataSetChanged();
        });
    }

    public boolean getShowFooterView() {
        return showFooterView;
    }

    public boolean isShowFooterView() {
        return showFooterView;
    }

    public void setShowFooterView(boolean showFooterView) {
        this.showFooterView = showFooterView;
    }

    public boolean getNeedLoadMore() {
        return needLoadMore;
    }

    public boolean isNeedLoadMore() {
        return needLoadMore;
    }

    public void setNeedLoadMore(boolean needLoadMore) {
        this.needLoadMore = needLoadMore;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    public void setOnLoadListener(OnLoadListener listener) {
        onLoadListener = listener;
    }
}
