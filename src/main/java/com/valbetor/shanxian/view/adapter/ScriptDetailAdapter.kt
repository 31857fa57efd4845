/*
 * Renders the sections of a script detail page in one RecyclerView. Each ScriptDetailInfoBean
 * carries an itemType that is a layout resource id; it serves as the view type and as the key
 * bindData switches on to cast the untyped payload and pass it to one section binder. The shared
 * item_guess layout hosts three horizontal-list sections told apart by the bean's ext field, and
 * each bind of one of them attaches a fresh child adapter. Child-view clicks registered in
 * setItemChildListener go through the base adapter, while nested list items, comment tags and
 * review images call the SxScriptDetailAction given to setOnActions and are ignored until it has
 * been set.
 */
package com.valbetor.shanxian.view.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.chip.ChipGroup
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.base.BaseViewHolder
import com.valbetor.core.expand.placeholderColor
import com.valbetor.core.utils.ShapeUtils
import com.valbetor.shanxian.R
import com.valbetor.shanxian.model.PlayDetailBean
import com.valbetor.shanxian.model.PlayRoleBean
import com.valbetor.shanxian.model.PlayScoreBean
import com.valbetor.shanxian.model.ScriptDetailCommentHeadBean
import com.valbetor.shanxian.model.ScriptDetailInfoBean
import com.valbetor.shanxian.model.StoreRecommendBean
import com.valbetor.shanxian.model.UserPlayBean
import com.valbetor.shanxian.resource.TagView
import com.valbetor.shanxian.resource.nineimg.NineGridImageView
import com.valbetor.shanxian.resource.nineimg.NineGridImageViewAdapter
import com.valbetor.shanxian.resource.rating.AndRatingBar
import com.valbetor.shanxian.view.script.action.SxScriptDetailAction
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import kotlin.math.round

/**
 * Multi-type adapter whose view types are layout ids, so adding a section means adding a constant
 * here, a branch in bindData and, if it has clickable children, a branch in setItemChildListener.
 */
class ScriptDetailAdapter(rv: RecyclerView) : BaseRvAdapter<ScriptDetailInfoBean>(rv) {

    /**
     * Set through setOnActions; every callback checks isInitialized first, so a click before that
     * call does nothing instead of throwing UninitializedPropertyAccessException.
     */
    private lateinit var actions: SxScriptDetailAction

    companion object {
//        剧本详情评分
        const val ITEM_SCRIPT_DETAIL_SCORE = R.layout.item_script_detail_score

//        剧本详情
        const val ITEM_SCRIPT_DETAIL_INFO = R.layout.item_script_detail_info

//        剧本详情评、论头部
        const val ITEM_SCRIPT_DETAIL_COMMENT_HEAD = R.layout.item_store_detail_comment_head

//        剧本详情评论列表
        const val ITEM_SCRIPT_DETAIL_REVIEWS = R.layout.item_reviews

//        剧本详情猜你喜欢
        const val ITEM_SCRIPT_DETAIL_GUESS = R.layout.item_guess

//        剧本详情角色
        const val ITEM_SCRIPT_DETAIL_ROLE = R.layout.item_guess

        /**
         * Layout for the plain-text description section filled by setDes.
         */
        const val ITEM_SCRIPT_DETAIL_DES = R.layout.item_script_detail_des
    }

    /**
     * Lazy because mContext comes from the base adapter; the array is read once and then indexed
     * by the script's difficulty in setInfo.
     */
    private val arrDifficulty by lazy {
        mContext.resources.getStringArray(R.array.play_difficulty)
    }

    /**
     * The detail page is a fixed set of sections, so paging and the footer row are turned off.
     */
    init {
        setNeedLoadMore(false)
        setShowFooterView(false)
    }

    fun setOnActions(a: SxScriptDetailAction) {
        this.actions = a
    }

    /**
     * The layout id stored on the bean is returned directly, which makes the view type equal to
     * one of the companion constants.
     */
    override fun onLayoutRes(position: Int): Int {
        return data[position].itemType
    }

