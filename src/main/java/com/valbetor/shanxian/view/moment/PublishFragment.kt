/*
 * Lets the user compose a moment post from photos or one video, a title, body text, a place, a
 * topic and a visibility setting, then hands the post to a background service. Three RecyclerViews
 * hold the media, topic and address, and their adapters' data lists are the working state that is
 * read back at submit time. publishParams collects place, visibility and topic ids as the user
 * chooses them. Activity result launchers bring the media picker and address screen results back
 * into the adapters, and onFragmentResult does the same for the topic screen. On submit the params
 * are appended to a cached JSON list, and after a delay the activity finishes and the service is
 * started with them.
 */
package com.valbetor.shanxian.view.moment

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.google.gson.reflect.TypeToken
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.base.LazyFragment
import com.valbetor.core.provider.Provider
import com.valbetor.core.utils.MediaUtils
import com.valbetor.core.utils.ShapeUtils
import com.valbetor.core.view.SxBrowse
import com.valbetor.core.widget.showToast
import com.valbetor.core.widget.progress.LProgressDialog
import com.valbetor.shanxian.R
import com.valbetor.shanxian.album.models.album.entity.Photo
import com.valbetor.shanxian.album.ui.SxPhotosActivity
import com.valbetor.shanxian.databinding.DialogPublishPromptBinding
import com.valbetor.shanxian.databinding.FragmentPublishBinding
import com.valbetor.shanxian.map.helper.LocationHelper
import com.valbetor.shanxian.map.view.CheckAddressActivity
import com.valbetor.shanxian.model.BasePublishBean
import com.valbetor.shanxian.model.PublishMomentParamsV2
import com.valbetor.shanxian.model.TopicBean
import com.valbetor.shanxian.model.VideoVoBean
import com.valbetor.shanxian.service.SxPublishService
import com.valbetor.shanxian.view.adapter.PublishImageAdapter
import com.valbetor.shanxian.view.adapter.TextTagAdapter
import com.valbetor.shanxian.view.dialog.ShootPermissionDialog
import java.io.Serializable

/**
 * Des: 闪现发布
 *
 */
class PublishFragment : LazyFragment<FragmentPublishBinding>() {

