/*
 * Builds a screen where a play is shown in a collapsing header, a row of 14 day tabs picks a date,
 * and a list shows shops for that play and day. The root starts hidden and fades in once the first
 * play details arrive. Selecting a tab writes the weekday and date into vm.shopListParams, resets
 * paging and reloads the list. Tapping a shop opens the pay screen with playId and storeId. The
 * change button asks a script library for a new play under request code 2748, and the result
 * replaces playId and reloads both header and list.
 */
package com.valbetor.shanxian.view.organize

import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.valbetor.core.base.BasePageFragment
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.expand.placeholderColor
import com.valbetor.core.network.StateObserver
import com.valbetor.core.utils.ShapeUtils
import com.valbetor.shanxian.R
import com.valbetor.shanxian.databinding.FragmentOrganizePublishBinding
import com.valbetor.shanxian.databinding.IncludeScriptInfoBinding
import com.valbetor.shanxian.model.PlayDetailBean
import com.valbetor.shanxian.model.StoreNearBean
import com.valbetor.shanxian.model.base.Page
import com.valbetor.shanxian.resource.TagView
import com.valbetor.shanxian.view.adapter.PublishOrganizeShopAdapter
import com.valbetor.shanxian.vm.PublishOrganizeVM
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import kotlin.math.abs

@AndroidEntryPoint
class PublishOrganizeFragment : Hilt_PublishOrganizeFragment() {

    /**
     * Binds the included script-info views by searching the fragment's root view, so it must first
     * be read after the view exists; getPlayInfo's callback is where it is first used.
     */
    private val scriptInfoBinding by lazy {
        IncludeScriptInfoBinding.bind(requireView())
    }
    private val vm: PublishOrganizeVM by viewModels()
    /**
     * Shared by getListData, getPlayInfo and shop clicks; an empty or non-numeric value becomes 0
     * when sent as the list's playId.
     */
    private var playId = ""

