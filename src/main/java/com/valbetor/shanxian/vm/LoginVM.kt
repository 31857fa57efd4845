/*
 * Exposes login, registration, SMS, profile and tag requests to the UI, mostly by returning each
 * repository call's result unchanged. Only saveUserInfo has its own logic. It runs on an IO
 * coroutine, turns the avatar into a file ID (uploading it first when needed), saves the profile,
 * and reports each stage through the shared state LiveData.
 */
package com.valbetor.shanxian.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valbetor.core.network.ServerDataStatus
import com.valbetor.core.provider.Provider
import com.valbetor.network.UserNet
import com.valbetor.network.utils.Fail
import com.valbetor.network.utils.Loading
import com.valbetor.network.utils.State
import com.valbetor.network.utils.Success
import com.valbetor.shanxian.model.LabelListBean
import com.valbetor.shanxian.model.PlayTagBean
import com.valbetor.shanxian.model.RegParams
import com.valbetor.shanxian.model.SaveUserInfoParams
import com.valbetor.shanxian.model.UserBean
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.model.upload.MediaUploadParams
import com.valbetor.shanxian.repository.LoginRepository
import com.valbetor.shanxian.repository.UploadRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class LoginVM @Inject constructor(
    private val repository: LoginRepository,
    private val uploadRepository: UploadRepository
) : ViewModel() {

    /**
     * The type code is passed through unchanged. The LiveData-returning sendSMS further down takes
     * only the phone number.
     */
    fun sendSms(tel: String, type: Int) = repository.sendSms(tel, type)

    /**
     * device and source default to empty strings, so callers may pass only unionId.
     */
    fun loginByWechat(
        unionId: String,
        device: String = "",
        source: String = "",
    ) = repository.loginByWechat(unionId, device, source)

    fun loginByPhoneNumber(
        token:String,
        device: String,
        source: String
    ) = repository.loginByPhoneNumber(token, device, source)

    private val _state = MutableLiveData<State>()
    /**
     * The upcast gives observers read-only access. Only saveUserInfo writes state, and postValue
     * lets it do so from the IO thread.
     */
    val state = _state as LiveData<State>

    /**
     * On the upload path, observers may see Loading, then Success with the avatar ID, then Success
     * with the saved data or Fail with the server message. postValue can merge values posted close
     * together, so only the last may arrive.
     */
    fun saveUserInfo(params: SaveUserInfoParams) {
        _state.postValue(Loading)
        viewModelScope.launch(Dispatchers.IO) {

            // An empty string marks a failed avatar lookup; the check after the upload branch
            // tests for it.
            var avatarUrl = ""

            //如果已经是云端fileid　直接使用
            if (params.avatar.matches("-?\\d+(\\.\\d+)?".toRegex())) {
                // Avatars that already look numeric are kept as they are. For example, "1024" or
                // "-3.5" matches the pattern, while a path such as "/sdcard/a.jpg" does not and
                // goes to upload.
                avatarUrl = params.avatar
            } else {
                //上传头像
                uploadRepository.uploadPic(
                    MediaUploadParams(
                        params.avatar,
                        3,
                        0
                    )
                )?.apply {
                    //修改avatar为文件ID
                    avatarUrl = this.photoId?.toString() ?: ""
                    // The file ID is written back into params so the save request carries the ID
                    // rather than the local path. This also changes the caller's params object.
                    params.avatar = avatarUrl
                    // If uploadPic returns null, this block is skipped and avatarUrl stays empty.
                    _state.postValue(Success(avatarUrl))
                }
            }

            //如果avatarUrl为空
            if (avatarUrl.isEmpty()) {
                // This covers both a null upload result and a null photoId. Returning here means
                // the profile is never saved without an avatar ID.
                _state.postValue(Fail("头像上传失败"))
                return@launch
            }

            //保存用户信息
            repository.saveUserInfo(params).apply {
                //刷新用户信息
                UserNet.queryUserInfo()
                // UserNet.queryUserInfo has already run by this point, whatever code came back.
                // Only CODE_200 is treated as success.
                if (this.code == ServerDataStatus.CODE_200.code) {
                    _state.postValue(Success(this.data))
                } else {
                    _state.postValue(Fail(this.msg))

                }
            }
        }
    }

    fun login(tel: String, code: String, device: String = "", source: String = ""): LiveData<BaseModel<UserBean>> {
        return repository.loginByPhone(tel, code, device, source)
    }

    fun sendSMS(tel: String): LiveData<BaseModel<Any>> {
        return repository.sendSMS(tel)
    }


    fun registerByWechatPhone(params: RegParams): LiveData<BaseModel<UserBean>> {
        return repository.registerByWechatPhone(params)
    }

    fun getLabelList(): LiveData<BaseModel<ArrayList<LabelListBean>>> {
        return repository.getLabelList()
    }

    fun modifyLabel(tagIds: ArrayList<String>): LiveData<BaseModel<Any>> {
        return repository.modifyLabel(tagIds)
    }

    fun modifyPlayTags(tagIds: ArrayList<String>): LiveData<BaseModel<Any>> {
        return repository.modifyPlayTags(tagIds)
    }

    fun getPlayTags(): LiveData<BaseModel<ArrayList<PlayTagBean>>> {
        return repository.getPlayTags()
    }

    fun getPlayTagsByUserId(): LiveData<BaseModel<Any>> {
        // A null or non-numeric user ID becomes 0. For example, "42" gives 42 and "abc" gives 0.
        return repository.getPlayTagsByUserId(Provider.getUserId()?.toLongOrNull()?:0)
    }

}