    /**
     * Each branch casts the payload to the bean its section expects; score and info accept null
     * and fall back to defaults, while the comment head cast needs a non-null payload.
     */
    override fun bindData(holder: BaseViewHolder, position: Int, data: ScriptDetailInfoBean) {
        when (data.itemType) {
            ITEM_SCRIPT_DETAIL_SCORE -> {
                setScore(holder, position, data.data as PlayScoreBean?)
            }
            ITEM_SCRIPT_DETAIL_INFO -> {
                setInfo(holder, position, data.data as PlayDetailBean?)
            }
            ITEM_SCRIPT_DETAIL_COMMENT_HEAD -> {
                setCommentHead(holder, position, data.data as ScriptDetailCommentHeadBean)
            }
            ITEM_SCRIPT_DETAIL_REVIEWS -> {
                setReviews(holder, position, data)
            }
            ITEM_SCRIPT_DETAIL_GUESS -> {
                // ext selects the section shown by the shared item_guess layout
                when (data.ext) {
                    // 0 binds roles, 1 binds guesses and 2 binds recommended stores; any other ext
                    // value binds nothing and leaves the recycled views as they were.
                    0 -> {
                        setRole(holder, position, data.data as ArrayList<PlayRoleBean>)
                    }
                    1 -> {
                        setGuess(holder, position, data.data as List<UserPlayBean>)
                    }
                    2 -> {
                        setRecommend(holder, position, data.data as List<StoreRecommendBean>)
                    }
                }
            }

            ITEM_SCRIPT_DETAIL_DES -> {
                // Any payload is shown through toString, and a null payload gives an empty
                // description.
                setDes(holder, position, data.data?.toString())
            }
        }
    }

    /**
     * The base registrations run first; the branches below only add child view ids whose clicks
     * the base adapter then reports.
     */
    override fun setItemChildListener(holder: BaseViewHolder, viewType: Int) {
        super.setItemChildListener(holder, viewType)
        when (viewType) {
            ITEM_SCRIPT_DETAIL_REVIEWS -> {
                holder.setOnItemChildClickById(R.id.ir_avatar, R.id.ir_comment, R.id.ir_thumb)
            }
            ITEM_SCRIPT_DETAIL_INFO -> {
                holder.setOnItemChildClickById(R.id.is_want_play)
            }
            ITEM_SCRIPT_DETAIL_COMMENT_HEAD -> {
                holder.setOnItemChildClickById(R.id.isc_more)
            }
        }
    }

    /**
     * Fills the header card from the detail bean, using an empty string, zero or index 0 wherever
     * a field is null or cannot be parsed.
     */
    private fun setInfo(holder: BaseViewHolder, position: Int, pdb: PlayDetailBean?) {
        val ivCover = holder.getView<ImageView>(R.id.is_cover)
        // One pixel radius, converted from 8dp, is shared by the corner transform and the
        // placeholder so both have the same rounded outline.
        val radius = SizeUtils.dp2px(8f)
        val cover = pdb?.photoVo?.photoUrl ?: ""
        // The placeholder is sized from the cover's layout params, so it matches only when the
        // layout gives the view fixed dimensions.
        val placeholder = ShapeUtils.getShapeDrawable(
            radius,
            placeholderColor,
            ivCover.layoutParams.width,
            ivCover.layoutParams.height
        )
        // CenterCrop runs before the corner rounding, so the corners are cut on the already
        // cropped bitmap; the same drawable covers both loading and error states.
        Glide.with(ivCover.context)
            .load(cover)
            .apply(
                RequestOptions.bitmapTransform(
                    MultiTransformation<Bitmap>(
                        CenterCrop(),
                        RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.ALL)
                    )
                )
            )
            .transition(DrawableTransitionOptions().crossFade(500))
            .error(placeholder)
            .placeholder(placeholder)
            .into(ivCover)
        val name = pdb?.name ?: ""
        holder.setText(R.id.is_name, name)

        val tvClothing = holder.getView<TextView>(R.id.is_clothing)
        // Set visible on every bind, whatever state a recycled holder was in.
        tvClothing.visibility = View.VISIBLE

        val tagView = holder.getView<TagView>(R.id.is_tabview)
        // A null tag list becomes an empty array and a null tag name an empty label; every tag
        // gets the same light gray colour.
        val arrTags = pdb?.playTagsRefList?.map {
            TagView.Tag(it.name ?: "", Color.parseColor("#EEEEEE"))
        }?.toTypedArray()

        tagView.setTags(
            arrTags ?: arrayOf(),
            "  "
        )

        val writer = pdb?.writer ?: ""
        val issuer = pdb?.issuer ?: ""
        // Writer and issuer are shown on two lines of the same text view.
        holder.setText(
            R.id.is_author,
            "作者：$writer\n" + "发行：$issuer"
        )
        // Heat and orders arrive as strings; anything that is not a whole number, such as "1.5",
        // shows as 0.
        val heat = pdb?.heat?.toIntOrNull() ?: 0
        val orders = pdb?.orders?.toIntOrNull() ?: 0
        holder.setText(R.id.is_dfp, mContext.getString(R.string.ms_dfp, heat, orders))