    /**
     * Merges picked media into the image adapter. Nothing changes unless the picker returns
     * RESULT_OK with a non-empty "DATA" list of Photo.
     */
    private val photoLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let { data ->
                    val photos = data.getParcelableArrayListExtra<Photo>("DATA")
                    if (photos.isNullOrEmpty()) {
                        return@registerForActivityResult
                    }
                    // The adapter's data list is the single source of truth for the selected
                    // media, and onSubmit reads it back later.
                    val adapter = getViewBinding().fpImgRv.adapter as BaseRvAdapter<Photo>
                    // 如果选择了视频,清除已选的图片
                    if (adapter.data.isNotEmpty() && photos[0].type.contains("video")) {
                        // Picking a video while items are already selected replaces them, so the
                        // list never mixes a video with earlier images.
                        adapter.data.clear()
                    }
                    // Once the first item is a video, every further picked item only sets that
                    // video's thumbnail. This is how the single-image cover pick from
                    // ipv_check_cover updates the cover. For example, a video batch into an empty
                    // list adds the video first, and any later items in the same batch become its
                    // thumbnail.
                    photos.forEach {
                        // 如果已选中视频,则修改其封面
                        if (adapter.data.isNotEmpty() && adapter.data[0].type.contains("video")) {
                            adapter.data[0].thumbnail = it.path
                        } else if (it.type.contains("video")) {
                            // Width and height come from the extracted cover frame and fall back
                            // to 0 when no frame can be read.
                            val cover = MediaUtils.getVideoCover(it.path)
                            it.width = cover?.width ?: 0
                            it.height = cover?.height ?: 0
                            adapter.data.add(it)
                        } else {
                            adapter.data.add(it)
                        }
                    }
                    getViewBinding().fpImgRv.adapter?.notifyDataSetChanged()
                }
            }
        }

    /**
     * Shows the address chosen on CheckAddressActivity as the only entry of the address list and
     * stores it as the post's place.
     */
    private val checkAddressLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let { data ->
                    getViewBinding().fpAddressRv.let {
                        val adapter = it.adapter as BaseRvAdapter<String>
                        // A missing "address" extra becomes an empty string, which is still shown
                        // and stored.
                        val address = data.getStringExtra("address") ?: ""
                        adapter.data.clear()
                        adapter.data.add(address)
                        adapter.notifyDataSetChanged()
                        it.visibility = View.VISIBLE
                        publishParams.place = address
                    }
                }
            }
        }

    /**
     * Accumulates the post fields across the UI callbacks. The same instance is cached and sent to
     * the service in onSubmit.
     */
    private val publishParams = PublishMomentParamsV2()


    override fun onInitView() {
        super.onInitView()

        getViewBinding().apply {

            fpImgRv.apply {
                val adapter = PublishImageAdapter(this)
                // Clicking a slot past the last data item, or any slot when the list is empty,
                // opens the picker. Clicking an existing item previews it.
                adapter.setOnItemClickListener { _, v, position ->
                    val data: List<Photo>? = adapter.data
                    if (data.isNullOrEmpty() || position > data.lastIndex) {
                        // Requests at most 9 items in total, counting only entries with a
                        // non-empty path. For example, with 3 selected photos the picker is
                        // allowed 6 more.
                        photoLauncher.launch(
                            SxPhotosActivity.requestParams(
                                this@PublishFragment,
                                9 - adapter.data.filter { !it.path.isNullOrEmpty() }.size
                            )
                        )
                    } else {
                        if (adapter.data[position].type.contains("video")) {
                            SxBrowse.previewVideo(
                                requireContext(), listOf(
                                    VideoVoBean(path = adapter.data[position].path)
                                )
                            )
                        } else {
                            // The lambda maps a preview index back to that row's image view, so
                            // the previewer can locate the on-screen view for each image.
                            SxBrowse.previewImages(
                                this@PublishFragment,
                                adapter.data,
                                position
                            ) { index ->
                                fpImgRv.layoutManager?.findViewByPosition(index)
                                    ?.findViewById<View>(R.id.ipi_img)
                            }
                        }
                    }
                }
                // Handles the delete and change-cover buttons inside the media rows.
                adapter.setOnItemChildClickListener { _, view, position ->
                    when (view.id) {
                        R.id.ipi_del, R.id.ipv_del -> {
                            // A single remaining video is cleared with a full refresh. Any other
                            // item is removed on its own, with an item-removed notification.
                            if (adapter.data.size > 1 || !adapter.data[position].type.contains("video")) {
                                adapter.notifyItemRemoved(position)
                                adapter.data.removeAt(position)
                            } else {
                                adapter.data.clear()
                                adapter.notifyDataSetChanged()
                            }
                        }
                        // Asks for exactly one image. The photo launcher then applies it as the
                        // video's thumbnail, because the first item is a video.
                        R.id.ipv_check_cover -> {
                            photoLauncher.launch(
                                SxPhotosActivity.requestParams(this@PublishFragment, 1)
                            )
                        }
                        else -> {}
                    }
                }
                this.adapter = adapter
            }

            fpTopicRv.apply {
                this.adapter = TextTagAdapter(this)
            }
            fpAddressRv.apply {
                this.adapter = TextTagAdapter(this)
            }

            // 初始分配权限 公开
            fpPermissionBtn.text = "公开:所有人可见"
            // 输入剩余字符
            fpWordsSurplus.text = resources.getString(R.string.surplus_words, 1000)
            // Keeps the remaining-characters label in step with the body text, computed as 1000
            // minus the current length. For example, 30 typed characters show 970.
            fpContent.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    fpWordsSurplus.text =
                            resources.getString(R.string.surplus_words, 1000 - (s?.length ?: 0))
                }

            })

        }
    }

    /**
     * Location lookup runs on lazy init rather than in onInitView.
     */
    override fun onLazyInit() {
        initLocation()
    }

    private fun initLocation() {
        val location = Provider.cacheLocation
        // Reverse-geocodes the cached coordinates. A missing or non-numeric lat or lng becomes
        // 0.0.
        LocationHelper.geo2Address(
            (location.lat?.toDoubleOrNull() ?: 0.0) * 100 / 100,
            (location.lng?.toDoubleOrNull() ?: 0.0) * 100 / 100
        ) { code, _, json ->
            if (LocationHelper.CODE_SUCCESS == code) {
                // On success the place is built as "city · district". Because the separator is
                // always added, the result is empty only when reading the JSON throws.
                publishParams.place =
                    try {
                        (json?.getString("city") ?: "") + " · " + (json?.getString("district")
                            ?: "")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    }
                // An empty place leaves the address list untouched, so a place already chosen by
                // hand is not cleared by an unsuccessful lookup.
                if (!publishParams.place.isNullOrEmpty()) {
                    getViewBinding().fpAddressRv.let {
                        val adapter = it.adapter as BaseRvAdapter<String>
                        adapter.data.clear()
                        adapter.data.add(publishParams.place)
                        adapter.notifyDataSetChanged()
                        it.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Ignores the views passed in and registers these four buttons with the base click handling,
     * which routes them to onClick.
     */
    override fun setClick(vararg view: View?) {
        super.setClick(
            getViewBinding().fpAddressBtn,
            getViewBinding().fpPublishBtn,
            getViewBinding().fpPermissionBtn,
            getViewBinding().fpTopBtn)
        
        // The title bar's action icon opens the content guidelines dialog.
        getViewBinding().fpTitle.setOnActionIconClick {
            showTips()
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.fp_address_btn -> {
                checkAddressLauncher.launch(
                    Intent(
                        requireContext(),
                        CheckAddressActivity::class.java
                    )
                )
            }
            // Preselects the stored visibility. The chosen position is saved to
            // publishParams.visible, and its label replaces the button text.
            R.id.fp_permission_btn -> {
                ShootPermissionDialog(requireContext())
                    .setCallback { position, label ->
                        getViewBinding().fpPermissionBtn.text = label
                        publishParams.visible = position
                    }
                    .setCurPosition(publishParams.visible)
                    .show()
            }
            R.id.fp_top_btn -> {
                // 2748: topic selection request code
                navForResult(R.id.fragment_topic, 2748)
            }
            R.id.fp_publish_btn -> {
                onSubmit()
            }
        }
    }

    /**
     * Receives the topic screen result. The request code must match the one passed to
     * navForResult.
     */
    override fun onFragmentResult(requestCode: Int, data: Bundle) {
        super.onFragmentResult(requestCode, data)
        when (requestCode) {
            2748 -> {
                getViewBinding().fpTopicRv.let {
                    val adapter = it.adapter as BaseRvAdapter<String>
                    adapter.data.clear()
                    // A topic id of null or 0 hides the topic list and clears topicIds. The return
                    // leaves onFragmentResult entirely.
                    data.getParcelable<TopicBean>("topics")?.let { top ->
                        if (top.id == null || top.id == 0L) {
                            getViewBinding().fpTopicRv.visibility = View.GONE
                            publishParams.topicIds = emptyList()
                            return
                        }
                        // A name that is null, empty or the literal "null" is shown as an empty
                        // tag. Each "#" gets a following space, so "#travel" is shown as "#
                        // travel".
                        adapter.data.add(top.name.let { str ->
                            if (str.isNullOrEmpty() || "null" == str) {
                                ""
                            } else {
                                str
                            }
                        }.replace("#", "# "))
                        adapter.notifyDataSetChanged()
                        it.visibility = View.VISIBLE
                        // Only one topic is kept, sent as its id in string form.
                        publishParams.topicIds = listOf((top.id ?: 0L).toString())
                    }
                }
            }
        }
    }

    /**
     * Builds a dialog with the publishing guidelines on a white background with 18dp corners. The
     * OK button only dismisses it.
     */
    private fun showTips() {
        val dialog = Dialog(requireContext(), R.style.dialog_style)
        val promptBinding = DialogPublishPromptBinding.inflate(LayoutInflater.from(requireContext()))
        promptBinding.root.background = ShapeUtils.getShapeDrawable(
            SizeUtils.dp2px(18f),
            0xFFFFFFFF.toInt()
        )
        promptBinding.dppContent.text = "闪现鼓励向上、真实、原创的内容，含以下内容\n的闪拍和评价将不会被推荐：\n1.含有不文明语言、过度性感图片；\n2.含有网址链接、联系方式、二维码或售卖语言；\n3.冒充他人身份或搬运他人作品；\n4.通过有奖方式诱导他人点赞、评论、收藏、转\n发、关注；\n5.为刻意博取眼球，在标题、封面登出使用夸张\n表达；"
        promptBinding.dppContent2.text = "评分至少需要上传一张图片或者一个视频，若上\n传3张以上图片，评分权重将加倍"
        promptBinding.dppBtn.setOnClickListener {
            dialog.dismiss()
        }
        dialog.setContentView(promptBinding.root)
        // The width is set after setContentView, at the screen width minus 30dp with the height
        // wrapping the content.
        dialog.window?.setLayout(ScreenUtils.getScreenWidth() - SizeUtils.dp2px(30f), ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.show()
    }

    /**
     * Validates the form, records the post in the local publish cache, then finishes the screen
     * and starts the upload service.
     */
    private fun onSubmit() {
        // At least one media item and a non-empty title are required. For a missing title, the
        // field's hint text is shown as the toast.
        if ((getViewBinding().fpImgRv.adapter as BaseRvAdapter<*>).data.isEmpty()) {
            activity?.run { showToast("去选择一张图片吧~") }
            return
        }
        if (getViewBinding().fpInputTitle.text.isEmpty()) {
            val hint = getViewBinding().fpInputTitle.hint.toString()
            activity?.run { showToast(hint) }
            return
        }
        // The progress dialog is shown only if it is not already showing, and it cannot be
        // cancelled while the delayed step below is pending.
        activity?.run {
            if (!LProgressDialog.getInstance().isShowing) {
                LProgressDialog.getInstance().builder().setCancelable(false).show()
            }
        }
        // Only local paths are stored, in the same order as the adapter list.
        publishParams.mediaLocalPath =
            (getViewBinding().fpImgRv.adapter as BaseRvAdapter<Photo>).data.map { it.path }
        // Type 1 means the post has exactly one item and it is a video. Every other combination is
        // type 0.
        publishParams.type = if (
            (getViewBinding().fpImgRv.adapter as BaseRvAdapter<Photo>).data.size == 1
                    && (getViewBinding().fpImgRv.adapter as BaseRvAdapter<Photo>).data[0].type.contains("video")
        ) {
            1
        } else {
            0
        }
        publishParams.title = getViewBinding().fpInputTitle.text.toString()
        publishParams.body = getViewBinding().fpContent.text.toString()

        // The cache holds a JSON array of posts. A value that cannot be parsed starts a new empty
        // list, so the current post is still recorded.
        val jsonStr = Provider.cacheData.getString(Provider.SP_PUBLISH_CACHE)
        val list: ArrayList<BasePublishBean> = try {
            GsonUtils.fromJson(
                jsonStr,
                object : TypeToken<ArrayList<BasePublishBean>>() {}.type
            )
        } catch (e: Exception) {
            ArrayList()
        }
        // The post is appended to any earlier cached entries rather than replacing them.
        list.add(publishParams)
        Provider.cacheData.put(
            Provider.SP_PUBLISH_CACHE,
            try {
                GsonUtils.toJson(list)
            } catch (e: Exception) {
                if ((list as Any) is Array<*>) "[]" else "{}"
            },
            true
        )

        // After 1500 ms the progress dialog is closed and the activity finished. The service is
        // then started from the same activity reference with the filled params.
        requireView().postDelayed({
            activity?.run {
                if (LProgressDialog.getInstance().isShowing) {
                    LProgressDialog.getInstance().dismiss()
                }
            }
            requireActivity().finish()
            val intent = Intent(requireContext(), SxPublishService::class.java)
            // The params travel to SxPublishService as a Serializable extra under "data".
            intent.putExtra("data", publishParams as Serializable)
            requireActivity().startService(intent)
        }, 1500)

    }
}
