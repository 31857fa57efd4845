package com.valbetor.core.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.model.base.Page

/**
 * ViewModel of a paged list of T, asked for by a page key P (a page number or a parameters
 * object): [getListData] requests a page, whose answer arrives in [dataLiveData].
 */
abstract class BaseViewModel<T, P> : ViewModel() {

    private val pageKey = MutableLiveData<P>()

    val dataLiveData: LiveData<BaseModel<Page<T>>> = Transformations.switchMap(pageKey) { getData(it) }

    /**
     * The request of one page.
     */
    protected abstract fun getData(page: P): LiveData<BaseModel<Page<T>>>

    fun getListData(page: P) {
        pageKey.value = page
    }
}