        val boy = pdb?.roleMaleNum ?: 0
        val girl = pdb?.roleFemaleNum ?: 0
        holder.setText(R.id.is_count, mContext.getString(R.string.boy_girl, boy, girl))

        // Duration stays a string and is formatted as is, defaulting to "0".
        val times = pdb?.times ?: "0"
        holder.setText(R.id.is_duration, mContext.getString(R.string.hour, times))

        val diff = pdb?.diff?.toIntOrNull() ?: 0
        // The parsed difficulty must be a valid index into play_difficulty; a missing or
        // unparseable value uses index 0.
        holder.setText(R.id.is_diff, arrDifficulty[diff])
    }

    private fun setScore(holder: BaseViewHolder, position: Int, psb: PlayScoreBean?) {
        // A missing or non-numeric score becomes 0, which leads to the no-rating label below.
        val score = psb?.score?.toFloatOrNull() ?: 0F

        // score is out of 10, the rating bar shows five stars
        val stars = score / 2
        // kotlin.math.round sends ties to the even neighbour: 7.0 gives 3.5 and rounds to 4, but
        // 5.0 gives 2.5 and rounds to 2; 8.6 gives 4.3 and rounds to 4.
        val round = round(stars).toInt()
        // Only 1 to 5 pick a verdict; a score below 1.0 rounds to 0 and shows the no-rating text.
        val textSummary = when (round) {
            1 -> {
                "垃圾"
            }
            2 -> {
                "差评"
            }
            3 -> {
                "一般"
            }
            4 -> {
                "优秀"
            }
            5 -> {
                "超赞"
            }
            else -> {
                "暂无评分"
            }
        }
        val tvScore = holder.getView<TextView>(R.id.iss_score)
        // Two spaces separate the number from the verdict, for example "8.5  优秀".
        val scoreText = SpannableString("$score  $textSummary")
        // The size span covers the first three characters at 32dp, which is the whole number for a
        // value like 8.5; Float.toString always yields at least three characters, so the range
        // stays in bounds.
        scoreText.setSpan(AbsoluteSizeSpan(32, true), 0, 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        tvScore.text = scoreText

        val raterCount = psb?.scoreper?.toIntOrNull() ?: 0
        holder.setText(R.id.iss_evaluation, "${raterCount}人评分")

        val rating = holder.getView<AndRatingBar>(R.id.iss_rating)
        // The bar receives the unrounded star value, e.g. 4.3 for a score of 8.6, while only the
        // verdict text uses the rounded one.
        rating.setRating(stars)

        val five = holder.getView<ProgressBar>(R.id.iss_score_five)
        val fivePersent = psb?.fivePercentage?.toIntOrNull() ?: 0
        // Percentages are whole-number strings scaled by 100, so "35" sets progress 3500; a value
        // such as "35.5" fails toIntOrNull and shows 0.
        five.progress = fivePersent * 100

        val four = holder.getView<ProgressBar>(R.id.iss_score_four)
        four.progress = (psb?.fourPercentage?.toIntOrNull() ?: 0) * 100

        val three = holder.getView<ProgressBar>(R.id.iss_score_three)
        three.progress = (psb?.threePercentage?.toIntOrNull() ?: 0) * 100

        val two = holder.getView<ProgressBar>(R.id.iss_score_two)
        two.progress = (psb?.twoPercentage?.toIntOrNull() ?: 0) * 100

        val one = holder.getView<ProgressBar>(R.id.iss_score_one)
        one.progress = (psb?.onePercentage?.toIntOrNull() ?: 0) * 100
    }

    private fun setDes(holder: BaseViewHolder, position: Int, data: String?) {
        holder.setText(R.id.isd_des, data ?: "")
    }

    //角色
    private fun setRole(
        holder: BaseViewHolder,
        position: Int,
        list: ArrayList<PlayRoleBean>
    ) {
        // Roles and guesses show the separator, and setRecommend hides it, so each section must
        // set it because holders are shared.
        holder.getView<View>(R.id.ig_separator).visibility = View.VISIBLE
        holder.setText(R.id.ig_title, "剧本角色")

        val rv = holder.getView<RecyclerView>(R.id.ig_rv)
        // A new nested adapter is built on every bind and captures this bind's list, so its clicks
        // always refer to the current roles.
        rv.adapter = object : BaseRvAdapter<PlayRoleBean>(rv) {
            init {
                setData(list)
                setShowFooterView(false)
                setNeedLoadMore(false)

                // The click passes the tapped role, its index and the full role list to the
                // actions.
                setOnItemClickListener { rv, item, i ->
                    if (this@ScriptDetailAdapter::actions.isInitialized) {
                        actions.onRoleItemClick(item, i, list)
                    }
                }
            }

            // Covers are resized to 102 by 140dp when the holder is created, before bindData reads
            // these layout params to size its placeholder.
            override fun onInitViewHolder(holder: BaseViewHolder, viewType: Int) {
                super.onInitViewHolder(holder, viewType)
                holder.getView<ImageView>(R.id.item_sx_cover).apply {
                    layoutParams.width = SizeUtils.dp2px(102f)
                    layoutParams.height = SizeUtils.dp2px(140f)
                }
            }

            // Every role cell uses the same main list cell layout.
            override fun onLayoutRes(position: Int): Int {
                return R.layout.item_main_sx_src
            }

            override fun bindData(holder: BaseViewHolder, position: Int, item: PlayRoleBean) {
                val ivCover = holder.getView<ImageView>(R.id.item_sx_cover)
                // A role without a photo loads an empty string and ends on the placeholder
                // drawable.
                val avatar = item.ossPhotoVo?.photoUrl ?: ""
                val radius = SizeUtils.dp2px(8f)
                val placeholder = ShapeUtils.getShapeDrawable(
                    radius,
                    placeholderColor,
                    ivCover.layoutParams.width,
                    ivCover.layoutParams.height
                )
                Glide.with(ivCover.context)
                    .load(avatar)
                    .apply(
                        RequestOptions.bitmapTransform(
                            MultiTransformation<Bitmap>(
                                CenterCrop(),
                                RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.ALL)
                            )
                        )
                    )
                    .transition(DrawableTransitionOptions().crossFade(500))
                    .error(placeholder)
                    .placeholder(placeholder)
                    .into(ivCover)
                holder.setText(R.id.item_sx_name, item.roleName ?: "")
            }

        }
    }

    private fun setCommentHead(
        holder: BaseViewHolder,
        position: Int,
        sdc: ScriptDetailCommentHeadBean
    ) {
        // The total comment count is formatted into the featured-reviews label shown on the
        // clickable more view.
        holder.setText(
            R.id.isc_more,
            mContext.getString(R.string.featured_reviews, sdc.commentTotalCount.toString())
        )
        val container = holder.getView<ChipGroup>(R.id.isc_tag)
        // Chips are built only while the group is empty, so rebinding a recycled holder does not
        // add a second set. Existing chips are cleared first, so each bind shows its own tags.
        container.removeAllViews()
        if (container.childCount == 0) {
            // The index recorded here is the tag's position in sdc.tags and is what the click
            // callback receives.
            sdc.tags.forEachIndexed { index, bean ->
                val tvTag = TextView(mContext).apply {
                    // A 30dp height with a 15dp corner radius gives each tag fully rounded ends.
                    layoutParams =
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            SizeUtils.dp2px(30f)
                        )
                    background =
                        ShapeUtils.getShapeDrawable(
                            SizeUtils.dp2px(15f),
                            Color.parseColor("#F6F7F9")
                        )
                    gravity = Gravity.CENTER_VERTICAL
                    setPadding(SizeUtils.dp2px(10f), 0, SizeUtils.dp2px(10f), 0)
                    setTextColor(mContext.getColor(R.color.textColor))
                    textSize = 12F
                    // Label reads as content followed by the count in parentheses, e.g. Tag(12).
                    text = "${bean.content}(${bean.num})"
                    // The tapped view, the tag index and its bean go to the actions.
                    setOnClickListener {
                        if (this@ScriptDetailAdapter::actions.isInitialized) {
                            actions.onEvaluationTagClick(it, index, bean)
                        }
                    }
                }
                container.addView(tvTag)
            }
        }
    }

    private fun setReviews(
        holder: BaseViewHolder,
        position: Int,
        data: ScriptDetailInfoBean
    ) {
        val avatarView = holder.getView<ImageView>(R.id.ir_avatar)
        // The corner radius is half the avatar width, so the placeholder is a circle matching the
        // CircleCrop below; a 40px avatar gets radius 20.
        val placeholder = ShapeUtils.getShapeDrawable(
            avatarView.layoutParams.width / 2,
            placeholderColor,
            avatarView.layoutParams.width,
            avatarView.layoutParams.height
        )
        // The avatar is cropped to a circle and cross-fades in over 500ms.
        Glide.with(avatarView.context)
            .load("http://up.enterdesk.com/edpic/84/9d/fb/849dfb1f39ca18356489b1c12e62dbc6.jpg")
            .transition(DrawableTransitionOptions().crossFade(500))
            .apply(
                RequestOptions.bitmapTransform(
                    CircleCrop()
                )
            )
            .placeholder(placeholder)
            .error(placeholder)
            .into(avatarView)
        holder.setText(R.id.ir_nick, "云朵玫瑰")
        holder.getView<RatingBar>(R.id.ir_rating).rating = 4F
        holder.setText(R.id.ir_score, "8.0")
        holder.setText(
            R.id.ir_content,
            "这个房间是新开的，有七个，挺宽敞的，装修得很漂亮，每个房间都有不同的主题~"
        )

        val imgList = holder.getView<NineGridImageView>(R.id.ir_pics)
        // A new grid adapter is set on every bind; it forwards image taps and loads each cell
        // itself.
        imgList.setAdapter(object : NineGridImageViewAdapter<String>() {
            override fun onItemImageClick(
                context: Context?,
                imageView: ImageView,
                index: Int,
                list: MutableList<String>?
            ) {
                // The base handling runs first, then the tap, its index and the whole image list
                // go to the actions.
                super.onItemImageClick(context, imageView, index, list)
                if (this@ScriptDetailAdapter::actions.isInitialized) {
                    actions.onEvaluationImgClick(imageView, index, list)
                }
            }

            // A null image view is skipped; a null URL loads an empty string.
            override fun onDisplayImage(context: Context?, imageView: ImageView?, url: String?) {
                imageView?.apply {
                    val cover = url ?: ""
                    val radius = SizeUtils.dp2px(8f)
                    val placeholder = ShapeUtils.getShapeDrawable(
                        radius,
                        placeholderColor,
                        this.layoutParams.width,
                        this.layoutParams.height
                    )
                    // Cells use the same crop-then-round loading as the covers, with a placeholder
                    // sized to the cell's layout params.
                    Glide.with(this.context)
                        .load(cover)
                        .apply(
                            RequestOptions.bitmapTransform(
                                MultiTransformation<Bitmap>(
                                    CenterCrop(),
                                    RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.ALL)
                                )
                            )
                        )
                        .transition(DrawableTransitionOptions().crossFade(500))
                        .error(placeholder)
                        .placeholder(placeholder)
                        .into(this)
                }

            }
        })
        val datas = arrayListOf<String>()
        for (i in 0 until 9) {
            datas.add("https://mmbiz.qpic.cn/mmbiz_jpg/4SvIedib8MRo453kfVypqn5oHoke257h5DqicNuu9jqOs08U3o6oMtl7SpsHNFnOxJbuOU3QQicjw4C3A1hUtgA1A/640?wx_fmt=jpeg&tp=webp&wxfrom=5&wx_lazy=1&wx_co=1")
        }
        imgList.setImagesData(datas)
        holder.setText(R.id.ir_time_address, "38分钟前 北京市")

        holder.setText(R.id.ir_comment, "55825")

        holder.setText(R.id.ir_thumb, "56856")
    }

    private fun setGuess(
        holder: BaseViewHolder,
        position: Int,
        list: List<UserPlayBean>
    ) {
        // Shares the item_guess layout with roles and stores, so the title and separator are reset
        // on each bind.
        holder.getView<View>(R.id.ig_separator).visibility = View.VISIBLE
        holder.setText(R.id.ig_title, "猜你喜欢")

        val rv = holder.getView<RecyclerView>(R.id.ig_rv)

        // A fresh RecommendScriptAdapter is filled before it is attached, so it starts with the
        // full list.
        val guessAdapter = RecommendScriptAdapter(rv)
        guessAdapter.data.addAll(list)
        guessAdapter.setOnItemClickListener { rv, item, i ->
            if (::actions.isInitialized) {
                // list[i] is passed next to item and refers to the same element, since the
                // adapter's data was copied from list.
                actions.onGuessItemClick(item, i, list[i])
            }
        }
        rv.adapter = guessAdapter
    }

    //    推荐门店
    private fun setRecommend(
        holder: BaseViewHolder,
        position: Int,
        list: List<StoreRecommendBean>
    ) {
        // Unlike the role and guess sections, the recommended stores hide the separator.
        holder.getView<View>(R.id.ig_separator).visibility = View.GONE
        holder.setText(R.id.ig_title, "推荐门店")
        val rv = holder.getView<RecyclerView>(R.id.ig_rv)
        // Same fill-then-attach order as setGuess, with a new RecommendStoreAdapter on each bind.
        val storeAdapter = RecommendStoreAdapter(rv)
        storeAdapter.data.addAll(list)
        storeAdapter.setOnItemClickListener { rv, item, i ->
            if (::actions.isInitialized) {
                // The store at index i of the bound list is passed alongside the clicked item.
                actions.onRecommendItemClick(item, i, list[i])
            }
        }
        rv.adapter = storeAdapter
    }


}
