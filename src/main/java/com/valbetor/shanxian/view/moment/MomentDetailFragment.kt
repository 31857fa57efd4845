/*
 * Shows the detail page for either a moment or an evaluation; the isEva argument picks which, and
 * targetId names the item to load. onLazyInit asks MomentVM for the matching detail and hands the
 * LiveData to an observer that receives this fragment. initMomentInfo and initEvaInfo fill the
 * author row, counters, media banner and text from a loaded bean. momentDetail and evaDetail hold
 * that bean, and the like, comment, follow, share and delete handlers read and update the one
 * isEva selects. On back, the current like and comment figures go back to the calling activity as
 * a result bundle before it finishes.
 */
package com.valbetor.shanxian.view.moment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.Navigation
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.zero.share.config.ShareActions
import com.zero.share.view.SxShare
import com.valbetor.core.dialog.InputDialog
import com.valbetor.core.expand.placeholderColor
import com.valbetor.core.expand.placeholderDrawable
import com.valbetor.core.network.ServerDataStatus
import com.valbetor.core.network.StateObserver
import com.valbetor.core.provider.Provider
import com.valbetor.core.utils.ShapeUtils
import com.valbetor.core.view.SxBrowse
import com.valbetor.core.widget.CircleImageView
import com.valbetor.core.widget.progress.LProgressDialog
import com.valbetor.shanxian.R
import com.valbetor.shanxian.databinding.FragmentMomentDetailBinding
import com.valbetor.shanxian.databinding.IncludeShootDetailContentBinding
import com.valbetor.shanxian.databinding.LayoutEvaInfoBinding
import com.valbetor.shanxian.model.EvaDetailBean
import com.valbetor.shanxian.model.MediaBean
import com.valbetor.shanxian.model.MomentLiBeanV2
import com.valbetor.shanxian.model.ShareContentBean
import com.valbetor.shanxian.model.UserInfoBean
import com.valbetor.shanxian.model.VideoVoBean
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.resource.TagView
import com.valbetor.shanxian.view.comment.CommentFragment
import com.valbetor.shanxian.vm.FollowVM
import com.valbetor.shanxian.vm.MomentVM
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import org.json.JSONObject

/**
 * Handlers read the bean chosen by isEva and write through safe calls to both fields, so only the
 * non-null one changes.
 */
@AndroidEntryPoint
class MomentDetailFragment : Hilt_MomentDetailFragment() {

    /**
     * Binds the included detail-content layout against the same root as viewBinding. It is lazy,
     * so it is created on first use, once viewBinding's root exists.
     */
    private val headBinding by lazy {
        IncludeShootDetailContentBinding.bind(viewBinding.root)
    }

    /**
     * MomentVM loads details and sends like and delete requests; FollowVM sends follow changes.
     */
    private val vm by viewModels<MomentVM>()

    private val followVm by viewModels<FollowVM>()

    /**
     * Id of the moment or evaluation. It is empty when the argument is missing, and delete() then
     * does nothing.
     */
    val targetId by lazy {
        arguments?.getString("targetId") ?: ""
    }

    /**
     * Missing arguments or a missing flag mean moment mode.
     */
    private val isEva by lazy {
        arguments?.getBoolean("isEva", false) ?: false
    }

    /**
     * Public and settable, and null until a load stores a moment here. In moment mode, the back
     * result, follow, like, comment and share handlers read from this field.
     */
    var momentDetail: MomentLiBeanV2? = null

    /**
     * Evaluation counterpart of momentDetail, read by the same handlers when isEva is true.
     */
    var evaDetail: EvaDetailBean? = null

