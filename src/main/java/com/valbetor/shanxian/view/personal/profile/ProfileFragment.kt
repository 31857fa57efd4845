/*
 * Shows and edits the signed-in user's profile: avatar, introduction, a list of info rows, a
 * six-slot photo wall and two tag groups. Loading starts in onInitData, which subscribes
 * liveObserve to the view model's state stream and requests the user's info. Each Success payload
 * fills part of the screen, and other states only close the progress dialog and reveal the page.
 * Edits go out through pickers, navForResult or the photo picker activity. Their results come back
 * through onFragmentResult or onActivityResult, update the view and vm.saveUserParams, and are
 * saved through vm.saveUserInfo or vm.upPhotoWall.
 */
package com.valbetor.shanxian.view.personal.profile

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.valbetor.core.expand.placeholderDrawable
import com.valbetor.core.listener.OnMoveAndSwipedListener
import com.valbetor.core.network.ServerDataStatus
import com.valbetor.core.provider.Provider
import com.valbetor.core.utils.ShapeUtils
import com.valbetor.core.view.SxBrowse
import com.valbetor.core.view.rv.ItemTouchHelperCallback
import com.valbetor.core.widget.BirthdayPicker
import com.valbetor.core.widget.LinkagePicker
import com.valbetor.core.widget.ListPicker
import com.valbetor.core.widget.progress.LProgressDialog
import com.valbetor.core.widget.showToast
import com.valbetor.network.utils.Fail
import com.valbetor.network.utils.Loading
import com.valbetor.network.utils.State
import com.valbetor.network.utils.Success
import com.valbetor.shanxian.R
import com.valbetor.shanxian.album.models.album.entity.Photo
import com.valbetor.shanxian.album.ui.SxPhotosActivity
import com.valbetor.shanxian.databinding.FragmentProfileBinding
import com.valbetor.shanxian.databinding.IncludeKeyValueBinding
import com.valbetor.shanxian.im.manage.IMManage
import com.valbetor.shanxian.model.PhotoAndTagBean
import com.valbetor.shanxian.model.PhotoVoBean
import com.valbetor.shanxian.model.PlayTagBean
import com.valbetor.shanxian.model.UserInfoBean
import com.valbetor.shanxian.model.upload.PicUploadBean
import com.valbetor.shanxian.view.main.mine.SchoolFragment
import com.valbetor.shanxian.view.main.mine.adapter.PhotoWallAdapter
import com.valbetor.shanxian.vm.UserVm
import dagger.hilt.android.AndroidEntryPoint
import java.util.Collections

/**
 * Fragment whose loading dialog is the shared LProgressDialog instance, so each branch checks
 * isShowing before it shows or dismisses it.
 */
@AndroidEntryPoint
class ProfileFragment : Hilt_ProfileFragment(), View.OnClickListener {

    /**
     * Distinct request codes that onFragmentResult and onActivityResult use to tell results apart;
     * each result handler matches them exactly.
     */
    companion object {
        private const val REQUEST_CODE_INTRODUCE = 2730
        private const val REQUEST_CODE_NICK = 2731
        private const val REQUEST_CODE_LABEL = 2732
        private const val REQUEST_CODE_AVATAR = 2733
        private const val REQUEST_CODE_SCRIPT_LABEL = 2734
    }

    /**
     * Holds the pending save parameters, the avatar info, the tag lists and the picker data that
     * the click handlers read and change.
     */
    internal val vm: UserVm by viewModels()

    /**
     * Labels for the info rows; their order must line up with ids and with the nine-slot value
     * array built in liveObserve.
     */
    private val keys: Array<String> by lazy {
        requireContext().resources.getStringArray(R.array.profile_key)
    }

    /**
     * View ids given to the info rows by position, so onClick can tell which row was tapped; index
     * i here must describe the same field as keys[i].
     */
    private val ids: IntArray by lazy {
        intArrayOf(
            R.id.pi_id, R.id.pi_nick, R.id.pi_sex, R.id.pi_birthday, R.id.pi_address,
            R.id.pi_registration, R.id.pi_height, R.id.pi_professional, R.id.pi_school
        )
    }

