package com.valbetor.shanxian.view.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * desc    首页-VM
 */
class MainViewModel : ViewModel() {

    private val pageLiveData: MutableLiveData<Int> = MutableLiveData()

    fun setPage(page: Int) {
        pageLiveData.value = page
    }

    fun getPage() = pageLiveData.value
}
