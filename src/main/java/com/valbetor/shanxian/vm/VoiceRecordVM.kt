/*
 * Uploads a recorded voice file and then stores the returned media id in the user's profile as
 * their voice. uploadVoice reports progress through state in this order: Loading, then either Fail
 * or Success.
 */
package com.valbetor.shanxian.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valbetor.network.utils.Fail
import com.valbetor.network.utils.Loading
import com.valbetor.network.utils.State
import com.valbetor.network.utils.Success
import com.valbetor.shanxian.model.SaveUserInfoParams
import com.valbetor.shanxian.model.upload.MediaUploadParams
import com.valbetor.shanxian.repository.UploadRepository
import com.valbetor.shanxian.repository.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import javax.inject.Inject

class VoiceRecordVM @Inject constructor(private val repository: UploadRepository, private val userRepository: UserRepository) : ViewModel() {

    private val _state = MutableLiveData<State>()
    val state: LiveData<State> = _state

    fun uploadVoice(path: String) {
        viewModelScope.launch(Dispatchers.IO) {
            _state.postValue(Loading)
            // The two numeric arguments are passed to the upload as they stand.
            val params = MediaUploadParams(path, 3, 2)
            val bean = repository.uploadVideoBySingle(params)
            // A null upload result posts Fail and returns before the profile is touched, so no
            // voice id is saved.
            if (bean == null) {
                _state.postValue(Fail("上传失败"))
                return@launch
            }
            // A missing videoId is saved as an empty string. Success carries the upload bean, not
            // the result of saving the profile.
            userRepository.saveUserInfo(SaveUserInfoParams(voice = bean.videoId?:""))
            _state.postValue(Success(bean))
        }
    }
}