    /**
     * Built lazily because it needs viewBinding, so it must not be touched before the view exists.
     */
    private val photoWallAdapter: PhotoWallAdapter by lazy {
        PhotoWallAdapter(viewBinding.fpPhotoWall).apply {
            setOnItemClickListener(::onPhotoWallItemClick)
            setOnItemChildClickListener(::onPhotoWallDelClick)
        }
    }


    /**
     * Hides the root until the first non-Loading, non-Success, non-Fail state fades it in, and
     * attaches drag support to the photo wall.
     */
    override fun onInitView() {
        super.onInitView()

        val binding: FragmentProfileBinding = viewBinding
        binding.fpRoot.visibility = View.INVISIBLE
        binding.fpPhotoWall.adapter = photoWallAdapter
        // The callback lets the user drag to reorder and swipe to remove, and it uploads the whole
        // list once a drag ends.
        ItemTouchHelper(ItemTouchHelperCallback(object : OnMoveAndSwipedListener {
            // Returning false refuses the move, so a filled photo can never trade places with an
            // empty padding slot; for example, a drag from slot 1 onto an empty slot 4 is ignored.
            override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
                // 目标位置没有照片时不交换
                if (photoWallAdapter.data[toPosition].photoUrl.isNullOrEmpty()
                    || photoWallAdapter.data[fromPosition].photoUrl.isNullOrEmpty()
                )
                    return false

                // 两个item在数据集中换位置
                Collections.swap(photoWallAdapter.data, fromPosition, toPosition)
                // The data is swapped before notifyItemMoved so that the adapter rebinds from the
                // new order.
                photoWallAdapter.notifyItemMoved(fromPosition, toPosition)
                return true
            }

            // Removes the entry from the backing list rather than emptying it, so the list gets
            // shorter.
            override fun onItemDismiss(position: Int) {
                photoWallAdapter.data.removeAt(position)
                photoWallAdapter.notifyItemRemoved(position)

            }

            // Saves only after the drag ends, so one gesture that passes several slots sends a
            // single update.
            override fun onDragFinish(position: Int) {
                vm.upPhotoWall(photoWallAdapter.data)
            }

        })).attachToRecyclerView(binding.fpPhotoWall)

    }

    /**
     * The observer is owned by the fragment, so it stops getting states once the fragment is
     * destroyed.
     */
    override fun onInitData() {
        super.onInitData()

        vm.getState().observe(this, liveObserve)
        vm.getUserInfo(Provider.getUserId())
    }

    /**
     * Handles every state the view model emits; the payload type or key string decides which part
     * of the screen changes.
     */
    private val liveObserve = Observer<State> { state ->
        when {
            // Shows the non-cancelable dialog only while attached and only if it is not already
            // up.
            state == Loading -> {
                activity?.let {
                    if (!LProgressDialog.getInstance().isShowing)
                        LProgressDialog.getInstance().builder().setCancelable(false).show()
                }
            }
            // Success payloads are told apart by type (UserInfoBean, PhotoAndTagBean) or by a
            // string key naming the finished operation.
            state is Success -> {
                when (val data: Any? = state.data) {
                    is UserInfoBean -> {
                        // 设置个人信息
                        data.run {
                            // An empty URL is passed when there is no avatar, so Glide shows the
                            // placeholder drawable.
                            viewBinding.pfAvatar.let { view ->
                                Glide.with(view.context).load(avatarVo?.photoUrl ?: "")
                                    .placeholder(placeholderDrawable).error(placeholderDrawable)
                                    .into(view)
                            }
                            viewBinding.fpIntroduce.setText(
                                description ?: ""
                            )
                            // Values sit at the index of their row. Gender "1" and "2" map to
                            // fixed labels and anything else maps to a third. Height must parse as
                            // a whole number: "175" stays "175", while null or "175.5" becomes
                            // "0".
                            val arr: Array<String> = Array(9) { "" }.apply {
                                set(0, sxId ?: "")
                                set(1, name ?: "")
                                set(
                                    2,
                                    if (gender == "1") "男"
                                    else if (gender == "2") "女"
                                    else "未知"
                                )
                                set(3, birthday ?: "")
                                set(4, hometownStr ?: "")
                                set(5, censusRegisterStr ?: "")
                                set(6, height?.toIntOrNull()?.toString() ?: "0")
                                set(7, professionStr ?: "")
                                set(8, schoolStr ?: "")
                            }
                            // Adds one row per key and reads the matching value from arr, so keys
                            // must not have more than nine entries.
                            keys.forEachIndexed { index, key ->
                                viewBinding.fpActions.addView(
                                    getItemView(
                                        key, arr[index], index
                                    )
                                )
                            }
                        }
                        return@Observer
                    }
                    is PhotoAndTagBean -> {
                        // 设置照片墙和标签
                        data.run {
                            // The count shows how many photos the server returned, out of a fixed
                            // total of six.
                            viewBinding.fpPicWallCount.text =
                                getString(
                                    R.string.photo_wall, (photoListVo?.size ?: 0).toString(), "6"
                                )

                            photoListVo?.let { list ->
                                list.forEach { photoWallAdapter.data.add(it) }
                            }

                            // 补齐
                            val needMakeUp = 6 - photoWallAdapter.data.size
                            // Pads the wall to six slots with empty beans, which act as add-photo
                            // tiles. For example, 4 photos give needMakeUp 2; if the list already
                            // holds 6 or more, repeat with a zero or negative count adds nothing.
                            repeat(needMakeUp) { photoWallAdapter.data.add(PhotoVoBean()) }
                            photoWallAdapter.notifyDataSetChanged()
                            // 偏好标签
                            playTagList?.let { list ->
                                list.forEach {
                                    // Each preferred tag becomes a pill view from getTagView; a
                                    // null name shows as empty text.
                                    viewBinding.fpFavScriptTags.addView(
                                        getTagView(
                                            it.tagName ?: ""
                                        )
                                    )
                                }
                            }

                            selfTagList?.let { list ->
                                list.forEach {
                                    viewBinding.fpPersonalTags.addView(
                                        getTagView(
                                            it.tagName ?: ""
                                        )
                                    )
                                }
                            }
                        }
                        return@Observer
                    }
                    "SAVE_USER_INFO" -> {
                        vm.saveUserParams
                    }
                    "UPLOAD_PHOTO_WALL" -> {
                        // For this key the payload sits in state.key as a map holding the slot
                        // index and the photoId the server assigned.
                        val params = state.key

                        // The unchecked cast relies on the map having String keys; a missing or
                        // non-numeric index writes into slot 0.
                        if (params is Map<*, *>) {
                            val param = params as Map<String, String?>
                            photoWallAdapter.data[param["index"]?.toIntOrNull() ?: 0].photoId =
                                param["photoId"]
                        }
                        return@Observer
                    }
                    "SAVE_PHOTO_WALL" -> if (null != activity) {
                        // Closes the dialog only when the fragment is still attached to an
                        // activity.
                        if (LProgressDialog.getInstance().isShowing)
                            LProgressDialog.getInstance().dismiss()
                        return@Observer
                    }
                    "SAVE_AVATAR" -> {
                        // 保存头像后拉取IM用户信息
                        IMManage.fetchUserInfo(Provider.getUser().cMsgId)
                    }
                }
            }
            state is Fail -> {

                // For Fail states, msg carries either the marker "SAVE_AVATAR" or the URL of a
                // photo whose upload failed.
                if (state.msg == "SAVE_AVATAR") {
                    // Only this one avatar error code is handled; other avatar failures fall
                    // through with no action here.
                    if (state.code == ServerDataStatus.CODE_7015.code) {

                        activity?.let { showToast(ServerDataStatus.CODE_7015.message) }
                        // Complete, which hides the dialog, comes while this page is in the back stack
                        LProgressDialog.getInstance().dismiss()

                        // Sends the current local avatar path to the upload screen, whose result
                        // comes back under REQUEST_CODE_AVATAR.
                        val url = vm.avatarInfo.photoUrl ?: ""
                        navForResult(
                            R.id.profile_upload_avatar, REQUEST_CODE_AVATAR, bundleOf("avatar" to url)
                        )
                    }
                } else {
                    // Marks every slot whose URL matches the failed one; empty slots are skipped,
                    // so a blank URL never matches.
                    photoWallAdapter.data.forEachIndexed { index, item ->
                        if (item.photoUrl.isNullOrEmpty())
                            return@forEachIndexed

                        if (item.photoUrl == state.msg) {
                            // "ERROR" is stored in photoId so that the rebind triggered next can
                            // show the failed state.
                            item.photoId = "ERROR"
                            photoWallAdapter.notifyItemChanged(index)
                        }
                    }
                }
            }
            else -> {
                // Any state that is not Loading, Success or Fail ends the loading step, so the
                // dialog is closed here.
                activity?.let {
                    if (LProgressDialog.getInstance().isShowing)
                        LProgressDialog.getInstance().dismiss()
                }
                viewBinding.fpRoot.run {
                    // The visibility check makes the fade run only once, the first time the root
                    // goes from INVISIBLE to VISIBLE.
                    if (visibility != View.VISIBLE) {
                        visibility = View.VISIBLE
                        ObjectAnimator.ofFloat(this, "alpha", 0f, 1f).run {
                            addListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(animation: Animator) {

                                }

                                override fun onAnimationEnd(animation: Animator) {
                                    // Removes the listener so the finished animator holds no
                                    // reference to this anonymous object.
                                    animation.removeAllListeners()
                                    clearAnimation()
                                }

                                override fun onAnimationCancel(animation: Animator) {

                                }

                                override fun onAnimationRepeat(animation: Animator) {

                                }

                            })
                            duration = 300
                            start()
                        }
                    }
                }
            }
        }
    }


    /**
     * Builds a tag pill in code: wrap-content width, a 30 dp height, 16 dp side padding and a
     * rounded light-grey background.
     */
    private fun getTagView(value: String): TextView {
        return TextView(requireContext()).apply {
            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT; the height is converted from dp to
            // pixels.
            layoutParams = ViewGroup.LayoutParams(-2, SizeUtils.dp2px(30f))
            setPadding(SizeUtils.dp2px(16f), 0, SizeUtils.dp2px(16f), 0)
            gravity = Gravity.CENTER_VERTICAL
            textSize = 12f
            setTextColor(ContextCompat.getColor(requireContext(), R.color.textColor))
            text = value
            background = ShapeUtils.getShapeDrawable(
                SizeUtils.dp2px(20f), Color.parseColor("#EEEEEE")
            )
        }
    }

    /**
     *  创建个人信息项目
     */
    private fun getItemView(key: String, value: String, position: Int): View {

        // Inflates one key/value row; position decides both its divider and its id.
        val binding: IncludeKeyValueBinding = IncludeKeyValueBinding.inflate(layoutInflater).apply {
            ikvKey.text = key
            ikvValue.text = value
            // The last row hides its divider, so with nine keys only position 8 has none.
            ikvLine.visibility = if (position == keys.size - 1) View.INVISIBLE else View.VISIBLE
        }

        return binding.root.apply {
            layoutParams = ViewGroup.LayoutParams(-1, SizeUtils.dp2px(64f))
            // Giving the row an id from ids lets onClick and getActionItemText find it by field
            // later.
            id = ids[position]
            isClickable = true
            setDoubleClickListener(this)
        }
    }

    /**
     * Wraps the fragment's onClick with a time check, so quick repeat taps don't open two pickers.
     */
    private fun setDoubleClickListener(view: View) {
        view.setOnClickListener(object : View.OnClickListener {
            // 双击时长
            private val DOUBLE_CLICK_TIME = 500L

            // 上次点击的时间
            private var lastClickTime: Long = 0

            // Each click records its time, even an ignored one. Taps at 1000, 1300 and 1700 ms
            // give gaps of 300 and 400, so only the first runs; the first tap ever always runs
            // because lastClickTime starts at 0.
            override fun onClick(v: View?) {
                val curClickTime = System.currentTimeMillis()
                val elapsedTime: Long = curClickTime - lastClickTime
                lastClickTime = curClickTime
                // 小于双击时间时，不响应事件
                if (elapsedTime < DOUBLE_CLICK_TIME) {
                    return
                }
                this@ProfileFragment.onClick(view)
            }
        })
    }

    /**
     * Ignores the views passed in and always registers the same four views with the base class
     * click wiring.
     */
    override fun setClick(vararg view: View?) {
        val binding: FragmentProfileBinding = viewBinding
        super.setClick(
            binding.pfAvatar, binding.fpIntroduce, binding.fpPersonalTagsBtn, binding.fpScriptTagsBtn
        )
    }

    /**
     * Row ids come from ids, and the other ids belong to views registered in setClick; each branch
     * opens an editor whose result updates saveUserParams and saves.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.pf_avatar -> {
                // The literal 2733 equals REQUEST_CODE_AVATAR, so onActivityResult's avatar branch
                // handles the chosen photo.
                SxPhotosActivity.start(requireActivity(), 1, true, 2733, false)
            }
            R.id.fp_introduce -> {
                navForResult(
                    R.id.profile_edit, REQUEST_CODE_INTRODUCE, bundleOf(
                        ProfileFragmentEdit.PAGE_KEY to ProfileFragmentEdit.EDIT_INTRODUCE, "content" to vm.saveUserParams.description
                    )
                )
            }
            R.id.fp_personal_tags_btn -> {
                navForResult(
                    R.id.fragment_label, REQUEST_CODE_LABEL, bundleOf(
                        // 已选标签
                        "labels" to vm.getPersonalTags(), "fromPage" to this@ProfileFragment.javaClass.simpleName
                    )
                )
            }
            R.id.fp_script_tags_btn -> {
                navForResult(
                    R.id.tag_check, REQUEST_CODE_SCRIPT_LABEL, bundleOf(
                        "fromPage" to this@ProfileFragment.javaClass.simpleName, "tags" to vm.getPlayTags()
                    )
                )
            }
            R.id.pi_nick -> {
                navForResult(
                    R.id.profile_edit, REQUEST_CODE_NICK, bundleOf(
                        ProfileFragmentEdit.PAGE_KEY to ProfileFragmentEdit.EDIT_NICK, "content" to vm.saveUserParams.name
                    )
                )
            }
            R.id.pi_sex -> {
                ListPicker(requireContext()).builder().setListData(vm.sexArr)
                    .setConfirmListener {
                        v.findViewById<TextView>(R.id.ikv_value).text = vm.sexArr[it[0]]
                        // The picker index is zero-based and the stored gender is one-based, so
                        // choosing index 0 saves gender 1.
                        vm.saveUserParams.gender = it[0] + 1

                        vm.saveUserInfo()
                    }.show()
            }
            R.id.pi_birthday -> {
                BirthdayPicker(requireContext()).builder().setConfirmListener { year, month, day ->
                    v.findViewById<TextView>(R.id.ikv_value).text = "$year-${
                        if (month < 10) "0$month" else "$month"
                    }-${if (day < 10) "0$day" else "$day"}"

                    // Pads month and day to two digits, so year 1995, month 3, day 7 becomes
                    // "1995-03-07".
                    vm.saveUserParams.birthday =
                        "$year-${if (month < 10) "0$month" else "$month"}-${if (day < 10) "0$day" else "$day"}"
                    vm.saveUserInfo()
                }.show()
            }
            // The picker returns a pair of indexes, it[0] for the top-level entry and it[1] for
            // its child; only the child's name is shown and only its id is saved.
            R.id.pi_address -> {
                LinkagePicker(requireContext()).builder()
                    .setListData(vm.getCityList().map { it.name ?: "" },
                        vm.getCityList().map { bean -> bean.childList?.map { it.name ?: "" } ?: emptyList() }
                    ).setConfirmListener {
                        v.findViewById<TextView>(R.id.ikv_value).text =
                            vm.getCityList()[it[0]].childList?.get(it[1])?.name

                        vm.saveUserParams.hometown =
                            vm.getCityList()[it[0]].childList?.get(it[1])?.id ?: ""

                        vm.saveUserInfo()
                    }.show()
            }
            R.id.pi_registration -> {
                LinkagePicker(requireContext()).builder()
                    .setListData(vm.getCityList().map { it.name ?: "" },
                        vm.getCityList().map { bean -> bean.childList?.map { it.name ?: "" } ?: emptyList() }
                    ).setConfirmListener {
                        v.findViewById<TextView>(R.id.ikv_value).text =
                            vm.getCityList()[it[0]].childList?.get(it[1])?.name ?: ""

                        vm.saveUserParams.censusRegister =
                            vm.getCityList()[it[0]].childList?.get(it[1])?.id ?: ""
                        vm.saveUserInfo()
                    }.show()
            }
            R.id.pi_height -> {
                ListPicker(requireContext()).builder().setListData(vm.heightArr)
                    .setConfirmListener {
                        v.findViewById<TextView>(R.id.ikv_value).text = vm.heightArr[it[0]]

                        // Strips the unit from the picked label before saving, so "175cm" is
                        // stored as "175".
                        vm.saveUserParams.height = vm.heightArr[it[0]].replace("cm", "")
                        vm.saveUserInfo()
                    }.show()
            }
            R.id.pi_professional -> {
                LinkagePicker(requireContext()).builder()
                    .setListData(vm.getProfessionalList().map { it.name ?: "" },
                        vm.getProfessionalList().map { bean -> bean.childList?.map { it.name ?: "" } ?: emptyList() }
                    ).setConfirmListener {
                        v.findViewById<TextView>(R.id.ikv_value).text =
                            vm.getProfessionalList()[it[0]].childList?.get(it[1])?.name ?: ""
                        vm.saveUserParams.professionId =
                            vm.getProfessionalList()[it[0]].childList?.get(it[1])?.id ?: ""
                        vm.saveUserInfo()
                    }.show()
            }
            // Shows the school chooser as a dialog on the activity's fragment manager; its
            // callback fills the row and saves.
            R.id.pi_school -> {
                SchoolFragment().setCallback {
                    v.findViewById<TextView>(R.id.ikv_value).text = it.name ?: ""
                    vm.saveUserParams.schoolId = it.id ?: ""
                    vm.saveUserInfo()
                }.show(requireActivity().supportFragmentManager, "SchoolFragment")
            }
        }
    }

    // 个人照片墙 点击事件
    private fun onPhotoWallItemClick(rv: View, iv: View, position: Int) {
        // An empty slot opens the photo picker and passes the number of empty slots; a filled slot
        // opens the preview instead.
        if (photoWallAdapter.data[position].photoUrl.isNullOrEmpty()) {
            SxPhotosActivity.start(requireActivity(), photoWallAdapter.data.filter {
                it.photoUrl.isNullOrEmpty()
            }.size)
        } else {
            // The lookup maps a preview index to the photo view of that row, and returns null when
            // the row is not laid out.
            SxBrowse.previewImages(this, photoWallAdapter.data, position,
                { index ->
                    viewBinding.fpPhotoWall.layoutManager?.findViewByPosition(
                        index
                    )?.findViewById<ImageView>(R.id.ipw_photo)
                })
        }
    }

    /**
     * Deleting keeps the six-slot layout: the photo is swapped for an empty bean, not removed, and
     * the list is then uploaded.
     */
    private fun onPhotoWallDelClick(iv: View, v: View, position: Int) {
        if (photoWallAdapter.data[position].photoUrl.isNullOrEmpty())
            return
        photoWallAdapter.data[position] = PhotoVoBean()
        photoWallAdapter.notifyItemChanged(position)
        vm.upPhotoWall(photoWallAdapter.data)
    }

    /**
     * If the row or its value view is missing, the null text converts to the string "null".
     */
    private fun getActionItemText(itemId: Int): String {
        return viewBinding?.fpActions?.findViewById<View>(itemId)
            ?.findViewById<TextView>(R.id.ikv_value)?.text.toString()
    }

    /**
     * Only non-empty photo lists under the "DATA" extra are handled; any other result does
     * nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data?.getParcelableArrayListExtra<Photo>("DATA")
            ?.takeIf { it.isNotEmpty() }?.let {
                // The first chosen photo becomes the avatar: it is shown at once, recorded in
                // avatarInfo and uploaded.
                if (requestCode == 2733) { // 上传头像
                    viewBinding.pfAvatar.let { view ->
                        Glide.with(view.context).load(it[0].path)
                            .placeholder(placeholderDrawable).error(placeholderDrawable)
                            .into(view)
                    }
                    vm.avatarInfo.photoUrl = it[0].path
                    vm.upUserAvatar(it[0].path)
                } else if (requestCode == SxPhotosActivity.REQUEST_CODE) { // 补充照片墙
                    // Fills the empty slots in order, taking photos from the front of the list.
                    // For slots [a, empty, b, empty, empty, empty] and two picks p, q, slot 1 gets
                    // p and slot 3 gets q; extra picks are dropped.
                    photoWallAdapter.data.forEachIndexed { index, photoVoBean ->
                        if (photoVoBean.photoUrl.isNullOrEmpty() && it.isNotEmpty()) {
                            photoWallAdapter.data[index] =
                                PhotoVoBean(photoUrl = it[0].path)
                            it.removeAt(0)
                        }

                    }
                    photoWallAdapter.notifyDataSetChanged()
                    vm.upPhotoWall(photoWallAdapter.data)
                }

            }
    }

    /**
     * Results from navForResult screens arrive here with the text or list under a key set by that
     * screen.
     */
    override fun onFragmentResult(requestCode: Int, data: Bundle) {
        super.onFragmentResult(requestCode, data)
        when (requestCode) {
            // 自我介绍
            REQUEST_CODE_INTRODUCE -> {
                viewBinding.fpIntroduce.text =
                    data.getString("data") ?: ""
                vm.saveUserParams.description = data.getString("data") ?: ""
                vm.saveUserInfo()
            }
            // 昵称
            REQUEST_CODE_NICK -> {
                viewBinding.fpActions.findViewById<View>(R.id.pi_nick)
                    .findViewById<TextView>(R.id.ikv_value).text =
                    data.getString("data")

                vm.saveUserParams.name =
                    data.getString("data") ?: ""
                vm.saveUserInfo()
            }
            // 个人特质
            REQUEST_CODE_LABEL -> {
                // The personal tags are replaced only when the returned list is non-empty, so an
                // empty result keeps the current tags; the view and the list in vm are rebuilt
                // together so they stay in step.
                data.getParcelableArrayList<PlayTagBean>("labels")?.takeIf { it.isNotEmpty() }
                    ?.let {

                        viewBinding.fpPersonalTags.removeAllViews()
                        vm.getPersonalTags().clear()
                        it.forEach { fBean ->
                            viewBinding.fpPersonalTags.addView(
                                getTagView(fBean.tagName ?: "")
                            )
                            vm.getPersonalTags().add(fBean)
                        }

                    }
            }
            // 头像上传
            REQUEST_CODE_AVATAR -> {
                // A result with no "avatarInfo" does nothing; otherwise the avatar image,
                // saveUserParams and avatarInfo are updated and then saved.
                data.getParcelable<PicUploadBean>("avatarInfo")?.run {
                    // 设置头像
                    viewBinding.pfAvatar.let { view ->
                        Glide.with(view.context).load(photoUrl ?: "")
                            .placeholder(placeholderDrawable).error(placeholderDrawable)
                            .into(view)
                    }
                    // 保存头像
                    vm.saveUserParams.avatar = photoId.toString()
                    vm.avatarInfo.photoUrl = photoUrl
                    vm.avatarInfo.photoId = photoId

                    vm.saveUserInfo()
                }
            }
            // 自己喜欢的标签
            REQUEST_CODE_SCRIPT_LABEL -> {
                // Same rule as the personal tags: a non-empty list replaces both the preferred tag
                // views and vm.getPlayTags() entry by entry.
                data.getParcelableArrayList<PlayTagBean>("tags")?.takeIf { it.isNotEmpty() }?.let {
                    viewBinding.fpFavScriptTags.removeAllViews()
                    vm.getPlayTags().clear()
                    it.forEach { fBean ->
                        viewBinding.fpFavScriptTags.addView(
                            getTagView(fBean.tagName ?: "")
                        )
                        vm.getPlayTags().add(fBean)
                    }

                }
            }
        }
    }


}
