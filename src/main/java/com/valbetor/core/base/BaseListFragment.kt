/*
 * Base for list screens that page data into a BaseRvAdapter found under the id rv. onLazyInit
 * wires pull-to-refresh when the list sits directly in a SwipeRefreshLayout, hooks the adapter's
 * load-more, then requests the first page. Subclasses implement getListData to fetch page pageNo
 * and feed the result through getLiveData or notifyDataSetChanged. pageNo is the shared state:
 * refresh and retry reset it to 1, load-more increments it, and the loading, empty and error
 * handlers each check whether it is 1.
 */
package com.valbetor.core.base

import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding

import com.valbetor.core.R
import com.valbetor.core.network.StateObserver
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.model.base.Page

/**
 * 列表页面父类
 */
abstract class BaseListFragment<VB : ViewBinding> : LazyFragment<VB>() {

    protected var rv: RecyclerView? = null

    /**
     * 1-based index of the page the next getListData call should request; only subclasses may
     * change it.
     */
    var pageNo = 1
        protected set

    protected var refreshView: SwipeRefreshLayout? = null


    override fun onLazyInit() {
        rv = viewBinding.root.findViewById<RecyclerView>(R.id.rv)?.apply {
            // Refresh is wired only when the direct parent is a SwipeRefreshLayout; otherwise
            // refreshView stays null and every spinner update is skipped.
            if (parent is SwipeRefreshLayout) {
                val refreshView = parent as SwipeRefreshLayout
                refreshView.setOnRefreshListener {
                    // A pull made while the adapter is loading is refused and the spinner is
                    // cleared at once, so it does not spin with no request behind it.
                    if (!getRvAdapter<Any>().isLoading) {
                        refreshData()
                    } else {
                        refreshView.isRefreshing = false
                    }
                }

                this@BaseListFragment.refreshView = refreshView
            }

            adapter = onRvAdapter().apply {
                setOnLoadListener {
                    // The page is advanced before fetching so that getListData asks for the next
                    // page.
                    pageNo += 1
                    getListData()
                }
            }
        }

        // The first page is requested even when no rv was found.
        getListData()
    }


    internal fun <T> getRvAdapter(): BaseRvAdapter<T> {
        if (rv == null) Exception("RecyclerView is not init")
        if (rv!!.adapter == null) Exception("Adapter is not init")
        return rv!!.adapter as BaseRvAdapter<T>
    }


    /**
     * 页面初始化调用，此处实现数据请求
     */
    abstract fun getListData()


    open fun refreshData() {
        pageNo = 1
        getListData()
    }


    /**
     * （重写本方法来实例化所需要的Adapter）
     */
    abstract fun onRvAdapter(): BaseRvAdapter<*>


    fun <T : BaseRvAdapter<*>> getAdapter(): T {
        return getRvAdapter<Any>() as T
    }


    fun <T> getItemData(position: Int): T {
        return getRvAdapter<T>().getItemData(position)
    }


    fun <T> getData(): ArrayList<T> {
        return getRvAdapter<T>().getData()
    }


    val adapter: BaseRvAdapter<*> @JvmName("adapterProperty") get() = getRvAdapter<Any>()

    val data: ArrayList<Any?> @JvmName("dataProperty") get() = getRvAdapter<Any?>().getData()


    override fun startLoading() {
        super.startLoading()
        // The spinner is shown only for first-page loads; later pages rely on the adapter's own
        // load-more state.
        if (pageNo <= 1) {
            refreshView?.apply {
                if (!isRefreshing) isRefreshing = true
            }
        }
    }


    override fun finishLoading() {
        refreshView?.apply {
            if (isRefreshing) isRefreshing = false
        }
        (rv?.adapter as? BaseRvAdapter<*>)?.onAnswer()
    }


    override fun showBadNetworkView(tip: String, block: (View) -> Unit) {
        // Retry ignores the given block and always reloads from page 1.
        super.showBadNetworkView(tip) {
            pageNo = 1
            getListData()
        }
        rv?.apply {
            (adapter as? BaseRvAdapter<*>)?.apply {
                // Removal is announced with the current row count before the backing list is
                // cleared.
                notifyItemRangeRemoved(0, getData().size)
                getData().clear()
            }
        }
    }


    override fun showLoadErrView(tip: String) {
        super.showLoadErrView(tip)
        rv?.apply {
            (adapter as? BaseRvAdapter<*>)?.apply {
                notifyItemRangeRemoved(0, getData().size)
                getData().clear()
            }
        }
    }


    override fun onEmptyAnswer() {
        // An empty answer is an empty page: the first one clears the rows under the tip, a later
        // one ends load-more (没有更多了).
        if (pageNo <= 1) super.onEmptyAnswer()
        // On page 1 the empty first page clears the rows; on a later page nothing is added, but
        // the adapter is still notified.
        notifyDataSetChanged(Page<Any>(isFirstPage = pageNo <= 1))
    }


    protected fun <T> getLiveData(
        accept: ((T) -> Unit) = {}
    ): StateObserver<Page<T>> {
        return object : StateObserver<Page<T>>(this) {
            override fun onDataChanged(data: Page<T>?) {
                super.onDataChanged(data)
                // Each item reaches accept before the list is updated.
                data?.nonNullList?.forEach(accept)
                notifyDataSetChanged(data)
            }
        }
    }


    /**
     * 请求网络数据完成
     */
    protected open fun <T> onRequestComplete(res: BaseModel<Page<T>>) {
        //Override
    }


    /**
     * 刷新列表数据
     */
    open fun notifyDataSetChanged(data: Page<*>?) {
        data?.apply {
            // A first page replaces the rows and later pages append, e.g. a page 1 of 10 items
            // leaves 10 rows and a page 2 of 10 makes 20; a null page changes nothing.
            if (isFirstPage) getRvAdapter<Any?>().getData().clear()
            if (nonNullList.isNotEmpty()) getRvAdapter<Any?>().getData().addAll(nonNullList)
            getRvAdapter<Any?>().notifyDataSetChanged()
        }
    }
}
