package com.valbetor.core.base;

import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.valbetor.core.R;
import com.valbetor.core.network.StateObserver;
import com.valbetor.shanxian.model.base.BaseModel;
import com.valbetor.shanxian.model.base.Page;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Paged list page whose rows are of type T: the same job as {@link BaseListFragment} (the
 * RecyclerView with id rv, pull-to-refresh when its parent is a SwipeRefreshLayout, load-more
 * through the adapter's footer, pageNo from 1), with the rows typed. Java so that subclasses can
 * use getAdapter()/getData() both as calls and as the properties adapter/data.
 */
public abstract class BasePageFragment<VB extends ViewBinding, T> extends LazyFragment<VB> {

    protected RecyclerView rv;

    protected SwipeRefreshLayout refreshView;

    /**
     * Page numbers start at 1. Load-more increments the page, and refresh and retry reset it to 1.
     */
    private int pageNo = 1;

    private boolean listSetUp;

    public int getPageNo() {
        return pageNo;
    }

    protected void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    /**
     * Background colour of the page's root; 0 keeps the layout's own background.
     */
    public int setBackgroundColor() {
        return 0;
    }

    @Override
    public void onInitView() {
        super.onInitView();
        int color = setBackgroundColor();
        if (color != 0) getViewBinding().getRoot().setBackgroundColor(color);
    }

    @Override
    public void onLazyInit() {
        setUpList();
        getListData();
    }

    /**
     * Wires the list once: at the lazy init, or earlier when a subclass uses the adapter before it
     * (e.g. adds a header row in onInitData).
     */
    private void setUpList() {
        if (listSetUp) return;
        listSetUp = true;
        rv = getViewBinding().getRoot().findViewById(R.id.rv);
        if (rv != null) {
            ViewParent parent = rv.getParent();
            if (parent instanceof SwipeRefreshLayout) {
                refreshView = (SwipeRefreshLayout) parent;
                refreshView.setOnRefreshListener(() -> {
                    // A pull during a load is dropped, so pageNo is not reset while a page
                    // request is in flight.
                    if (!getAdapter().isLoading()) refreshData();
                    else refreshView.setRefreshing(false);
                });
            }
            BaseRvAdapter<?> adapter = onRvAdapter();
            adapter.setOnLoadListener(() -> {
                pageNo += 1;
                getListData();
            });
            rv.setAdapter(adapter);
        }
    }

    /**
     * Requests the page pageNo.
     */
    public abstract void getListData();

    public abstract BaseRvAdapter<?> onRvAdapter();

    public void refreshData() {
        pageNo = 1;
        getListData();
    }

    @SuppressWarnings("unchecked")
    public BaseRvAdapter<T> getAdapter() {
        if (getViewBinding() != null) setUpList();
        if (rv == null || !(rv.getAdapter() instanceof BaseRvAdapter)) {
            throw new IllegalStateException("Adapter is not init");
        }
        return (BaseRvAdapter<T>) rv.getAdapter();
    }

    public T getItemData(int position) {
        return getAdapter().getItemData(position);
    }

    public ArrayList<T> getData() {
        return getAdapter().getData();
    }

    @Override
    public void startLoading() {
        super.startLoading();
        // The refresh spinner is shown only for the first page.
        if (pageNo <= 1 && refreshView != null && !refreshView.isRefreshing()) {
            refreshView.setRefreshing(true);
        }
    }

    @Override
    public void finishLoading() {
        super.finishLoading();
        if (refreshView != null && refreshView.isRefreshing()) refreshView.setRefreshing(false);
        if (rv != null && rv.getAdapter() instanceof BaseRvAdapter) ((BaseRvAdapter<?>) rv.getAdapter()).onAnswer();
    }

    @Override
    public void showBadNetworkView(String tip, Function1<View, Unit> block) {
        // Retry always restarts from page 1.
        super.showBadNetworkView(tip, view -> {
            pageNo = 1;
            getListData();
            return Unit.INSTANCE;
        });
        clearRows();
    }

    @Override
    public void showLoadErrView(String tip) {
        super.showLoadErrView(tip);
        clearRows();
    }

    /**
     * An empty answer is an empty page: the first one clears the rows under the tip, a later one
     * ends load-more (没有更多了).
     */
    @Override
    public void onEmptyAnswer() {
        if (pageNo <= 1) super.onEmptyAnswer();
        notifyDataSetChanged(new Page<>(null, 0, pageNo <= 1));
    }

    private void clearRows() {
        if (rv != null && rv.getAdapter() instanceof BaseRvAdapter) {
            BaseRvAdapter<?> adapter = (BaseRvAdapter<?>) rv.getAdapter();
            adapter.notifyItemRangeRemoved(0, adapter.getData().size());
            adapter.getData().clear();
        }
    }

    protected StateObserver<Page<T>> getLiveData() {
        return getLiveData(item -> Unit.INSTANCE);
    }

    /**
     * An observer that puts each page into the list; accept sees every row of a page first.
     */
    protected StateObserver<Page<T>> getLiveData(Function1<T, Unit> accept) {
        return new StateObserver<Page<T>>(this) {
            @Override
            public void onDataChanged(Page<T> data) {
                super.onDataChanged(data);
                if (data != null) {
                    for (T item : data.getNonNullList()) accept.invoke(item);
                }
                notifyDataSetChanged(data);
            }

            @Override
            public void onComplete(BaseModel<Page<T>> res) {
                super.onComplete(res);
                onRequestComplete(res);
            }
        };
    }

    /**
     * A page request has completed (with or without data).
     */
    protected <R> void onRequestComplete(BaseModel<Page<R>> res) {
    }

    /**
     * The first page replaces the rows, later pages are appended; an empty page still redraws.
     */
    @SuppressWarnings("unchecked")
    public void notifyDataSetChanged(Page<?> data) {
        if (data == null) return;
        BaseRvAdapter<Object> adapter = (BaseRvAdapter<Object>) (BaseRvAdapter<?>) getAdapter();
        if (data.isFirstPage()) adapter.getData().clear();
        if (!data.getNonNullList().isEmpty()) adapter.getData().addAll(data.getNonNullList());
        adapter.notifyDataSetChanged();
    }
}
