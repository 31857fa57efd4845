package com.valbetor.core.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

/**
 * ViewHolder of {@link BaseRvAdapter}: caches the views it looks up and reports clicks on the child
 * views named in {@link #setOnItemChildClickById(int...)} to the adapter's item-child listener.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    /**
     * The list this holder belongs to.
     */
    protected final RecyclerView mRecyclerView;

    /**
     * Set by the adapter that creates this holder; child clicks are reported to it.
     */
    BaseRvAdapter<?> adapter;

    public BaseViewHolder(RecyclerView rv, View itemView) {
        super(itemView);
        this.mRecyclerView = rv;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

    public BaseViewHolder setText(@IdRes int id, CharSequence text) {
        TextView view = getView(id);
        view.setText(text);
        return this;
    }

    public void loadImage(@IdRes int id, String url) {
        ImageView view = getView(id);
        Glide.with(view.getContext()).load(url).into(view);
    }

    /**
     * Clicks on these child views go to the adapter's item-child click listener as
     * (itemView, child, position).
     */
    public BaseViewHolder setOnItemChildClickById(@IdRes int... ids) {
        for (int id : ids) {
            View child = getView(id);
            if (child == null) continue;
            child.setOnClickListener(v -> {
                int position = getBindingAdapterPosition();
                if (adapter != null && position != RecyclerView.NO_POSITION) {
                    adapter.dispatchItemChildClick(itemView, v, position);
                }
            });
        }
        return this;
    }
}
