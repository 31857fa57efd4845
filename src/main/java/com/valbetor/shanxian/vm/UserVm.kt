/*
 * UserVm loads one user's profile, photo and tag lists, professions and areas through
 * UserRepository. It uploads pictures through UploadRepository before saving them. All progress
 * goes out on a single LiveData of State: Loading, Success with data or a marker string, Fail, and
 * Complete. getUserInfo copies profile values into saveUserParams and avatarInfo, and caches lists
 * in nullable fields that the getters turn into empty collections until loaded. saveUserParams is
 * shared: getUserInfo fills it, callers and upUserAvatar change it, and every save sends all of
 * it, so getUserInfo should run first.
 */
package com.valbetor.shanxian.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valbetor.core.network.ServerDataStatus
import com.valbetor.network.utils.Complete
import com.valbetor.network.utils.Fail
import com.valbetor.network.utils.Loading
import com.valbetor.network.utils.State
import com.valbetor.network.utils.Success
import com.valbetor.shanxian.model.PhotoVoBean
import com.valbetor.shanxian.model.PlayTagBean
import com.valbetor.shanxian.model.ProfessionalBean
import com.valbetor.shanxian.model.ProvinceCityBean
import com.valbetor.shanxian.model.SaveUserInfoParams
import com.valbetor.shanxian.model.SaveUserPhotoParams
import com.valbetor.shanxian.model.UserInfoBean
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.model.upload.MediaUploadParams
import com.valbetor.shanxian.model.upload.PicUploadBean
import com.valbetor.shanxian.repository.UploadRepository
import com.valbetor.shanxian.repository.UserRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserVm @Inject constructor(
    private val repository: UserRepository,
    private val upload: UploadRepository
) : ViewModel() {

    private val _state = MutableLiveData<State>()
    private var _userInfo: UserInfoBean? = null

    /**
     * Holds 91 entries from "140cm" to "230cm" inclusive, built on first access; for example,
     * "175cm" sits at index 35.
     */
    val heightArr: ArrayList<String> by lazy {
        ArrayList<String>().apply {
            for (height in 140..230) {
                add("${height}cm")
            }
        }
    }
    val sexArr: ArrayList<String> by lazy {
        arrayListOf("男", "女")
    }
    /**
     * Holds the current avatar's id and URL; getUserInfo sets it from the profile and upUserAvatar
     * replaces it after an upload.
     */
    val avatarInfo: PicUploadBean = PicUploadBean()
    private var _professionals: List<ProfessionalBean>? = null
    private var _personalTags: ArrayList<PlayTagBean>? = null
    private var _playTags: ArrayList<PlayTagBean>? = null
    private var _cityList: List<ProvinceCityBean>? = null
    /**
     * A single mutable request object; whatever callers write here goes into the next saveUserInfo
     * or upUserAvatar call unchanged.
     */
    val saveUserParams: SaveUserInfoParams = SaveUserInfoParams()

    fun getState(): LiveData<State> {
        return _state
    }

    fun getUserInfo(userId: String) {
        _state.postValue(Loading)
        viewModelScope.launch(Dispatchers.IO) {
            // A null profile leaves saveUserParams untouched, posts no profile Success and stores
            // an empty UserInfoBean. Missing strings become ""; a non-numeric avatar id such as
            // "abc" gives avatarInfo.photoId 0L while saveUserParams.avatar keeps "abc".
            _userInfo = repository.queryUserInfoSync(userId)?.also {
                avatarInfo.photoId = it.avatarVo?.photoId?.toLongOrNull() ?: 0L
                avatarInfo.photoUrl = it.avatarVo?.photoUrl ?: ""
                saveUserParams.avatar = it.avatarVo?.photoId?:""
                saveUserParams.birthday = it.birthday?:""
                saveUserParams.name = it.name?:""
                // A gender string of "2" becomes 2, and a null or non-numeric one becomes 0.
                saveUserParams.gender = it.gender?.toIntOrNull()?:0
                saveUserParams.hometown = it.hometown?:""
                saveUserParams.censusRegister = it.censusRegister?:""
                saveUserParams.professionId = it.professionId?:""
                saveUserParams.schoolId = it.schoolId?:""
                saveUserParams.height = it.height?:""
                saveUserParams.description = it.description?:""
                // Set on the main thread: two values posted before it runs would reach observers as the last one only.
                withContext(Dispatchers.Main) { _state.value = Success(it) }
            } ?: UserInfoBean()
            // This result is a second Success; the tag fields are filled only after it has been
            // dispatched, so the getters still return empty lists while observers handle it.
            repository.queryPhotoAndTagList(userId)?.let {
                withContext(Dispatchers.Main) { _state.value = Success(it) }
                _playTags = (it.playTagList ?: arrayListOf()) as ArrayList<PlayTagBean>
                _personalTags = (it.selfTagList ?: arrayListOf()) as ArrayList<PlayTagBean>
            }
            // The 500 ms pause before Complete is kept from the original flow; the Success values
            // above are already delivered, so Complete cannot replace them.
            Thread.sleep(500)
            _state.postValue(Complete)
            // Professions and areas are fetched after Complete is posted, so their getters may
            // return empty lists for a while after Complete; a null result is stored as an empty
            // list.
            _professionals = repository.queryAllProfession()?: listOf()
            _cityList = repository.queryAllArea() ?: listOf()
        }
    }

    /**
     * Sends saveUserParams as it stands and posts Success("SAVE_USER_INFO") once the call returns,
     * without a Loading before it and without reading the result.
     */
    fun saveUserInfo() {
        viewModelScope.launch(Dispatchers.IO) {
            repository.saveUserInfo(saveUserParams)
            _state.postValue(Success("SAVE_USER_INFO"))
        }
    }

    /**
     * Until data is loaded these getters return new empty instances, so changes made to them are
     * not kept.
     */
    fun getUserBean(): UserInfoBean {
        return _userInfo ?: UserInfoBean()
    }

    fun getProfessionalList(): List<ProfessionalBean> {
        return _professionals ?: listOf()
    }

    fun getCityList(): List<ProvinceCityBean> {
        return _cityList ?: listOf()
    }

    fun getPlayTags(): ArrayList<PlayTagBean> {
        return _playTags ?: ArrayList()
    }

    fun getPersonalTags(): ArrayList<PlayTagBean> {
        return _personalTags ?: ArrayList()
    }

    /**
     * Returns the repository's LiveData directly; it neither posts to the shared state nor updates
     * the cached play tags.
     */
    fun modifyPlayTags(tagIds: List<String>): LiveData<BaseModel<Any>> {
        return repository.modifyPlayTags(tagIds)
    }


    /**
     * Each kept photo is saved with its position in the input list. An entry with an id is kept as
     * is, and one with only a URL is uploaded first; one with neither is skipped. For example, [id
     * "7", local path, empty] saves (7,0) and (newId,1), with index 2 absent.
     */
    fun upPhotoWall(list: List<PhotoVoBean>) {
        viewModelScope.launch(Dispatchers.IO) {
            _state.postValue(Loading)
            val saveUserPhotoParams = arrayListOf<SaveUserPhotoParams>()
            // Photos without an id are local files and get uploaded before the wall is saved
            list.forEachIndexed { index, photoVoBean ->
                if (!photoVoBean.photoId.isNullOrEmpty()) {
                    saveUserPhotoParams.add(SaveUserPhotoParams(photoVoBean.photoId ?: "", index))
                } else if (!photoVoBean.photoUrl.isNullOrEmpty()) {
                    upload.uploadPicOriginal(
                        MediaUploadParams(
                            photoVoBean.photoUrl!!,
                            3
                        )
                    )
                        ?.let {
                            val photoId = it.data?.photoId
                            // An upload counts only with code 200 and a non-null photoId.
                            // Otherwise Fail carries the local path and the photo is left out. A
                            // null response posts nothing and also drops the photo.
                            if (it.code == ServerDataStatus.CODE_200.code && photoId != null) {
                                saveUserPhotoParams.add(
                                    SaveUserPhotoParams(
                                        photoId.toString(),
                                        index
                                    )
                                )
                                // Index plus new id let the UI swap a local entry for its server
                                // copy.
                                withContext(Dispatchers.Main) {
                                    _state.value = Success(
                                        "UPLOAD_PHOTO_WALL", mapOf(
                                            Pair("index", index.toString()),
                                            Pair("photoId", photoId.toString())
                                        )
                                    )
                                }
                            } else {
                                withContext(Dispatchers.Main) { _state.value = Fail(photoVoBean.photoUrl ?: "") }
                            }
                        }
                }
            }
            // Runs even after failed uploads or for an empty list, saving only what was gathered;
            // SAVE_PHOTO_WALL follows whatever the result.
            repository.saveUserPhoto(saveUserPhotoParams)
            _state.postValue(Success("SAVE_PHOTO_WALL"))
        }
    }

    /**
     * A successful upload updates the avatar and then saves the whole saveUserParams, so other
     * pending profile edits are saved with it; Fail carries the server code.
     */
    fun upUserAvatar(path: String) {
        viewModelScope.launch(Dispatchers.IO) {
            _state.postValue(Loading)
            // A null upload result posts neither Success nor Fail, only Complete after a 500 ms
            // pause.
            upload.uploadPicOriginal(MediaUploadParams(path, 3))
                ?.let {
                    if (it.code != ServerDataStatus.CODE_200.code || it.data?.photoId == null) {
                        withContext(Dispatchers.Main) { _state.value = Fail("SAVE_AVATAR", it.code) }
                    } else {
                        avatarInfo.photoId = it.data?.photoId
                        avatarInfo.photoUrl = it.data?.photoUrl
                        saveUserParams.avatar = it.data?.photoId.toString()
                        repository.saveUserInfo(saveUserParams)
                        withContext(Dispatchers.Main) { _state.value = Success("SAVE_AVATAR") }
                    }
                    // The Success or Fail above is set on the main thread, so it has reached
                    // observers before Complete is posted.
                    _state.postValue(Complete)
                } ?: Thread.sleep(500).also { _state.postValue(Complete) }
        }
    }
}
