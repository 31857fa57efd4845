/*
 * Hosts a two-tab pager of follow and recommend feeds and overlays a small publish-status card
 * built from a JSON list of publish records cached under Provider.SP_PUBLISH_CACHE. Each resume
 * and each publishComplete call re-reads that cache and adds, updates or removes the card on the
 * fragment's root view. Tapping the card's cover drops records with publishStatus 1 from the
 * cache, writes back the rest or deletes the key, then opens the publish navigation graph. The
 * card always reflects the last cached record.
 */
package com.valbetor.shanxian.view.main.ground

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.reflect.TypeToken
import com.valbetor.core.base.LazyFragment
import com.valbetor.core.expand.getPlaceholderColor
import com.valbetor.core.provider.Provider
import com.valbetor.core.utils.ImgUtils
import com.valbetor.core.utils.MediaUtils
import com.valbetor.core.utils.ShapeUtils
import com.valbetor.core.view.NavActivity
import com.valbetor.shanxian.R
import com.valbetor.shanxian.databinding.FragmentGroundVpBinding
import com.valbetor.shanxian.model.BasePublishBean
import com.valbetor.shanxian.view.main.sx.SxFragmentAdapter
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class GroundFragment : LazyFragment<FragmentGroundVpBinding>() {

    /**
     * Order matters: index i is labelled by tabTexts[i], and publishComplete casts index 0 to
     * GroundFollowFragment.
     */
    private val fragments = arrayListOf<Fragment>(
        GroundFollowFragment(),
        RecommendFragment()
    )

    private val tabTexts = arrayOf("关注", "推荐")

    override fun onLazyInit() {
        viewBinding.apply {
            fgvVp.adapter = SxFragmentAdapter(requireActivity(), fragments)
            // The mediator labels each tab by pager position, so fragments and tabTexts must stay
            // the same length.
            TabLayoutMediator(fgvTab, fgvVp) { tab, position ->
                tab.text = tabTexts[position]
            }.attach()
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-reading the cache on every resume keeps the card in step with the cache whenever the
        // fragment comes back to the front.
        refreshPublishPreView()
    }

    fun publishComplete(data: BasePublishBean) {
        // The follow feed reloads only for a finished publish (status 2) while that tab is
        // resumed; the card is refreshed in every case.
        if (data.publishStatus == 2 && fragments[0].isResumed) {
            (fragments[0] as GroundFollowFragment).refreshData()
        }
        refreshPublishPreView()
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.lps_cover -> {
                // Reads the same cache as refreshPublishPreView; unparsable or absent data leaves
                // the empty list, which then deletes the key below.
                val any = Provider.cacheData.getString(Provider.SP_PUBLISH_CACHE)
                var list = ArrayList<BasePublishBean>()
                try {
                    list = GsonUtils.fromJson(
                        any,
                        object : TypeToken<ArrayList<BasePublishBean>>() {}.type
                    )
                } catch (e: Exception) {
                    // unreadable cache: keep the empty list
                }
                list.apply {
                    // The filtered copy is what gets stored; for cached statuses 0, 1, 2 the write
                    // keeps 0 and 2, and for a lone 1 the key is removed.
                    toMutableList()
                        .filter { it.publishStatus != 1 }
                        .also {
                            if (it.isEmpty()) {
                                Provider.cacheData.remove(Provider.SP_PUBLISH_CACHE, true)
                            } else {
                                Provider.cacheData.put(
                                    Provider.SP_PUBLISH_CACHE,
                                    try {
                                        // If serialization throws, "{}" is stored, which the next
                                        // list parse cannot read, so readers fall back to an empty
                                        // list.
                                        GsonUtils.toJson(it)
                                    } catch (e: Exception) {
                                        "{}"
                                    },
                                    true
                                )
                            }
                        }
                }
                // Navigation starts only after the cache has been rewritten.
                NavActivity.startUp(requireContext(), R.navigation.publish_navigation)
            }
        }
    }

    /**
     * requireView throws without a view, so callers such as publishComplete must run only while
     * the fragment's view exists.
     */
    private fun refreshPublishPreView() {
        val any = Provider.cacheData.getString(Provider.SP_PUBLISH_CACHE)
        var list = ArrayList<BasePublishBean>()
        try {
            list = GsonUtils.fromJson(
                any,
                object : TypeToken<ArrayList<BasePublishBean>>() {}.type
            )
        } catch (e: Exception) {
            // unreadable cache: keep the empty list
        }
        // Null until the card has been added; with no records an existing card is taken off the
        // root.
        val statusView = requireView().findViewById<View>(R.id.lps_root)
        if (list.isEmpty() && statusView != null) {
            (requireView() as ViewGroup).removeView(statusView)
        }
        if (list.isEmpty()) {

        } else {
            // Reuses the attached card or inflates a detached one; the check at the end adds it
            // only once, so repeated refreshes never stack cards.
            val view = requireView().findViewById<View>(R.id.lps_root)
                ?: LayoutInflater.from(requireContext())
                    .inflate(R.layout.layout_publish_status, null)
            view.apply {
                (findViewById<TextView>(R.id.lps_count))?.also {
                    // INVISIBLE hides a count of 1 while keeping the badge's space in the layout.
                    it.visibility = if (list.size > 1) View.VISIBLE else View.INVISIBLE
                    it.text = "${list.size}"
                }
                val imageList = list.last().mediaLocalPath
                (findViewById<ImageView>(R.id.lps_cover)).apply {
                    if (this.foreground == null) {
                        // The dark rounded overlay is created once and kept on later refreshes.
                        this.foreground = ShapeUtils.getShapeDrawable(
                            SizeUtils.dp2px(8F),
                            Color.parseColor("#88000000")
                        )
                    }
                    if (imageList.isNullOrEmpty() || imageList.isEmpty()) {

                    } else {
                        // type 1 is a video
                        if (list.last().type == 1) {
                            // A portrait frame such as 1080 by 1920 gets CENTER_CROP, other frames
                            // FIT_CENTER; a null cover leaves the scale type as it was.
                            MediaUtils.getVideoCover(imageList[0]).also {
                                if (it != null) {
                                    this.scaleType =
                                        if (it.width < it.height) ImageView.ScaleType.CENTER_CROP else ImageView.ScaleType.FIT_CENTER
                                }
                            }
                        } else {
                            // When first exceeds second, say 1920 and 1080, the view uses
                            // FIT_CENTER; otherwise, equal values included, CENTER_CROP.
                            ImgUtils.getSdPicSize(imageList[0]).also {
                                this.scaleType =
                                    if (it.first > it.second) ImageView.ScaleType.FIT_CENTER else ImageView.ScaleType.CENTER_CROP
                            }
                        }

                        // Loads the first local media path center-cropped with 8dp corners and a
                        // 500 ms crossfade; placeholder and error shapes take their size from the
                        // cover's layout params.
                        Glide.with(this.context)
                            .load(imageList[0])
                            .apply(
                                RequestOptions.bitmapTransform(
                                    MultiTransformation(
                                        CenterCrop(),
                                        RoundedCornersTransformation(
                                            SizeUtils.dp2px(8F),
                                            0,
                                            RoundedCornersTransformation.CornerType.ALL
                                        )
                                    )
                                )
                            )
                            .transition(DrawableTransitionOptions().crossFade(500))
                            .error(
                                ShapeUtils.getShapeDrawable(
                                    SizeUtils.dp2px(8F),
                                    getPlaceholderColor(),
                                    this.layoutParams.width,
                                    this.layoutParams.height
                                )
                            )
                            .placeholder(
                                ShapeUtils.getShapeDrawable(
                                    SizeUtils.dp2px(8F),
                                    getPlaceholderColor(),
                                    this.layoutParams.width,
                                    this.layoutParams.height
                                )
                            )
                            .into(this)
                    }
                    // Routes taps to onClick, which matches them by the lps_cover id.
                    this.setOnClickListener(this@GroundFragment)
                }
                (findViewById<TextView>(R.id.lps_status)).also {
                    // Statuses outside 0 to 2 fall to the unknown label.
                    it.text = when (list.last().publishStatus) {
                        0 -> "发布中"
                        1 -> "发布失败\n点击重新发布"
                        2 -> "已发布"
                        else -> "未知状态"
                    }
                    // White for in-progress and published, red for failed and unknown statuses.
                    it.setTextColor(if (list.last().publishStatus == 2 || list.last().publishStatus == 0) Color.WHITE else Color.RED)
                }
            }
            // The root view must be a ViewGroup for this cast; the card is appended as its last
            // child.
            if (requireView().findViewById<View>(R.id.lps_root) == null) {
                (requireView() as ViewGroup).addView(view)
            }
        }
    }

}