    override fun onInitView() {
        super.onInitView()
        playId = arguments?.getString("playId") ?: ""
        val binding = getViewBinding()
        // Kept invisible until getPlayInfo's response makes it visible with a fade.
        binding.root.visibility = View.INVISIBLE
        binding.fopAbl.apply {
            // Top padding equal to the title bar height keeps the header content from sitting
            // under the title bar.
            setPadding(0, binding.fopTitle.barHeight, 0, 0)
            // Fade the title bar in as the app bar collapses
            addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                val totalScrollRange = appBarLayout.totalScrollRange
                // verticalOffset is 0 when fully expanded and grows negative while collapsing, so
                // its absolute value measures how far the bar has collapsed.
                val noCap = abs(verticalOffset).toFloat()
                // Colors switch only at the two ends, white when fully expanded and the text color
                // when fully collapsed; in between they keep whichever was last set.
                if (verticalOffset >= 0) {
                    binding.fopTitle.setBackBtnColor(Color.WHITE)
                    binding.fopTitle.setTitleColor(Color.WHITE)
                } else if (abs(verticalOffset) >= appBarLayout.totalScrollRange) {
                    binding.fopTitle.setBackBtnColor(requireContext().getColor(R.color.textColor))
                    binding.fopTitle.setTitleColor(requireContext().getColor(R.color.textColor))
                }
                // Background alpha grows linearly with collapse, e.g. a scroll range of 300 and an
                // offset of -150 give 0.5, then an alpha of 127 on white.
                if (noCap <= totalScrollRange) {
                    val alpha = noCap / totalScrollRange
                    binding.fopTitle.setBackgroundColor(
                        Color.argb(
                            (alpha * 255).toInt(),
                            255,
                            255,
                            255
                        )
                    )
                }
            })
        }
        binding.fopTab.apply {
            val dates = ArrayList<Date>()
            // Makes 14 dates from today on, each from a fresh Calendar moved forward by index
            // days; Calendar is lenient by default, so days past the year's end roll into the next
            // year.
            for (index in 0 until abs(14)) {
                val calendar = Calendar.getInstance()
                calendar[Calendar.DAY_OF_YEAR] = calendar[Calendar.DAY_OF_YEAR] + index
                dates.add(calendar.time)
            }
            for (index in dates.indices) {
                val date = dates[index]
                val time = date.time
                // The empty-string branch applies only when the date's millisecond count has fewer
                // digits than now's; these dates are now or later, so the month-day text is used.
                val format =
                    if (time.toString().length < java.lang.Long.toString(System.currentTimeMillis())
                            .length
                    ) {
                        ""
                    } else {
                        SimpleDateFormat("MM月dd日").format(time)
                    }
                addTab(
                    newTab().setText(
                        when (index) {
                            // The first two tabs are labelled today and tomorrow plus the date;
                            // later tabs use the weekday character plus the date.
                            0 -> {
                                "今天$format"
                            }

                            1 -> {
                                "明天$format"
                            }

                            else -> {
                                val calendar = Calendar.getInstance()
                                calendar.time = date
                                val week = arrayOf("日", "一", "二", "三", "四", "五", "六")
                                // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so day - 1
                                // indexes the week array; e.g. Wednesday is 4, giving "三".
                                val day =
                                    calendar[Calendar.DAY_OF_WEEK]
                                "周" + week[if (day - 1 < 0) 0 else day - 1] + format
                            }
                        }
                    )
                )
            }
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // A new date starts the list again from the first page.
                    pageNo = 1
                    val calendar = Calendar.getInstance()
                    calendar.time = dates[tab.position]
                    val day =
                        calendar[Calendar.DAY_OF_WEEK]
                    // Uses the same day - 1 mapping as the tab labels to pick the weekday value
                    // sent with the request.
                    vm.shopListParams.week =
                        vm.week[if (day - 1 < 0) 0 else day - 1]
                    val time = dates[tab.position].time
                    vm.shopListParams.date =
                        if (time.toString().length < java.lang.Long.toString(
                                System.currentTimeMillis()
                            ).length
                        ) {
                            ""
                        } else {
                            // The request takes the full date as yyyy-MM-dd, unlike the month-day
                            // shown on the tab.
                            SimpleDateFormat("yyyy-MM-dd").format(time)
                        }
                    // Reloads the shop list with the week and date just written to the shared
                    // params.
                    getListData()
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {}
                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
        }
    }


    override fun onRvAdapter(): BaseRvAdapter<StoreNearBean> {
        // The adapter draws on the list's RecyclerView; each item click reads the shop from
        // adp.data at the clicked position.
        val adp = PublishOrganizeShopAdapter(getViewBinding().fopLv.rv)
        adp.setOnItemClickListener { _, _, position ->
            val bundle = bundleOf(
                "playId" to playId,
                "storeId" to adp.data[position].id.toString()
            )
            // Opens the pay screen with both ids as strings and slide animations for forward and
            // back navigation.
            Navigation.findNavController(requireView()).navigate(
                R.id.fragment_publish_organize_pay,
                bundle,
                NavOptions.Builder()
                    .setEnterAnim(com.valbetor.core.R.anim.common_slide_in_right)
                    .setExitAnim(com.valbetor.core.R.anim.common_slide_out_left)
                    .setPopEnterAnim(com.valbetor.core.R.anim.common_slide_in_left)
                    .setPopExitAnim(com.valbetor.core.R.anim.common_slide_out_right)
                    .build()
            )
        }
        return adp
    }

    override fun onInitData() {
        super.onInitData()
        // Only the header is loaded here; the shop list is loaded through getListData.
        getPlayInfo()
    }

    override fun getListData() {
        // The page index and playId are written into the shared params right before the request,
        // so a tab switch or play change is always reflected.
        vm.shopListParams.pageIndex = pageNo
        vm.shopListParams.playId = playId.toLongOrNull() ?: 0
        vm.getShopListByPlayId().observe(this, object : StateObserver<Page<StoreNearBean>>() {
            // An empty page clears the fragment's own list and refreshes the adapter before the
            // base handling, so shops from an earlier date or play do not stay on screen.
            override fun onDataEmpty() {
                this@PublishOrganizeFragment.data.clear()
                adapter.notifyDataSetChanged()
                super.onDataEmpty()
            }

            override fun onDataChanged(data: Page<StoreNearBean>?) {
                // Non-empty pages go to the base class's notifyDataSetChanged with the page.
                notifyDataSetChanged(data)
            }
        })
    }

    private fun getPlayInfo() {
        // The header is dimmed while loading and restored to full opacity when a response arrives.
        getViewBinding().fopScript.alpha = 0.6f
        vm.getPlayInfo(playId).observe(this, object : StateObserver<PlayDetailBean>() {
            override fun onDataChanged(data: PlayDetailBean?) {
                data?.let {
                    scriptInfoBinding.apply {
                        val isCover = this.isCover
                        val photoUrl = data.photoVo?.photoUrl ?: ""
                        val radius = SizeUtils.dp2px(8f)
                        // Center-crops the cover, then rounds all corners by 8dp.
                        val multiTransformation = MultiTransformation(
                            CenterCrop(),
                            RoundedCornersTransformation(
                                radius,
                                0,
                                RoundedCornersTransformation.CornerType.ALL
                            )
                        )
                        // The placeholder and error drawable share the corner radius and the cover
                        // view's layout size.
                        val shapeDrawable =
                            ShapeUtils.getShapeDrawable(
                                radius,
                                placeholderColor,
                                isCover.layoutParams.width,
                                isCover.layoutParams.height
                            )
                        Glide.with(isCover.context)
                            .load(photoUrl)
                            .apply(RequestOptions.bitmapTransform(multiTransformation))
                            .transition(DrawableTransitionOptions().crossFade(500))
                            .error(shapeDrawable)
                            .placeholder(shapeDrawable)
                            .into(isCover)
                        // 0 or an unparsable value hides the badge while keeping its space; 1
                        // shows "城限" and 2 shows "独家", each with its own background, and any other
                        // value leaves the badge visible with empty text.
                        val value = data.isLimit?.toIntOrNull() ?: 0
                        isCityLimit.visibility = if (value == 0) View.INVISIBLE else View.VISIBLE
                        isCityLimit.text = when (value) {
                            1 -> {
                                isCityLimit.background =
                                    requireContext().getDrawable(R.drawable.ic_bg_limit)
                                "城限"
                            }

                            2 -> {
                                isCityLimit.background =
                                    requireContext().getDrawable(R.drawable.ic_bg_exclusive)
                                "独家"
                            }

                            else -> ""
                        }
                        isClothing.visibility =
                            if (data.isChange == 1) View.VISIBLE else View.INVISIBLE
                        isName.text = data.name ?: ""
                        isName.setTextColor(Color.WHITE)
                        // Tags with null or empty names are skipped; the rest are shown separated
                        // by two spaces.
                        isTagview.setTags(java.util.ArrayList<TagView.Tag>().apply {
                            data.playTagsRefList?.let { tag ->
                                for (ref in tag) {
                                    if (!ref.name.isNullOrEmpty()) {
                                        add(TagView.Tag(ref.name!!))
                                    }
                                }
                            }
                        }, "  ")
                        // The rating bar shows half the parsed score, e.g. "8.6" gives 4.3, while
                        // the text shows the full 8.6.
                        isRating.rating = (data.score?.toFloatOrNull() ?: 0f) / 2
                        isScore.text = (data.score?.toFloatOrNull() ?: 0f).toString()
                        isDfp.text = requireContext().getString(
                            R.string.ms_dfp,
                            data.heat?.toIntOrNull() ?: 0,
                            data.orders?.toIntOrNull() ?: 0
                        )
                        isDfp.setTextColor(Color.WHITE)
                        isCount.text = requireContext().getString(
                            R.string.boy_girl,
                            data.roleMaleNum ?: 0,
                            data.roleFemaleNum ?: 0
                        )
                        isCount.setTextColor(Color.WHITE)
                        isDuration.text =
                            requireContext().getString(R.string.hour, data.times.toString())
                        isDuration.setTextColor(Color.WHITE)
                        // The parsed difficulty picks an entry from the play_difficulty string
                        // array, falling back to index 0.
                        isDiff.text =
                            requireContext().resources.getStringArray(R.array.play_difficulty)[data.diff?.toIntOrNull()
                                ?: 0]
                        isDiff.setTextColor(Color.WHITE)
                        // The price is multiplied by 100 and divided again before display, e.g.
                        // "58" gives 5800.0, then "￥58.0 元/人".
                        val fkPrice = (data.avgPrice?.toDoubleOrNull() ?: 0.0) * 100
                        val priceText = SpannableString(("￥" + fkPrice / 100) + " 元/人")
                        // Style the amount, i.e. everything before the first space
                        priceText.setSpan(
                            StyleSpan(Typeface.BOLD),
                            0,
                            priceText.indexOf(" "),
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )
                        // Red, like the bold span, covers everything before the first space,
                        // including the currency sign.
                        priceText.setSpan(
                            ForegroundColorSpan(Color.parseColor("#FF4747")),
                            0,
                            priceText.indexOf(" "),
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )
                        // The 14dp size starts at index 1, so the currency sign keeps the default
                        // size while the number is enlarged.
                        priceText.setSpan(
                            AbsoluteSizeSpan(14, true),
                            1,
                            priceText.indexOf(" "),
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )
                        getViewBinding().fopPrice.text = priceText
                    }
                }
                // Opacity is restored even when the response carries no data.
                getViewBinding().fopScript.alpha = 1f
                getViewBinding().root.let {
                    // Only the first response reveals the root with a 300ms fade; later reloads
                    // after a play change find it already visible.
                    if (it.visibility != View.VISIBLE) {
                        it.visibility = View.VISIBLE
                        ObjectAnimator.ofFloat(it, "alpha", 0f, 1f).apply {
                            addListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(animation: Animator) {
                                }

                                override fun onAnimationEnd(animation: Animator) {
                                    // The listener is removed once the fade ends.
                                    animation.removeAllListeners()
                                    it.clearAnimation()
                                }

                                override fun onAnimationCancel(animation: Animator) {
                                }

                                override fun onAnimationRepeat(animation: Animator) {
                                }
                            })
                            this.setDuration(300).start()
                        }
                    }
                }
            }
        })
    }

    override fun setClick(vararg view: View) {
        // Ignores the passed views and registers only the change button.
        super.setClick(getViewBinding().fopChange)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.fop_change -> {
                // Opens the script library under request code 2748 and passes this class's simple
                // name as fromPage.
                navForResult(
                    R.id.fragment_script_lib,
                    2748,
                    bundleOf("fromPage" to this.javaClass.simpleName)
                )
            }
        }
    }

    override fun onFragmentResult(requestCode: Int, data: Bundle) {
        super.onFragmentResult(requestCode, data)
        when (requestCode) {
            // A result for 2748 replaces playId, with an empty string if the key is missing, then
            // resets paging and reloads both the header and the shop list.
            2748 -> {
                playId = data.getString("playId") ?: ""
                pageNo = 1
                getPlayInfo()
                getListData()
            }
        }
    }

}