    /**
     * Created once and reused for every comment sent from the input dialog.
     */
    val commentFragment by lazy {
        CommentFragment()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is tied to this fragment's lifecycle. It intercepts back only while the
        // fragment is at least started and is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // A result is set only after a bean has loaded; before that, back just
                    // finishes the activity with no data.
                    if (momentDetail != null || evaDetail != null) {
                        requireActivity().setResult(
                            Activity.RESULT_OK, Intent().apply {
                                // The bundle goes under key data. favCount and commentCount come
                                // from the active bean, or 0 if missing. isFav is the like
                                // button's selected state, which can already show an optimistic
                                // like that thumb() has not yet confirmed.
                                putExtra(
                                    "data", bundleOf(
                                        "targetId" to targetId,
                                        "favCount" to ((if (isEva) evaDetail?.likeNum else momentDetail?.likeNum)
                                            ?: 0),
                                        "commentCount" to ((if (isEva) evaDetail?.commentNum else momentDetail?.commentNum)
                                            ?: 0),
                                        "isFav" to viewBinding.asdFavorite.isSelected
                                    )
                                )
                            })
                    }
                    // Back always finishes the host activity rather than popping inside it.
                    requireActivity().finish()
                }
            })
    }

    override fun onInitView() {
        super.onInitView()
        viewBinding.run {
            // Root starts INVISIBLE, so the page stays hidden until something sets it visible
            // again.
            root.visibility = View.INVISIBLE
            // Banner height is four thirds of the screen width; a 1080 px wide screen gives 1440
            // px.
            headBinding.isdBanner.layoutParams.height = ScreenUtils.getScreenWidth() * 4 / 3
            // Top padding equal to the status-bar height keeps the content below the status bar.
            root.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)
        }
    }

    override fun onLazyInit() {
        // Only one of the two loaders runs per fragment, chosen by isEva.
        if (isEva)
            getEvaDetail(targetId)
        else
            getMomentDetail(targetId)
    }

    /**
     * Builds a standalone card for the evaluated subject, inflated without a parent so initEvaInfo
     * can append it to isdEvaInfo. sourceType 1 gets a 60 dp cover and an address line. sourceType
     * 0 gets an 80 dp cover and tags. Any other value gets an 80 dp cover with neither. The score
     * text and rating bar both use bodyScore unscaled, with 0 when null.
     */
    private fun getEvaCardInfo(data: EvaDetailBean): View {
        val cardBinding = LayoutEvaInfoBinding.inflate(layoutInflater)
        cardBinding.root.background = null
        cardBinding.run {
            imeShopCover.layoutParams.height = SizeUtils.dp2px(
                when (data.sourceType) {
                    1 -> 60f
                    else -> 80f
                }
            )
            val url = data.bodyOssVo?.photoUrl ?: ""
            val radius = SizeUtils.dp2px(8f)
            // The cover is center-cropped, then all corners are rounded by 8 dp. The placeholder
            // and error drawable share that radius and the cover's layout size, so the shape
            // matches while loading or after a failure.
            val transformation = MultiTransformation(
                CenterCrop(),
                RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.ALL)
            )
            val shapeDrawable = ShapeUtils.getShapeDrawable(
                radius,
                placeholderColor,
                imeShopCover.layoutParams.width,
                imeShopCover.layoutParams.height
            )
            Glide
                .with(imeShopCover.context)
                .load(url)
                .apply(RequestOptions.bitmapTransform(transformation))
                .transition(
                    DrawableTransitionOptions().crossFade(500)
                )
                .error(shapeDrawable)
                .placeholder(shapeDrawable)
                .into(imeShopCover)
            imeScore.text = "${data.bodyScore ?: 0F}"
            imeShopName.text = data.bodyName ?: ""
            imeScoreRating.rating = data.bodyScore ?: 0F
            // The address row is shown only for sourceType 1, with an empty text if shopAddress is
            // null.
            if (data.sourceType == 1) {
                imeAddress.visibility = View.VISIBLE
                imeAddress.text = data.shopAddress ?: ""
            }
            // Tags are shown only for sourceType 0. A null list gives an empty tag row, and each
            // tag is separated by four spaces.
            if (data.sourceType == 0) {
                imeTags.visibility = View.VISIBLE
                imeTags.setTags(
                    (data.playTags ?: emptyList()).map { TagView.Tag(it) }.toTypedArray(),
                    "    "
                )
            }
            // The collect toggle is checked only when isLike is exactly 1.
            imeShopCollect.isChecked = data.isLike == 1
        }
        return cardBinding.root
    }

    /**
     * Fills the page from an evaluation bean. The like state comes from isEvaLike, not isLike. The
     * star bar shows multipleScore halved. The subject card from getEvaCardInfo is appended to
     * isdEvaInfo, so calling this twice leaves two cards.
     */
    fun initEvaInfo(data: EvaDetailBean) {
        viewBinding.run {
            val url = data.avatarVo?.photoUrl ?: ""
            // The placeholder is a circle, with radius half the avatar width and sized by the
            // avatar's layout params, matching the CircleCrop applied below.
            val shapeDrawable = ShapeUtils.getShapeDrawable(
                asdAvatar.layoutParams.width / 2,
                placeholderColor,
                asdAvatar.layoutParams.width,
                asdAvatar.layoutParams.height
            )
            Glide
                .with(asdAvatar.context)
                .load(url)
                .transition(
                    DrawableTransitionOptions().crossFade(500) // 设置渐变和过度时长
                )
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .placeholder(shapeDrawable)
                .error(shapeDrawable)
                .into(asdAvatar)
            // Shows 匿名 when the name is null, empty, or the literal text null.
            asdNick.text =
                if (data.name.isNullOrEmpty() || data.name == "null")
                    "匿名"
                else data.name
            // The follow button is hidden, but keeps its space, when the author is the current
            // user.
            asdFollow.visibility = if (data.isCurrentUser == 1) View.INVISIBLE else View.VISIBLE
            // isAtt picks the follow button's style and label: 0 means not followed, 1 followed, 2
            // mutual. Any other value leaves the layout's defaults.
            when (data.isAtt) {
                0 -> {
                    asdFollow.setBackgroundResource(R.drawable.sp_gradient_oval_main)
                    asdFollow.setTextColor(requireContext().getColor(R.color.textColor))
                    asdFollow.text = "关注"
                }
                1 -> {
                    asdFollow.setBackgroundResource(R.drawable.sp_oval_f7f8fc)
                    asdFollow.setTextColor(requireContext().getColor(R.color.textColorSecond))
                    asdFollow.text = "已关注"
                }
                2 -> {
                    asdFollow.setBackgroundResource(R.drawable.sp_border_oval_27)
                    asdFollow.setTextColor(requireContext().getColor(R.color.textColor))
                    asdFollow.text = "互相关注"
                }
            }
            // Counters go through format(), so 12345 likes show as 1.2w.
            asdFavorite.text = data.likeNum.format()
            asdFavorite.isSelected = data.isEvaLike == 1
            asdCommentCount.text = data.commentNum.format()
            // Builds the media list with the video first as type 1, then each photo as type 0,
            // where the photo url also serves as the cover. With neither, the list is empty.
            headBinding.run {
                (
                        ArrayList<MediaBean>().apply {
                            data.videoVo?.run {
                                add(
                                    MediaBean(
                                        this.videoId,
                                        this.videoUrl,
                                        this.coverUrl,
                                        1,
                                        this.width,
                                        this.height
                                    )
                                )
                            }
                            data.photoVos?.run {
                                addAll(
                                    this.map {
                                        MediaBean(
                                            it.photoId,
                                            it.photoUrl,
                                            it.photoUrl,
                                            0,
                                            it.width,
                                            it.height
                                        )
                                    }
                                )
                            }
                        }
                        ).run {
                        isdBanner.setData(R.layout.bga_banner_item_image, this, null)
                        // Tapping a type 1 item opens the video previewer with the bean's video,
                        // or an empty VideoVoBean if missing. Tapping any other item opens the
                        // image browser over all photos at the tapped banner position, with a
                        // lookup for that item's bii_image view.
                        isdBanner.setDelegate { _, itemView, model, position ->
                            if (model is MediaBean) {
                                if (model.type == 1)
                                    SxBrowse.previewVideo(requireContext(), listOf(data.videoVo ?: VideoVoBean()))
                                else
                                    SxBrowse.previewImages(
                                        this@MomentDetailFragment,
                                        data.photoVos ?: emptyList(),
                                        position
                                    ) { itemView.findViewById(R.id.bii_image) }
                            }
                        }
                        // Binds each page: loads the cover, or an empty string when null, into
                        // bii_image and shows bii_play only for video items.
                        isdBanner.setAdapter { _, itemView, model, _ ->
                            if (model is MediaBean) {
                                val imageView: ImageView = itemView.findViewById(R.id.bii_image)
                                val cover = model.cover ?: ""
                                val shapeDrawable = placeholderDrawable
                                val request = Glide
                                    .with(imageView.context)
                                    .load(cover)
                                // The 500 ms cross-fade is requested only when the target is not a
                                // CircleImageView.
                                if (imageView !is CircleImageView) {
                                    request.transition(
                                        DrawableTransitionOptions().crossFade(500) // 设置渐变和过度时长
                                    )
                                }
                                request.placeholder(shapeDrawable)
                                    .error(shapeDrawable)
                                    .into(imageView)
                                itemView.findViewById<View>(R.id.bii_play).visibility =
                                    if (model.type == 1)
                                        View.VISIBLE
                                    else View.INVISIBLE
                            }
                        }
                        // Keeps the list so the page listener can show the total count.
                        val finalList = this
                        isdBanner.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                            override fun onPageScrollStateChanged(state: Int) {
                            }

                            override fun onPageScrolled(
                                position: Int,
                                positionOffset: Float,
                                positionOffsetPixels: Int
                            ) {
                            }

                            override fun onPageSelected(position: Int) {
                                // The indicator is 1-based: selecting position 2 of 5 items shows
                                // 3/5.
                                isdBannerIndicator.text = "${position + 1}/${finalList.size}"
                            }
                        })
                        // The initial text assumes page 0; with no media it reads 1/0.
                        isdBannerIndicator.text = "1/${finalList.size}"
                    }
                isdTitle.text = data.title ?: ""
                isdContent.text = data.body ?: ""
                // Shows the place, then a yyyy-MM-dd date. The date appears only when creationTime
                // has at least as many digits as the current millisecond clock, so a 10-digit
                // value, or null read as 0, shows no date.
                isdTime.text =
                    "${data.place}  ${
                        if ((data.creationTime ?: 0L).toString().length < System.currentTimeMillis()
                                .toString().length
                        ) "" else SimpleDateFormat("yyyy-MM-dd").format(
                            data.creationTime ?: 0L
                        )
                    }"
                // The star bar gets half of multipleScore (8.0 gives 4 stars), while the score
                // text shows the unhalved value.
                isdRating.rating = (data.multipleScore ?: 0F) / 2
                isdScore.text = "${data.multipleScore ?: 0F}"
                // The DM, environment, service and script sub-scores line appears only for
                // sourceType 1, each defaulting to 0.
                if (data.sourceType == 1) {
                    isdStars.visibility = View.VISIBLE
                    isdStars.text = "DM:${data.dmScore ?: 0F}星  环境:${data.sideScore ?: 0F}星  " +
                            "服务:${data.serverScore ?: 0F}星  剧本:${data.playScore ?: 0F}星"
                }
                // Appends the subject card and makes its container visible; earlier cards are not
                // removed first.
                isdEvaInfo.addView(getEvaCardInfo(data))
                isdEvaInfoLayout.visibility = View.VISIBLE
                // The comment header total uses the same format() as the bottom counter.
                isdCommentCount.text = "共${data.commentNum.format()}条评论"

                // The header avatar repeats the circular load used for the author row.
                val url = data.avatarVo?.photoUrl ?: ""
                val shapeDrawable = ShapeUtils.getShapeDrawable(
                    isdUserAvatar.layoutParams.width / 2,
                    placeholderColor,
                    isdUserAvatar.layoutParams.width,
                    isdUserAvatar.layoutParams.height
                )
                Glide
                    .with(isdUserAvatar.context)
                    .load(url)
                    .transition(
                        DrawableTransitionOptions().crossFade(500) // 设置渐变和过度时长
                    )
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .placeholder(shapeDrawable)
                    .error(shapeDrawable)
                    .into(isdUserAvatar)
            }
        }
    }

    /**
     * Same filling as initEvaInfo, for a moment bean: author row, follow style, counters, media
     * banner, text and header avatar. There is no rating, sub-score line or subject card, and the
     * like state comes from isLike.
     */
    fun initMomentInfo(data: MomentLiBeanV2) {
        viewBinding.run {
            val url = data.avatarVo?.photoUrl ?: ""
            val shapeDrawable = ShapeUtils.getShapeDrawable(
                asdAvatar.layoutParams.width / 2,
                placeholderColor,
                asdAvatar.layoutParams.width,
                asdAvatar.layoutParams.height
            )
            Glide
                .with(asdAvatar.context)
                .load(url)
                .transition(
                    DrawableTransitionOptions().crossFade(500) // 设置渐变和过度时长
                )
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .placeholder(shapeDrawable)
                .error(shapeDrawable)
                .into(asdAvatar)
            asdNick.text =
                if (data.name.isNullOrEmpty() || data.name == "null")
                    "匿名"
                else data.name
            asdFollow.visibility = if (data.isCurrentUser == 1) View.INVISIBLE else View.VISIBLE
            when (data.isAtt) {
                0 -> {
                    asdFollow.setBackgroundResource(R.drawable.sp_gradient_oval_main)
                    asdFollow.setTextColor(requireContext().getColor(R.color.textColor))
                    asdFollow.text = "关注"
                }
                1 -> {
                    asdFollow.setBackgroundResource(R.drawable.sp_oval_f7f8fc)
                    asdFollow.setTextColor(requireContext().getColor(R.color.textColorSecond))
                    asdFollow.text = "已关注"
                }
                2 -> {
                    asdFollow.setBackgroundResource(R.drawable.sp_border_oval_27)
                    asdFollow.setTextColor(requireContext().getColor(R.color.textColor))
                    asdFollow.text = "互相关注"
                }
            }
            asdFavorite.text = data.likeNum.format()
            // Like is shown as selected only when isLike is exactly 1.
            asdFavorite.isSelected = data.isLike == 1
            asdCommentCount.text = data.commentNum.format()
            // The banner list, tap routing, page binding and indicator follow the same rules as in
            // initEvaInfo.
            headBinding.run {
                (
                        ArrayList<MediaBean>().apply {
                            data.videoVo?.run {
                                add(
                                    MediaBean(
                                        this.videoId,
                                        this.videoUrl,
                                        this.coverUrl,
                                        1,
                                        this.width,
                                        this.height
                                    )
                                )
                            }
                            data.photoVos?.run {
                                addAll(
                                    this.map {
                                        MediaBean(
                                            it.photoId,
                                            it.photoUrl,
                                            it.photoUrl,
                                            0,
                                            it.width,
                                            it.height
                                        )
                                    }
                                )
                            }
                        }
                        ).run {
                        isdBanner.setData(R.layout.bga_banner_item_image, this, null)
                        isdBanner.setDelegate { _, itemView, model, position ->
                            if (model is MediaBean) {
                                if (model.type == 1)
                                    SxBrowse.previewVideo(requireContext(), listOf(data.videoVo ?: VideoVoBean()))
                                else
                                    SxBrowse.previewImages(
                                        this@MomentDetailFragment,
                                        data.photoVos ?: emptyList(),
                                        position
                                    ) { itemView.findViewById(R.id.bii_image) }
                            }
                        }
                        isdBanner.setAdapter { _, itemView, model, _ ->
                            if (model is MediaBean) {
                                val imageView: ImageView = itemView.findViewById(R.id.bii_image)
                                val cover = model.cover ?: ""
                                val shapeDrawable = placeholderDrawable
                                val request = Glide
                                    .with(imageView.context)
                                    .load(cover)
                                if (imageView !is CircleImageView) {
                                    request.transition(
                                        DrawableTransitionOptions().crossFade(500) // 设置渐变和过度时长
                                    )
                                }
                                request.placeholder(shapeDrawable)
                                    .error(shapeDrawable)
                                    .into(imageView)
                                itemView.findViewById<View>(R.id.bii_play).visibility =
                                    if (model.type == 1)
                                        View.VISIBLE
                                    else View.INVISIBLE
                            }
                        }
                        val finalList = this
                        isdBanner.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                            override fun onPageScrollStateChanged(state: Int) {
                            }

                            override fun onPageScrolled(
                                position: Int,
                                positionOffset: Float,
                                positionOffsetPixels: Int
                            ) {
                            }

                            override fun onPageSelected(position: Int) {
                                isdBannerIndicator.text = "${position + 1}/${finalList.size}"
                            }
                        })
                        isdBannerIndicator.text = "1/${finalList.size}"
                    }
                isdTitle.text = data.title ?: ""
                isdContent.text = data.body ?: ""
                // The date follows the same digit-count rule as for evaluations.
                isdTime.text =
                    "${data.place}  ${
                        if ((data.creationTime ?: 0L).toString().length < System.currentTimeMillis()
                                .toString().length
                        ) "" else SimpleDateFormat("yyyy-MM-dd").format(
                            data.creationTime ?: 0L
                        )
                    }"
                // Header total, e.g. a commentNum of 23 reads 共23条评论.
                isdCommentCount.text = "共${data.commentNum.format()}条评论"

                val url = data.avatarVo?.photoUrl ?: ""
                val shapeDrawable = ShapeUtils.getShapeDrawable(
                    isdUserAvatar.layoutParams.width / 2,
                    placeholderColor,
                    isdUserAvatar.layoutParams.width,
                    isdUserAvatar.layoutParams.height
                )
                Glide
                    .with(isdUserAvatar.context)
                    .load(url)
                    .transition(
                        DrawableTransitionOptions().crossFade(500) // 设置渐变和过度时长
                    )
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .placeholder(shapeDrawable)
                    .error(shapeDrawable)
                    .into(isdUserAvatar)
            }
        }
    }

    /**
     * The views passed in are ignored; this fixed set goes to the base click registration instead,
     * with asdShare listed twice.
     */
    override fun setClick(vararg views: View) {
        super.setClick(
            viewBinding.back,
            viewBinding.asdFollow,
            viewBinding.asdShare,
            headBinding.isdComment,
            viewBinding.asdShare,
            viewBinding.asdNavComment,
            viewBinding.asdCommentCountBtn,
            viewBinding.asdFavoriteBtn
        )
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Goes through the activity's back dispatch, so the callback from onAttach sets the
            // result and finishes.
            R.id.back -> requireActivity().onBackPressed()
            // Three entry points open the same comment input.
            R.id.asd_comment_count_btn, R.id.asd_nav_comment, R.id.isd_comment -> {
                // Collapses the app bar with animation before showing the dialog.
                viewBinding.asdAppBar.setExpanded(false, true)
                // Input is capped at 300 characters and prefilled with isdComment's current text.
                InputDialog(requireActivity()).build()
                    .setMaxLength(300)
                    .setHint("精彩评论将被优先评论呦")
                    .setContent(headBinding.isdComment.text.toString())
                    .onComplete {
                        // 添加评论UI和网络请求
                        if (viewBinding.asdComment.childCount > 0) {
                            (commentFragment).sendComment(it)
                            // The comment is sent only if the comment container already has a
                            // child. The count then rises by one locally, e.g. 4 becomes 5, and is
                            // stored in the bean, so the back result reports it. The
                            // isdCommentCount header is not changed here.
                            viewBinding.asdCommentCount.run {
                                val count = (if (isEva) evaDetail?.commentNum else momentDetail?.commentNum) ?: 0
                                val newCount = count.plus(1)
                                evaDetail?.commentNum = newCount
                                momentDetail?.commentNum = newCount
                                text = newCount.format()
                            }
                        }
                    }
                    .show()
            }
            R.id.asd_favorite_btn -> {
                // 点赞
                thumb()
            }
            R.id.asd_share -> {
                // 分享
                shareMoment()
            }
            R.id.asd_follow -> {
                followUser()
            }
            else -> {
            }
        }
    }

    /**
     * Builds share content from the active bean and opens a WeChat-only share sheet. The delete
     * and edit actions are shown only when the author's id equals the logged-in user id, which is
     * parsed from Provider.userId and is 0 when absent or not numeric.
     */
    private fun shareMoment() {
        val userId = Provider.userId?.toLongOrNull() ?: 0L
        // Cover choice: type 1 uses the video cover. Otherwise the first photo is used. With no
        // photos, it falls back to the subject photo for an evaluation and the author avatar for a
        // moment. A null result becomes an empty image string.
        val cover = if (isEva)
            if (evaDetail?.type == 1) {
                evaDetail?.videoVo?.coverUrl
            } else {
                if (evaDetail?.photoVos.isNullOrEmpty()) {
                    evaDetail?.bodyOssVo?.photoUrl
                } else {
                    evaDetail?.photoVos?.get(0)?.photoUrl
                }
            } else {
            if (momentDetail?.type == 1) {
                momentDetail?.videoVo?.coverUrl
            } else {
                if (momentDetail?.photoVos.isNullOrEmpty()) {
                    momentDetail?.avatarVo?.photoUrl
                } else {
                    momentDetail?.photoVos?.get(0)?.photoUrl
                }
            }
        }
        // Evaluations offer delete and edit; moments offer only delete.
        val list = if (isEva) {
            arrayOf(ShareActions.SHARE_ACTIONS_DELETE, ShareActions.SHARE_ACTIONS_EDIT)
        } else {
            arrayOf(ShareActions.SHARE_ACTIONS_DELETE)
        }
        // Both the action check and the shared user info use this author id, with 0 standing in
        // for a missing id in the user info.
        val authorId = if (isEva) evaDetail?.userId else momentDetail?.userId
        SxShare().with(
            ShareContentBean(
                title = (if (isEva) evaDetail?.title else momentDetail?.title) ?: "",
                desc = (if (isEva) evaDetail?.body else momentDetail?.body) ?: "",
                image = cover ?: "",
                url = "",
                target = targetId,
                userInfo = UserInfoBean(
                    userId = authorId ?: 0L,
                    name = (if (isEva) evaDetail?.name else momentDetail?.name),
                    avatarVo = if (isEva) evaDetail?.avatarVo else momentDetail?.avatarVo
                )
            )
        ).onlyWechat()
            .showActions(authorId != null && authorId == userId)
            .setActions(*list)
            .share(requireActivity()) { _, action ->
                when (action) {
                    // Deletion goes through delete(), which blocks with a progress dialog.
                    ShareActions.SHARE_ACTIONS_DELETE -> {
                        delete()
                    }
                    ShareActions.SHARE_ACTIONS_EDIT -> {
                        // Edit acts only in evaluation mode, the only mode whose action list
                        // includes it.
                        if (isEva) {
                            val context = requireContext()
                            // The destination id is looked up by resource name at run time, and
                            // 2730 is the request code. EVA_KEY is SCRIPT for sourceType 0 and
                            // STORE otherwise. TARGET_ID carries bodyId, or 0, as text, and EVA_ID
                            // carries targetId.
                            navForResult(
                                context.resources.getIdentifier(
                                    "fragment_evaluation_publish", "id", context.packageName
                                ), 2730, bundleOf(
                                    "EVA_KEY" to if (evaDetail?.sourceType == 0) "SCRIPT"
                                    else "STORE",
                                    "TARGET_ID" to (evaDetail?.bodyId ?: 0L).toString(),
                                    "EVA_ID" to targetId
                                )
                            )
                        }
                    }
                    else -> {
                    }
                }
            }
    }

    private fun getMomentDetail(id: String) {
        // Observes with the fragment itself as lifecycle owner; the observer also receives the
        // fragment so it can hand the result back.
        vm.getMomentDetail(id).observe(this, MomentDetailObserver(this))
    }

    private fun getEvaDetail(id: String) {
        vm.getEvaDetail(id).observe(this, EvaDetailObserver(this))
    }

    /**
     * Toggles following of the author and restyles the button from the server's reply.
     */
    private fun followUser() {
        // Does nothing until a bean has loaded.
        if (momentDetail == null && evaDetail == null) {
            return
        }
        // Disables and dims the button so it cannot be pressed again until onComplete re-enables
        // it.
        viewBinding.asdFollow.run {
            isClickable = false
            isEnabled = false
            isFocusable = false
            alpha = .6f
        }
        // Following is requested when the current state is 0. That state is the Int in the
        // button's tag, written from the last reply, falling back to the bean's isAtt. For
        // example, isAtt 1 with no tag sends an unfollow. isAtt is never updated, so after the
        // first reply the tag is the only current record.
        followVm.followUser(
            ((if (isEva) evaDetail?.userId else momentDetail?.userId) ?: 0L).toString(),
            (viewBinding.asdFollow.tag as? Int ?: if (isEva) evaDetail?.isAtt else momentDetail?.isAtt) == 0,
            (if (isEva) evaDetail?.name else momentDetail?.name) ?: ""
        ).observe(this, object : StateObserver<Any>() {
            override fun onDataChanged(data: Any?) {
                super.onDataChanged(data)
                // focusType is read by serializing the reply data with Gson and parsing it as a
                // JSON object. A serialization failure substitutes [] or {}, and any parse failure
                // or missing key ends at 0, which restores the unfollowed style.
                val focusType = try {
                    JSONObject(
                        try {
                            GsonUtils.toJson(data)
                        } catch (e: Exception) {
                            if (data is Array<*>) "[]" else "{}"
                        }
                    ).getInt("focusType")
                } catch (e: Exception) {
                    e.printStackTrace()
                    0
                }
                viewBinding.asdFollow.run {
                    // Stored so the next followUser call sends the opposite request.
                    tag = focusType
                    when (focusType) {
                        0 -> {
                            setBackgroundResource(R.drawable.sp_gradient_oval_main)
                            setTextColor(requireContext().getColor(R.color.textColor))
                            text = "关注"
                        }
                        1 -> {
                            setBackgroundResource(R.drawable.sp_oval_f7f8fc)
                            setTextColor(requireContext().getColor(R.color.textColorSecond))
                            text = "已关注"
                        }
                        2 -> {
                            setBackgroundResource(R.drawable.sp_border_oval_27)
                            setTextColor(requireContext().getColor(R.color.textColor))
                            text = "互相关注"
                        }
                    }
                }
            }

            override fun onComplete(res: BaseModel<Any>) {
                super.onComplete(res)
                // Re-enables the button and restores full opacity.
                viewBinding.asdFollow.run {
                    isClickable = true
                    isEnabled = true
                    isFocusable = true
                    alpha = 1f
                }
            }
        })
    }

    /**
     * Flips the like at once, then confirms it with the server and rolls the button back if the
     * reply code is not 200.
     */
    private fun thumb() {
        // Blocks repeat taps until the reply arrives and re-enables them afterwards.
        viewBinding.asdFavoriteBtn.isClickable = false
        // Type is 2 for evaluations and 1 for moments; the author's userId is sent as contentId,
        // and targetId identifies the item.
        val type = if (isEva) 2 else 1
        val contentId = (if (isEva) evaDetail?.userId else momentDetail?.userId)?.toString() ?: ""
        // status and count come from the bean, which changes only on success, so the next tap
        // after a failure starts from the same values.
        val status = (if (isEva) evaDetail?.isEvaLike else momentDetail?.isLike) ?: 0
        val count: Int =
            (if (isEva) evaDetail?.likeNum else momentDetail?.likeNum) ?: 0
        // Optimistic display: liking at 9 shows 10 selected, and unliking at 9 shows 8 unselected.
        viewBinding.asdFavorite.run {
            isSelected = status == 0
            text = (if (status == 0) count.plus(1) else count.minus(1)).format()
        }
        vm.thumb(type, targetId, contentId)
            .observe(this, object : StateObserver<Any>() {
                override fun onComplete(res: BaseModel<Any>) {
                    super.onComplete(res)
                    // On 200, the flag and the new count are written to the bean, so the back
                    // result reports them.
                    if (res.code == ServerDataStatus.CODE_200.code) {
                        evaDetail?.isEvaLike = if (status == 0) 1 else 0
                        momentDetail?.isLike = if (status == 0) 1 else 0
                        evaDetail?.likeNum = count.plus(if (status == 0) 1 else -1)
                        momentDetail?.likeNum = count.plus(if (status == 0) 1 else -1)
                    } else {
                        // Otherwise the button returns to its pre-tap state: selected only if it
                        // was liked, showing the old count.
                        viewBinding.asdFavorite.run {
                            isSelected = status == 1
                            text = count.format()
                        }
                    }
                    viewBinding.asdFavoriteBtn.isClickable = true
                }
            })
    }

    private fun delete() {
        // An empty targetId means nothing is sent.
        if (targetId.isEmpty()) {
            return
        }
        // Shows the shared progress dialog, not cancelable, only while attached to an activity and
        // only if it is not already showing.
        activity?.run {
            if (!LProgressDialog.getInstance().isShowing) {
                LProgressDialog.getInstance().builder()
                    .setCancelable(false)
                    .show()
            }
        }
        vm.delete(targetId, isEva)
            .observe(this, object : StateObserver<Any>() {
                override fun onComplete(res: BaseModel<Any>) {
                    super.onComplete(res)
                    // Dismissed on completion whatever the result code.
                    activity?.run {
                        if (LProgressDialog.getInstance().isShowing) {
                            LProgressDialog.getInstance().dismiss()
                        }
                    }
                    if (res.code == ServerDataStatus.CODE_200.code) {
                        // Without a view, the back dispatch runs and reaches the onAttach
                        // callback. With a view, the nav controller pops, and if nothing can be
                        // popped the activity finishes.
                        if (view == null) {
                            requireActivity().onBackPressed()
                        } else if (!Navigation.findNavController(requireView()).navigateUp()) {
                            requireActivity().finish()
                        }
                    }
                }
            })
    }

    // 数量缩写：不足一万原样显示，万以上以w为单位，亿以上以亿为单位
    private fun Int?.format(): String {
        // Null shows 0 and values below 10000 show unchanged. 12345 gives 1.2w and 150000000 gives
        // 1.5亿, rounded by String.format with the default locale. Int.MAX_VALUE itself lies
        // outside the last range, so it falls to else and prints all its digits.
        val count = this ?: return "0"
        return when (count) {
            in Int.MIN_VALUE until 10000 -> count.toString()
            in 10000 until 100000000 -> String.format("%.1f", count / 10000F) + "w"
            in 100000000 until Int.MAX_VALUE -> String.format("%.1f", count / 1E8F) + "亿"
            else -> count.toString()
        }
    }
}
