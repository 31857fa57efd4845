/*
 * Builds a form for writing a rated review of either a script or a store, with star rows, a media
 * picker, title, body, topic and place tags, and then hands the result off for upload. Arguments
 * choose the kind, the target id and, when editing, an existing review id. onInitView builds the
 * star rows for the kind, and onLazyInit either fills the place from the cached location or loads
 * the existing review into the views and publishParams. Picker and topic results come back through
 * activity-result launchers and onFragmentResult, which update the tag adapters and publishParams.
 * onSubmit validates, reads the ratings by fixed view ids, appends the params to a cached JSON
 * list, and 1.5 s later returns the params to the caller, leaves the screen and starts
 * SxPublishService.
 */
package com.valbetor.shanxian.view.evaluation

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.google.gson.reflect.TypeToken
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.base.FragmentResultArgs
import com.valbetor.core.base.LazyFragment
import com.valbetor.core.expand.AndroidPair
import com.valbetor.core.network.fire
import com.valbetor.core.network.StateObserver
import com.valbetor.core.provider.Provider
import com.valbetor.core.utils.ShapeUtils
import com.valbetor.core.view.SxBrowse
import com.valbetor.core.widget.showToast
import com.valbetor.core.widget.progress.LProgressDialog
import com.valbetor.network.MomentNet
import com.valbetor.shanxian.R
import com.valbetor.shanxian.album.models.album.entity.Photo
import com.valbetor.shanxian.album.ui.SxPhotosActivity
import com.valbetor.shanxian.databinding.DialogPublishPromptBinding
import com.valbetor.shanxian.databinding.FragmentEvaluationPublishBinding
import com.valbetor.shanxian.map.bean.PoiInfo
import com.valbetor.shanxian.map.helper.LocationHelper
import com.valbetor.shanxian.map.view.CheckAddressActivity
import com.valbetor.shanxian.model.BasePublishBean
import com.valbetor.shanxian.model.EvaDetailBean
import com.valbetor.shanxian.model.PublishEvaParams
import com.valbetor.shanxian.model.TopicBean
import com.valbetor.shanxian.model.VideoVoBean
import com.valbetor.shanxian.resource.rating.AndRatingBar
import com.valbetor.shanxian.service.SxPublishService
import com.valbetor.shanxian.view.adapter.PublishImageAdapter
import com.valbetor.shanxian.view.adapter.TextTagAdapter
import java.io.Serializable

/**
 * Suppressed because adapters here are refreshed with notifyDataSetChanged after most list
 * changes.
 */
@SuppressLint("NotifyDataSetChanged")
class EvaluationPublishFragment : LazyFragment<FragmentEvaluationPublishBinding>() {

    companion object {
        /**
         * Argument keys read lazily below; EVALUATION_KEY holds EVALUATION_STORE or
         * EVALUATION_SCRIPT.
         */
        const val EVALUATION_KEY = "EVA_KEY"
        const val EVALUATION_TARGET_ID = "TARGET_ID"
        const val EVALUATION_ID = "EVA_ID"

        const val EVALUATION_STORE = "STORE"
        const val EVALUATION_SCRIPT = "SCRIPT"

        /**
         * These ids become the view ids of the rating bars, so fepStars.findViewById can read and
         * set each score; 1 is also the id of the single row in script mode.
         */
        private const val EVA_SCRIPT_SCORE_ID = 1
        private const val EVA_DM_SCORE_ID = 2
        private const val EVA_ENV_SCORE_ID = 3
        private const val EVA_SERVICE_SCORE_ID = 4
    }

    /**
     * One shared instance filled step by step by the callbacks and overwritten at submit; the same
     * object is cached, returned to the caller and passed to the service.
     */
    private val publishParams = PublishEvaParams()
    /**
     * Set just before the album is opened for a video cover, and read and cleared in
     * albumLauncher's callback.
     */
    private var pickingCover = false
    /**
     * A missing argument is treated as a script review.
     */
    private val evaType by lazy { arguments?.getString(EVALUATION_KEY) ?: EVALUATION_SCRIPT }
    private val evaTargetId by lazy { arguments?.getString(EVALUATION_TARGET_ID) ?: "" }
    /**
     * Non-empty means editing: the sync switch is hidden and onLazyInit loads the review instead
     * of the location.
     */
    private val evaId by lazy { arguments?.getString(EVALUATION_ID) ?: "" }

