/*
 * Builds the leaderboard cards of a RecyclerView, two per screen width, each with a background, a
 * two-size title and one row per ranking entry. Sizes are computed lazily in a chain (itemWidth,
 * then itemHeight, coverWidth and boardHeight), so onInitViewHolder and bindData share the same
 * numbers. Rows are inflated in bindData and tagged, so a recycled card can drop its old rows
 * before new ones are added. Paging and the footer are switched off in init.
 */
package com.valbetor.shanxian.view.main.sx

import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.base.BaseViewHolder
import com.valbetor.core.expand.placeholderColor
import com.valbetor.core.utils.ShapeUtils
import com.valbetor.shanxian.R
import com.valbetor.shanxian.databinding.LayoutHomeBoardItemBinding
import com.valbetor.shanxian.model.PlayRankingBean
import com.valbetor.shanxian.model.SxHomeRankingUiBean
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class SxHomeBoardAdapter(rv: RecyclerView) : BaseRvAdapter<SxHomeRankingUiBean>(rv) {
    /**
     * Two cards share the screen width after 60dp of margins, e.g. on a 1080px screen at density
     * 3: (1080 - 180) / 2 = 450px.
     */
    private val itemWidth: Int by lazy {
        (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(60f)) / 2
    }
    /**
     * Fixes a 16:25 card shape: 450 / 16 * 25 = 703px.
     */
    private val itemHeight: Int by lazy {
        (itemWidth / 16F * 25F).toInt()
    }
    /**
     * Cover side is 9/50 of the card height: 703 / 50 * 9 = 126px, truncated.
     */
    private val coverWidth: Int by lazy {
        (itemHeight / 50F * 9F).toInt()
    }

    /**
     * One ranking row is the square cover plus 10dp, e.g. 126 + 30 = 156px.
     */
    private val boardHeight: Int by lazy {
        coverWidth + SizeUtils.dp2px(10f)
    }
    private val sortIcon = arrayOf(
        R.mipmap.ic_p01, R.mipmap.ic_p02, R.mipmap.ic_p03
    )

    init {
        needLoadMore = false
        isShowFooterView = false
    }

    override fun onLayoutRes(position: Int): Int = R.layout.item_home_leaderboard_item

    override fun onInitViewHolder(holder: BaseViewHolder, viewType: Int) {
        super.onInitViewHolder(holder, viewType)
        // Card size is applied once per holder, since the lazy sizes do not change between binds.
        holder.itemView.layoutParams.width = itemWidth
        holder.itemView.layoutParams.height = itemHeight
        // The title takes what is left after 36dp and three rows, e.g. 703 - 108 - 468 = 127px, so
        // the layout is sized for three rows.
        holder.getView<TextView>(R.id.ili_title).layoutParams.height =
            itemHeight - SizeUtils.dp2px(36f) - boardHeight * 3
    }

    override fun bindData(holder: BaseViewHolder, position: Int, res: SxHomeRankingUiBean) {
        holder.itemView.setBackgroundResource(res.icon)

        val title = SpannableString(res.title)
        val sizeSpan = AbsoluteSizeSpan(10, true) //这里单位是dp
        // The title must contain a line break; only the text before it is drawn at 10dp.
        title.setSpan(sizeSpan, 0, title.indexOf("\n"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        holder.getView<TextView>(R.id.ili_title).text = title

        val item = holder.itemView as ViewGroup
        // Rows are appended only while the card has fewer than 3 children. Rows from an earlier
        // bind of the same view are removed first, so they are rebuilt for the new ranking.
        for (c in item.childCount - 1 downTo 0) {
            // The row tag is the only thing that tells added rows apart from the card's own
            // children.
            if (item.getChildAt(c).getTag(R.id.ili_title) == true) item.removeViewAt(c)
        }
        if (item.childCount < 3) {
            var index = 0
            // Each entry gets its own row, and its position in the list drives the rank badge.
            for (i in res.list) {
                item.addView(getBoardItem(index++, i))
            }
        }
    }

    private fun getBoardItem(index: Int, bean: PlayRankingBean): View {
        val root = LayoutHomeBoardItemBinding.inflate(
            LayoutInflater.from(mContext),
            null, false
        )
        // Rows are 20dp narrower than the card and one boardHeight tall.
        val itemParams = ViewGroup.LayoutParams(itemWidth - SizeUtils.dp2px(20f), boardHeight)
        root.root.layoutParams = itemParams
        // This tag lets bindData find and remove the row when the card is bound again.
        root.root.setTag(R.id.ili_title, true)


        // The cover is square, with coverWidth on both sides.
        root.lbiCover.layoutParams.height = coverWidth
        root.lbiCover.layoutParams.width = coverWidth
        val coverPath: String = bean.photoVo?.photoUrl ?: ""
        coverPath.let {
            val corner = SizeUtils.dp2px(5f)
            val multi = MultiTransformation(
                CenterCrop(),
                RoundedCornersTransformation(corner, 0, RoundedCornersTransformation.CornerType.ALL)
            )
            // The placeholder and error image match the cover size and corner radius, so the row
            // does not change size while the image loads.
            val drawable = ShapeUtils.getShapeDrawable(
                corner,
                placeholderColor,
                root.lbiCover.layoutParams.width,
                root.lbiCover.layoutParams.height
            )
            Glide.with(root.lbiCover.context)
                .load(it)
                .apply(RequestOptions.bitmapTransform(multi))
                .transition(DrawableTransitionOptions().crossFade(500))//配置过渡动画
                .error(drawable)
                .placeholder(drawable)
                .into(root.lbiCover)
        }

        root.lbiName.text = bean.name ?: ""

        // The score is halved for the star bar, e.g. "8.6" gives 4.3; a missing or non-numeric
        // score gives 0.
        root.lbiRating.rating = ((bean.score?.toFloatOrNull() ?: 0F)).div(2)
        // Only the first three rows get a rank badge; the rest keep the layout's image.
        if (index < sortIcon.size) {
            root.lbiSort.setImageResource(sortIcon[index])
        }
        root.lbiScore.text = bean.score ?: ""
        return root.root
    }
}
