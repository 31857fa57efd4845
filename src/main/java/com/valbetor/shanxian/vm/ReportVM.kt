/*
 * Checks a report's type and local proof image, uploads the image, then submits the report,
 * posting loading, failure or success to one shared state LiveData. The upload has to return a
 * photo id before the report call runs, because that id becomes the report's photos list. Report
 * titles bypass this state and come straight from the repository as LiveData.
 */
package com.valbetor.shanxian.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valbetor.core.network.ServerDataStatus
import com.valbetor.network.utils.Fail
import com.valbetor.network.utils.Loading
import com.valbetor.network.utils.State
import com.valbetor.network.utils.Success
import com.valbetor.shanxian.model.ReportBean
import com.valbetor.shanxian.model.ReportParams
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.model.upload.MediaUploadParams
import com.valbetor.shanxian.repository.ReportRepository
import com.valbetor.shanxian.repository.UploadRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReportVM @Inject constructor(private val repository: ReportRepository,private val upRepository: UploadRepository) : ViewModel() {

    /**
     * Only updated through postValue, because the submit work runs on an IO coroutine, while
     * observers read it through the read-only state property.
     */
    private val _state = MutableLiveData<State>()
    val state: LiveData<State> get() = _state

    /**
     * 举报 标题
     */
    fun getReportTitles(): LiveData<BaseModel<List<ReportBean>>>{
        return repository.getReportTitles()
    }

    /**
     * 上传凭证后提交举报
     */
    fun submitReport(params: ReportParams){
        // Any negative type stops here before any network call, while 0 and above pass.
        if (params.reportType<0){
            _state.postValue(Fail("举报类型错误"))
            return
        }
        if (params.picLocalPath.isNullOrEmpty()){
            _state.postValue(Fail("请上传凭证"))
            return
        }
        // Tied to viewModelScope so the upload and report stop when the view model is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            _state.postValue(Loading)
            val bean = upRepository.picUploadWithoutAudit(MediaUploadParams(params.picLocalPath,MediaUploadParams.ImageSource.REPORT.code))
            // If the upload returns null or no photoId, photos keeps whatever value the params
            // already held.
            bean?.photoId?.let {
                params.photos = listOf(it.toString())
            }
            // The comparison is true when photos is null or empty, so both cases fail.
            if (params.photos?.isEmpty() != false){
                _state.postValue(Fail("图片上传失败"))
                return@launch
            }
            val result = repository.report(params)
            // Only the server's 200 code counts as success, and any other code posts the server's
            // message.
            if (result.code == ServerDataStatus.CODE_200.code) {
                _state.postValue(Success(0, "SUCCESS"))
            } else {
                _state.postValue(Fail(result.msg))
            }
        }
    }

}