    /**
     * Lazy because it needs viewBinding; onInitView is the first place that touches it.
     */
    private val imgAdapter: PublishImageAdapter by lazy {
        PublishImageAdapter(viewBinding.iepImg).apply {
            setOnItemClickListener { adapter, _, position ->
                if (data.isEmpty() || position > data.lastIndex) {
                    // A tap beyond the items opens the album with the slots left out of 9,
                    // counting only items with a non-empty path, so 3 picked photos allow 6 more.
                    albumLauncher.launch(
                        SxPhotosActivity.requestParams(
                            this@EvaluationPublishFragment,
                            (9 - data.filter { it.path.isNullOrEmpty().not() }.size)
                        )
                    )
                } else {
                    val item = data[position]
                    // The type string decides the preview: anything containing "video" plays its
                    // path as a video URL.
                    if (item.type.contains("video")) {
                        SxBrowse.previewVideo(
                            requireContext(),
                            listOf(VideoVoBean(videoUrl = item.path))
                        )
                    } else {
                        // The lambda maps a preview index back to that row's ipi_img view through
                        // the layout manager; it gives null when the row is not laid out.
                        SxBrowse.previewImages(
                            this@EvaluationPublishFragment,
                            data,
                            position
                        ) { index: Int ->
                            (adapter as RecyclerView).layoutManager?.findViewByPosition(index)
                                ?.findViewById(
                                    R.id.ipi_img
                                )
                        }
                    }
                }
            }
            setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.ipi_del, R.id.ipv_del -> {
                        // A lone video is cleared with a full refresh; any other item is removed
                        // on its own.
                        if (data.size == 1 && data[position].type.contains("video")) {
                            data.clear()
                            notifyDataSetChanged()
                        } else {
                            notifyItemRemoved(position)
                            data.removeAt(position)
                        }
                    }
                    // The flag tells albumLauncher to treat the single chosen image as the video
                    // cover rather than as new media.
                    R.id.ipv_check_cover -> {
                        pickingCover = true
                        albumLauncher.launch(
                            SxPhotosActivity.requestParams(this@EvaluationPublishFragment, 1)
                        )
                    }
                }
            }
        }
    }

    /**
     * Appends the returned PoiInfo name to the place tags without touching publishParams.place.
     */
    private val mapLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            // A result without an "address" parcel ends the callback.
            val data = it.data?.getParcelableExtra<PoiInfo>("address") ?: return@registerForActivityResult
            (viewBinding.iepAddressRv.adapter as BaseRvAdapter<String>).apply {
                this.data.add(data.name)
                notifyDataSetChanged()
                viewBinding.iepAddressRv.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Handles CheckAddressActivity: the returned name replaces the place tags and becomes
     * publishParams.place.
     */
    private val checkAddressLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            it.data?.apply {
                (viewBinding.iepAddressRv.adapter as BaseRvAdapter<String>).apply {
                    // A missing extra yields an empty name, which is still shown as a tag.
                    val name = getStringExtra("address") ?: ""
                    data.clear()
                    data.add(name)
                    notifyDataSetChanged()
                    viewBinding.iepAddressRv.visibility = View.VISIBLE
                    publishParams.place = name
                }
            }
            // The first block has already put the same string in, so the contains check keeps it
            // from being added twice.
            it.data?.getStringExtra("address")?.let { address ->
                (viewBinding.iepAddressRv.adapter as BaseRvAdapter<String>).apply {
                    if (data.contains(address).not()) {
                        data.add(address)
                    }
                    if (data.isNotEmpty()) {
                        notifyDataSetChanged()
                        viewBinding.iepAddressRv.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    private val albumLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Read and reset before anything else so a cancelled pick, with null data, also clears the
        // cover flag.
        val forCover = pickingCover
        pickingCover = false
        it.data?.apply {
            // A missing or empty "DATA" list leaves the media unchanged.
            val list = getParcelableArrayListExtra<Photo>("DATA")
            list?.takeIf { it.isNotEmpty() }?.apply {
                if (forCover) {
                    // In cover mode the first chosen image's path becomes the first video's
                    // thumbnail and nothing is added.
                    imgAdapter.data.firstOrNull { it.type.contains("video") }?.thumbnail = this[0].path
                    imgAdapter.notifyDataSetChanged()
                    return@registerForActivityResult
                }
                // A video picked over existing items replaces them all, while picked images are
                // appended.
                if (imgAdapter.data.isNotEmpty() && this[0].type.contains("video")) {
                    imgAdapter.data.clear()
                }
                forEach {
                    imgAdapter.data.add(it)
                }
                imgAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onInitView() {
        // The sync switch only applies to new reviews.
        if (evaId.isNotEmpty()) {
            viewBinding.fsnFollow.visibility = View.GONE
        }
        viewBinding.iepImg.adapter = imgAdapter
        when (evaType) {
            EVALUATION_SCRIPT -> {
                // The script row reuses EVA_SCRIPT_SCORE_ID, so onSubmit stores it as playScore;
                // its fixed 64dp height also drops the 20dp top padding in getStartView.
                viewBinding.fepStars.addView(
                    getStartView(1, requireContext().getString(com.valbetor.shanxian.R.string.comprehensive), SizeUtils.dp2px(64f))
                )
                // A full-width red notice under the star row, padded 24dp on each side.
                viewBinding.fepStars.addView(
                    TextView(requireContext()).apply {
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        text = "请注意不要发影响到剧本体验的任何剧透内容，否则将会受到严重的处罚。透露凶手名字扣1分，透露角色的身份扣信用1分，6分以下不能发评论。"
                        setTextColor(Color.parseColor("#FF4747"))
                        textSize = 12f
                        setPadding(SizeUtils.dp2px(24f), 0, SizeUtils.dp2px(24f), 0)
                        setLineSpacing(SizeUtils.dp2px(4f).toFloat(), 1f)
                    }
                )
            }
            EVALUATION_STORE -> {
                // Store reviews get four rows; the last one uses id 1 too, so its rating also
                // becomes playScore.
                viewBinding.fepStars.addView(
                    getStartView(EVA_DM_SCORE_ID, "DM")
                )
                viewBinding.fepStars.addView(
                    getStartView(EVA_ENV_SCORE_ID, requireContext().getString(com.valbetor.shanxian.R.string.environment))
                )
                viewBinding.fepStars.addView(
                    getStartView(EVA_SERVICE_SCORE_ID, "服务")
                )
                viewBinding.fepStars.addView(
                    getStartView(EVA_SCRIPT_SCORE_ID, requireContext().getString(com.valbetor.shanxian.R.string.script))
                )
            }
        }
        // Both tag adapters must be attached here, since the launchers, getEditInfo and
        // initLocation cast them to BaseRvAdapter<String>.
        viewBinding.iepTopicRv.adapter = TextTagAdapter(viewBinding.iepTopicRv)
        viewBinding.iepAddressRv.adapter = TextTagAdapter(viewBinding.iepAddressRv)

    }

    /**
     * Returns a horizontal row: a title that takes the spare width and an AndRatingBar whose view
     * id is starId, starting at a rating of 1.
     */
    private fun getStartView(
        starId: Int,
        title: String,
        height : Int = ViewGroup.LayoutParams.WRAP_CONTENT
    ): LinearLayout {

        return LinearLayout(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, height
            )
            gravity = Gravity.CENTER_VERTICAL
            // Rows with wrap-content height get 20dp top padding as spacing; fixed-height rows get
            // none.
            setPadding(SizeUtils.dp2px(24f), if (height == ViewGroup.LayoutParams.WRAP_CONTENT) SizeUtils.dp2px(20f) else 0,  SizeUtils.dp2px(24f), 0)
            addView(
                TextView(requireContext()).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        0,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        // Weight 1 on a zero width pushes the rating bar to the right end.
                        weight = 1f
                    }
                    text = title
                    setTextColor(requireContext().getColor(com.valbetor.shanxian.R.color.textColor))
                }
            )
            addView(
                AndRatingBar(requireContext()).apply {
                    id = starId
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        SizeUtils.dp2px(24f)
                    )
                    rating = 1f
                    progressTintList = requireContext().getColorStateList(com.valbetor.shanxian.R.color.colorMain)
                }
            )
        }
    }

    /**
     * Runs on first display: new reviews prefill the place, edits load the stored review.
     */
    override fun onLazyInit() {
        if (evaId.isEmpty()) {
            initLocation()
        } else {
            getEditInfo(evaId)
        }
    }

    private fun getEditInfo(evaId: String) {
        // Observed with the fragment as lifecycle owner, so the result only reaches views while
        // the fragment is active.
        fire { MomentNet.getEvaEditInfo(evaId) }.observe(this as LifecycleOwner, object : StateObserver<EvaDetailBean>() {
            override fun onDataChanged(data: EvaDetailBean?) {
                super.onDataChanged(data)
                data?.apply {
                    // The edit id becomes publishParams.id; a non-numeric id becomes 0.
                    publishParams.id = evaId.toLongOrNull() ?: 0L
                    viewBinding.apply {
                        // Stored photos become Photo items typed "image/" with photoId and
                        // photoUrl as the thumbnail; missing sizes become 0.
                        photoVos?.forEach {
                            imgAdapter.data.add(
                                Photo(
                                    null,
                                    null,
                                    it.photoId ?: "",
                                    0L,
                                    it.width ?: 0,
                                    it.height ?: 0,
                                    0,
                                    (it.storage ?: 0).toLong(),
                                    0L,
                                    "image/").apply {
                                    thumbnail = it.photoUrl
                                }
                            )
                        }
                        // The stored video becomes one item typed "video", so the video checks in
                        // the adapter listeners and onSubmit see it; a non-numeric duration
                        // becomes 0.
                        videoVo?.apply {
                            imgAdapter.data.add(
                                Photo(
                                    null,
                                    null,
                                    videoId,
                                    0L,
                                    width ?: 0,
                                    height ?: 0,
                                    0,
                                    (storage ?: 0).toLong(),
                                    duration?.toLongOrNull() ?: 0L,
                                    "video").apply {
                                    thumbnail = coverUrl
                                }
                            )
                        }
                        if (imgAdapter.data.isNotEmpty()) {
                            imgAdapter.notifyDataSetChanged()
                        }
                        iepTitle.setText(title ?: "")
                        iepContent.setText(body ?: "")
                        // 话题
                        (iepTopicRv.adapter as BaseRvAdapter<String>).apply {
                            // Missing topic names show as empty tags, and the list is only shown
                            // when there is at least one.
                            val topicList = topics?.map { it.name ?: "" } ?: emptyList()
                            topicList.takeIf { it.isNotEmpty() }?.also {
                                this.data.addAll(it)
                                notifyDataSetChanged()
                                iepTopicRv.visibility = View.VISIBLE
                            }
                            // Topic ids are kept as strings; a null topicId becomes "0".
                            publishParams.topicIds = topics?.let { topic ->
                                topic.map { "${it.topicId ?: 0L}" }
                            } ?: emptyList()
                        }
                        // 定位
                        if (place.isNullOrEmpty().not()) {
                            (iepAddressRv.adapter as BaseRvAdapter<String>).apply {
                                // setData replaces any tag already in the place list.
                                setData(arrayListOf(place ?: ""))
                                publishParams.place = place ?: ""
                                iepAddressRv.visibility = View.VISIBLE
                            }
                        }
                        // 评分
                        publishParams.playScore = playScore ?: 0f
                        // Rating bar 1 exists in both modes, so playScore is restored either way.
                        fepStars.findViewById<AndRatingBar>(EVA_SCRIPT_SCORE_ID)?.apply {
                            this.rating = playScore ?: 0f
                        }
                        // The other three bars exist only in store mode, so their scores are
                        // copied only then.
                        if (evaType == EVALUATION_STORE) {
                            publishParams.sideScore = sideScore ?: 0f
                            fepStars.findViewById<AndRatingBar>(EVA_ENV_SCORE_ID)?.apply {
                                this.rating = sideScore ?: 0f
                            }
                            publishParams.serverScore = serverScore ?: 0f
                            fepStars.findViewById<AndRatingBar>(EVA_SERVICE_SCORE_ID)?.apply {
                                this.rating = serverScore ?: 0f
                            }
                            publishParams.dmScore = dmScore ?: 0f
                            fepStars.findViewById<AndRatingBar>(EVA_DM_SCORE_ID)?.apply {
                                this.rating = dmScore ?: 0f
                            }
                        }
                    }
                }
            }
        })
    }

    private fun initLocation() {
        // Cached lat and lng are strings; anything unparsable becomes 0.0 before the reverse
        // geocode.
        val location = Provider.cacheLocation
        LocationHelper.geo2Address(
            (location.lat?.toDoubleOrNull() ?: 0.0) * 100.0 / 100.0,
            (location.lng?.toDoubleOrNull() ?: 0.0) * 100.0 / 100.0
        ) { status, _, result ->
            if (status == LocationHelper.CODE_SUCCESS) {
                // The place is built as city and district joined by " · ", such as "A · B"; an
                // exception while reading the result leaves it empty.
                publishParams.place = try {
                    val city = result?.getString("city") ?: ""
                    val area = result?.getString("district") ?: ""
                    "$city · $area"
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                // Only a non-empty place replaces the place tags.
                if (publishParams.place.isNullOrEmpty().not()) {
                    (viewBinding.iepAddressRv.adapter as BaseRvAdapter<String>).apply {
                        data.clear()
                        data.add(publishParams.place)
                        notifyDataSetChanged()
                        viewBinding.iepAddressRv.visibility = View.VISIBLE
                    }
                }
            }
        }

    }

    /**
     * The passed views are ignored; the three fixed views are registered with the base click
     * handling, and the title bar action opens the tips dialog.
     */
    override fun setClick(vararg view: View?) {
        super.setClick(viewBinding.iepTopic, viewBinding.iepLocation, viewBinding.iepPublish)
        viewBinding.iepTitleBar.setOnActionIconClick {
            showTips()
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.iep_topic -> {
                // 2748 is the request code that onFragmentResult matches to read the chosen topic.
                navForResult(R.id.fragment_topic, 2748)
            }
            R.id.iep_location -> {
                // Uses checkAddressLauncher, which also sets publishParams.place.
                checkAddressLauncher.launch(Intent(requireContext(), CheckAddressActivity::class.java))
            }
            R.id.iep_publish -> {
                onSubmit()
            }
        }
    }

    /**
     * The topic list is cleared first, so a result without a "topics" parcel empties the tags but
     * keeps topicIds.
     */
    override fun onFragmentResult(requestCode: Int, data: Bundle) {
        super.onFragmentResult(requestCode, data)
        if (requestCode == 2748) {
            val adapter = viewBinding.iepTopicRv.adapter as BaseRvAdapter<String>
            adapter.data.clear()
            data.getParcelable<TopicBean>("topics")?.apply {
                // A topic id of null or 0 clears the selection: the tags are hidden and topicIds
                // is emptied.
                if ((this.id ?: 0L) == 0L) {
                    viewBinding.iepTopicRv.visibility = View.GONE
                    publishParams.topicIds = emptyList()
                    return
                }
                // A missing, empty or "null" name shows as an empty tag; otherwise a space follows
                // each "#", so "#abc" becomes "# abc".
                adapter.data.add(name?.takeIf { it.isNotEmpty() && it != "null" }?.replace("#", "# ")?: "")
                adapter.notifyDataSetChanged()
                viewBinding.iepTopicRv.visibility = View.VISIBLE
                // Only one topic id is kept per result.
                publishParams.topicIds = listOf("${id ?: 0L}")
            }
        }
    }

    private fun showTips() {
        // A rounded white dialog with the posting guidelines, closed by its button.
        val dialog = Dialog(requireContext(), R.style.dialog_style)
        val binding = DialogPublishPromptBinding.inflate(LayoutInflater.from(requireContext()))
        binding.root.background = ShapeUtils.getShapeDrawable(SizeUtils.dp2px(18f), Color.WHITE)
        binding.apply {
            dppContent.text = "闪现鼓励向上、真实、原创的内容，含以下内容\n的闪拍和评价将不会被推荐：\n" +
                    "1.含有不文明语言、过度性感图片；\n" +
                    "2.含有网址链接、联系方式、二维码或售卖语言；\n" +
                    "3.冒充他人身份或搬运他人作品；\n" +
                    "4.通过有奖方式诱导他人点赞、评论、收藏、转\n发、关注；\n" +
                    "5.为刻意博取眼球，在标题、封面登出使用夸张\n表达；"
            dppContent2.text = "评分至少需要上传一张图片或者一个视频，若上\n传3张以上图片，评分权重将加倍"
            dppBtn.setOnClickListener { dialog.dismiss() }
        }
        // The content view is set before the window is sized to the screen width minus 30dp.
        dialog.setContentView(binding.root)
        dialog.window?.apply {
            setLayout(ScreenUtils.getScreenWidth() - SizeUtils.dp2px(30f), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        dialog.show()
    }

    private fun onSubmit() {
        // Checks run in order and stop at the first failure: media, then title (its hint is the
        // message), then target id.
        if (imgAdapter.data.isEmpty()) {
            activity?.showToast("去选择一张图片吧~")
            return
        }
        if (viewBinding.iepTitle.text.isEmpty()) {
            activity?.showToast(viewBinding.iepTitle.hint.toString())
            return
        }
        if (evaTargetId.isEmpty()) {
            activity?.showToast("ID无效")
            return
        }

        // The blocking progress dialog is shown only if it is not already showing.
        activity?.takeIf { LProgressDialog.getInstance().isShowing.not() }
            ?.apply {
                LProgressDialog.getInstance().builder()
                    .setCancelable(false)
                    .show()
            }
        // 参数组合
        publishParams.bodyId = evaTargetId.toLongOrNull() ?: 0L
        // Each media item is sent by its path; edited items use whatever path their Photo was
        // built with.
        publishParams.mediaLocalPath = imgAdapter.data.map { it.path }
        // Type 1 only for a single video, so [video] gives 1 and [image, image] gives 0.
        publishParams.type = if (imgAdapter.data.size == 1 && imgAdapter.data[0].type.contains("video")) 1 else 0
        publishParams.title = viewBinding.iepTitle.text.toString()
        publishParams.body = viewBinding.iepContent.text.toString()
        // Read even in edit mode, where the switch is hidden.
        publishParams.isSyn = if (viewBinding.fsnFollow.isChecked) 1 else 0
        publishParams.playScore =
            viewBinding.fepStars.findViewById<AndRatingBar>(EVA_SCRIPT_SCORE_ID)?.rating ?: 0f
        // Store reviews set sourceType 1 and three extra scores; script reviews keep the defaults.
        if (evaType == EVALUATION_STORE) {
            publishParams.sourceType = 1
            publishParams.sideScore =
                viewBinding.fepStars.findViewById<AndRatingBar>(EVA_ENV_SCORE_ID)?.rating ?: 0f
            publishParams.serverScore =
                viewBinding.fepStars.findViewById<AndRatingBar>(EVA_SERVICE_SCORE_ID)?.rating ?: 0f
            publishParams.dmScore =
                viewBinding.fepStars.findViewById<AndRatingBar>(EVA_DM_SCORE_ID)?.rating ?: 0f
        }
        // 缓存数据
        val temp = try {
            // A missing cache, unreadable JSON or null result (the !! throws) falls back to an
            // empty list, so the entry is still saved.
            GsonUtils.fromJson<ArrayList<BasePublishBean>>(
                Provider.cacheData.getString(Provider.SP_PUBLISH_CACHE), object : TypeToken<ArrayList<BasePublishBean>>() {}.type
            )!!
        } catch (e: Exception) {
            ArrayList<BasePublishBean>()
        }
        // Appended to any entries already cached under SP_PUBLISH_CACHE.
        temp.add(publishParams)
        // A serialization failure stores "{}" instead.
        Provider.cacheData.put(Provider.SP_PUBLISH_CACHE, try {
            GsonUtils.toJson(temp)
        } catch (e: Exception) {
            "{}"
        }, true)
        // The app context and nav controller are captured now because the fragment may be detached
        // when the delayed runnable runs.
        val appContext = requireContext().applicationContext
        val navController = Navigation.findNavController(requireView())
        // After 1500 ms the dialog is closed, the result is returned, the screen is left and the
        // upload service is started.
        requireView().postDelayed({
            activity?.takeIf { LProgressDialog.getInstance().isShowing }
                ?.apply {
                    LProgressDialog.getInstance().dismiss()
                }
            val bundle = bundleOf("data" to publishParams)
            // The result is sent back only when the arguments carry a recipientId above 0.
            FragmentResultArgs(arguments).run {
                // Posts the bundle to that back-stack entry's savedStateHandle, keyed by the
                // request code as a string.
                if (this.recipientId > 0) this else null
            }?.apply {
                // 更新之前页面的数据
                navController
                    .getBackStackEntry(this.recipientId)
                        .savedStateHandle
                        .getLiveData<AndroidPair<Int, Bundle>>(this.requestCode.toString())
                        .postValue(AndroidPair(this.requestCode, bundle))
            }
            // Without a view the activity's back press is used; otherwise navigateUp, and the
            // activity finishes when there is nothing to pop.
            if (this@EvaluationPublishFragment.view == null) {
                activity?.onBackPressed()
            } else if (Navigation.findNavController(requireView()).navigateUp().not()) {
                requireActivity().finish()
            }
            // Started with the application context so it does not depend on the fragment, with the
            // params passed as Serializable.
            Intent(appContext, SxPublishService::class.java).apply {
                this.putExtra("data", publishParams as Serializable)
            }.also {
                appContext.startService(it)
            }

        }, 1500)
    }

}
