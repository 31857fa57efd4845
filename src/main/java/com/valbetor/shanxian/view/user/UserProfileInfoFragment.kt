/*
 * Shows a user's profile details inside a lazily initialised fragment, using a UserProfileBean and
 * a separate user id taken from the fragment arguments. onLazyInit fills the static fields first:
 * placeholders for missing text, a zodiac sign derived from the birthday, a styled credit score
 * and four statistic cells built at runtime. It then starts two requests whose observers reveal
 * the tag sections and the played or wanted script lists only when data comes back non-empty.
 * Clicks on the voice row and the report row are handled in onClick, and voice playback is stopped
 * whenever the fragment pauses.
 */
package com.valbetor.shanxian.view.user

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.SizeUtils
import com.valbetor.core.base.LazyFragment
import com.valbetor.core.network.fire
import com.valbetor.core.network.StateObserver
import com.valbetor.core.view.NavActivity
import com.valbetor.network.UserNet
import com.valbetor.shanxian.R
import com.valbetor.shanxian.databinding.FragmentUserProfileInfoBinding
import com.valbetor.shanxian.model.QueryUserPlayListParams
import com.valbetor.shanxian.model.QueryUserTagsDetailPramas
import com.valbetor.shanxian.model.UserPlayedOrWantedScriptBean
import com.valbetor.shanxian.model.UserProfileBean
import com.valbetor.shanxian.model.UserTagsBean
import com.valbetor.shanxian.resource.TagView
import com.valbetor.shanxian.view.adapter.RecommendScriptAdapter
import com.valbetor.shanxian.view.report.ReportFragment

/**
 * 名称：UserProfileInfoFragment
 * 描述：个人信息
 */
class UserProfileInfoFragment : LazyFragment<FragmentUserProfileInfoBinding>() {

    /**
     * Read once, on first use; when the arguments or the parcel are absent it falls back to a
     * default UserProfileBean, so the later reads go through nullable properties rather than a
     * null bean.
     */
    private val userInfo by lazy {
        arguments?.getParcelable<UserProfileBean>("userInfo") ?: UserProfileBean()
    }
    
    /**
     * Kept apart from userInfo and used as the target of both requests and of the report screen;
     * an empty string when the argument is missing.
     */
    private val userId by lazy {
        arguments?.getString("userId") ?: ""
    }

    override fun onLazyInit() {


        getViewBinding().apply {
            // Only a null description triggers the fallback, so an empty description is shown as
            // an empty line; gender 0 selects the first fallback text and any other value the
            // second.
            fuiSign.text = userInfo.description ?: if (userInfo.gender == 0) "她比较懒，什么都留下~" else "他比较懒，什么都留下~"

            // The literal string "null" is treated like a missing value, as are null and empty, so
            // all of them show the 保密 placeholder; the next three fields follow the same rule.
            fuiSchool.text = if (userInfo.schoolStr.isNullOrEmpty() || userInfo.schoolStr == "null") "保密" else userInfo.schoolStr
            fuiProfessional.text = if (userInfo.professionStr.isNullOrEmpty() || userInfo.professionStr == "null") "保密" else userInfo.professionStr
            fuiRegistration.text = "户籍：${if (userInfo.censusRegisterStr.isNullOrEmpty() || userInfo.censusRegisterStr == "null") "保密" else userInfo.censusRegisterStr}"
            fuiHometown.text = "家乡：${if (userInfo.hometownStr.isNullOrEmpty() || userInfo.hometownStr == "null") "保密" else userInfo.hometownStr}"
            // Expects year-month-day text; with fewer than three parts or non-numeric pieces,
            // month and day stay 0. For example "1998-02-19" gives month 2, day 19.
            val list = userInfo.birthday?.split("-") ?: emptyList()
            var month = 0
            var day = 0
            if(list.isNotEmpty()){
                if(list.size>=3){
                    month = list[1].toIntOrNull() ?: 0
                    day = list[2].toIntOrNull() ?: 0
                }
            }
            // The branches check month and day pairs in order. For example, month 2 with day 19
            // gives 双鱼座, and month 0 matches nothing, which falls through to 未知星座. A parsed month
            // of 1 with an unparsable day of 0 still satisfies the last branch and yields 摩羯座.
            fuiConstellation.text = when {
                (month == 1 && day >= 20) || (month == 2 && day <= 18) -> "水瓶座"
                (month == 2 && day >= 19) || (month == 3 && day <= 20) -> "双鱼座"
                (month == 3 && day >= 21) || (month == 4 && day <= 19) -> "白羊座"
                (month == 4 && day >= 20) || (month == 5 && day <= 20) -> "金牛座"
                (month == 5 && day >= 21) || (month == 6 && day <= 21) -> "双子座"
                (month == 6 && day >= 22) || (month == 7 && day <= 22) -> "巨蟹座"
                (month == 7 && day >= 23) || (month == 8 && day <= 22) -> "狮子座"
                (month == 8 && day >= 23) || (month == 9 && day <= 22) -> "处女座"
                (month == 9 && day >= 23) || (month == 10 && day <= 23) -> "天秤座"
                (month == 10 && day >= 24) || (month == 11 && day <= 22) -> "天蝎座"
                (month == 11 && day >= 23) || (month == 12 && day <= 21) -> "射手座"
                (month == 12 && day >= 22) || (month == 1 && day <= 19) -> "摩羯座"
                else -> "未知星座"
            }
            // A null height counts as 0, so null, zero and negative heights all show the
            // placeholder.
            fuiHeight.text = if ((userInfo.height ?: 0) <= 0) "保密" else "${userInfo.height}cm"

            //语音
            fuiVoiceView.setVoiceDuration(userInfo.voiceVo?.duration?.toIntOrNull() ?: 0)
            fuiVoiceView.setVoiceUrl(userInfo.voiceVo?.videoUrl ?: "")

            //信誉分 上车/MVP/跳车/救场
            fuiOrganizeInfo.apply {
                // Float.toString puts a dot into this text, and the span offsets below depend on
                // that dot. For example, credit "4.5" gives "4.5 分" with the dot at index 1, and a
                // null or unparsable credit gives "0.0 分".
                val s = "${userInfo.credit?.toFloatOrNull() ?: 0f} 分"
                val spannableString = SpannableString(s).apply {
                    // For "4.5 分", the integer part [0,1) is drawn at 25sp in bold.
                    setSpan(
                        AbsoluteSizeSpan(25, true),
                        0,
                        s.indexOf("."),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    setSpan(
                        StyleSpan(Typeface.BOLD),
                        0,
                        s.indexOf("."),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    // The dot itself, [1,2) in the example, is drawn at 20sp.
                    setSpan(
                        AbsoluteSizeSpan(20, true),
                        s.indexOf("."),
                        s.indexOf(".") + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    setSpan(
                        StyleSpan(Typeface.BOLD),
                        s.indexOf("."),
                        s.indexOf("."),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    // Only the first character after the dot is styled at 18sp in bold, so "4.56"
                    // leaves the 6 unstyled.
                    setSpan(
                        AbsoluteSizeSpan(18, true),
                        s.indexOf(".") + 1,
                        s.indexOf(".") + 2,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    setSpan(
                        StyleSpan(Typeface.BOLD),
                        s.indexOf(".") + 1,
                        s.indexOf(".") + 2,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    // The last character is the 分 unit, drawn at 10sp in the secondary text color.
                    setSpan(
                        AbsoluteSizeSpan(10, true),
                        length - 1,
                        length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    setSpan(
                        ForegroundColorSpan(requireContext().getColor(R.color.textColorSecond)),
                        length - 1,
                        length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                fmiScore.text = spannableString

                // Each entry is a label and a count joined by a newline; counts that are null or
                // not integers show 0.
                val textList = listOf(
                    "上车\n${userInfo.joinNum?.toIntOrNull() ?: 0}",
                    "MVP\n${userInfo.mvp?.toIntOrNull() ?: 0}",
                    "跳车\n${userInfo.jumpNum?.toIntOrNull() ?: 0}",
                    "救场\n${userInfo.rescueNum?.toIntOrNull() ?: 0}"
                )
                for (str in textList) {
                    val textView = TextView(requireContext()).apply {
                        // Zero width with weight 1 gives the four cells equal shares of the row.
                        layoutParams = LinearLayout.LayoutParams(
                            0,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            weight = 1f
                        }
                        gravity = Gravity.CENTER_HORIZONTAL
                        setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.textColor
                            )
                        )
                        setLineSpacing(SizeUtils.dp2px(3f).toFloat(), 1f)
                    }

                    val color = Color.parseColor("#9DA3B4")
                    val colorSpan = ForegroundColorSpan(color)
                    // The newline index splits each cell. For "MVP\n3", the label [0,3) is 10sp
                    // gray, and [3,5), which holds the newline and the count, is 13sp bold.
                    textView.text = SpannableString(str).apply {
                        setSpan(
                            AbsoluteSizeSpan(10, true),
                            0,
                            str.indexOf("\n"),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        setSpan(colorSpan, 0, str.indexOf("\n"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                        setSpan(
                            AbsoluteSizeSpan(13, true),
                            str.indexOf("\n"),
                            str.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        setSpan(
                            StyleSpan(Typeface.BOLD),
                            str.indexOf("\n"),
                            str.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    // The cells are appended to whatever fmiStatistics already contains.
                    fmiStatistics.addView(textView)
                }
            }

            //举报
            fuiReport.text = "举报 ${if (userInfo.name.isNullOrEmpty() || userInfo.name == "null") "匿名" else userInfo.name}".let {
                // Index 2 skips the two-character 举报 prefix, so the bold covers the space and the
                // name, or 匿名 when the name is empty or the literal string "null".
                SpannableString(it).apply {
                    setSpan(
                        StyleSpan(Typeface.BOLD),
                        2,
                        length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
            }
        }

        //获取个人标签
        getPersonalTags()

        //获取演过/想演
        getPlayList()
    }

    /**
     * The views passed by the caller are ignored; only fuiVoice and fuiReport go to the base
     * implementation, and these are the two ids onClick handles.
     */
    override fun setClick(vararg view: View?) {
        super.setClick(getViewBinding().fuiVoice, getViewBinding().fuiReport)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.fui_voice -> {
                // Tapping the row reuses the voice view's own click behaviour instead of repeating
                // its playback logic.
                getViewBinding().fuiVoiceView.callOnClick()
            }

            R.id.fui_report -> {
                // Opens the report flow at fragment_report, with userId as the target and the
                // user-report type code.
                NavActivity.startUp(
                    requireContext(),
                    R.navigation.report_navigation,
                    bundleOf(
                        "targetId" to userId,
                        "reportType" to ReportFragment.Type.REPORT_USER.code
                    ),
                    R.id.fragment_report
                )
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops voice playback so it does not keep playing while the fragment is not in the
        // foreground.
        getViewBinding().fuiVoiceView.stop()
    }

    private fun getPersonalTags() {
        val params = QueryUserTagsDetailPramas(userId, 1, Int.MAX_VALUE, 0, 0, 1, 4)
        // The result is observed with the fragment as owner; the views stay hidden until the
        // observer finds data.
        fire { UserNet.queryUserTagsDetail(params) }
            .observe(this, object : StateObserver<UserTagsBean>() {

                override fun onDataChanged(data: UserTagsBean?) {
                    super.onDataChanged(data)

                    // ifEmpty turns an empty list into null, so a null or empty list leaves the
                    // section hidden. Blank tag names are filtered out, so a list holding only
                    // blank names shows the section with no tags.
                    data?.selfTagList?.ifEmpty { null }?.let {
                        getViewBinding().fuiPersonalTag.visibility = View.VISIBLE
                        getViewBinding().fuiPersonalTagText.visibility = View.VISIBLE
                        getViewBinding().fuiPersonalTag.setTags(
                            it.filter { item -> !item.tagName.isNullOrEmpty() }
                                .map { item ->
                                    TagView.Tag(item.tagName.toString())
                                },
                            "  "
                        )
                    }
                    // Uses the same rules as the personal tags, applied to the impression tags.
                    data?.impressTagList?.ifEmpty { null }?.let {
                        getViewBinding().fuiOtherImpressionText.visibility = View.VISIBLE
                        getViewBinding().fuiOtherImpression.visibility = View.VISIBLE
                        getViewBinding().fuiOtherImpression.setTags(
                            it.filter { item -> !item.tagName.isNullOrEmpty() }
                                .map { item ->
                                    TagView.Tag(item.tagName.toString())
                                },
                            "  "
                        )
                    }
                }
            })
    }

    private fun getPlayList() {
        // Both the played list and the wanted list come from this single request.
        val params = QueryUserPlayListParams(userId, 1, 8, 1, 8)
        fire { UserNet.queryUserPlayList(params) }
            .observe(this, object : StateObserver<UserPlayedOrWantedScriptBean>() {
                override fun onDataChanged(data: UserPlayedOrWantedScriptBean?) {
                    super.onDataChanged(data)
                    getViewBinding().apply {
                        // The section appears only when the user's flag equals exactly 1 and the
                        // list is non-empty; any other flag value keeps it hidden even when there
                        // is data.
                        if (userInfo.hasPlayedBtn == 1 && !data?.hasPlayedList.isNullOrEmpty()) {
                            root.findViewById<View?>(R.id.fui_play_record)?.visibility = View.VISIBLE
                            fuiPlayRecord.igTitle.text = getString(R.string.played_script)
                            // A new adapter is built and filled with every item in the list each
                            // time data arrives, replacing any earlier adapter.
                            fuiPlayRecord.igRv.adapter =
                                RecommendScriptAdapter(fuiPlayRecord.igRv).also { adapter ->
                                    data?.hasPlayedList?.forEach {
                                        adapter.data.add(it)
                                    }
                                }
                        }
                        // Follows the same rule as the played section, using likePlayBtn and
                        // likePlayList.
                        if (userInfo.likePlayBtn == 1 && !data?.likePlayList.isNullOrEmpty()) {
                            root.findViewById<View?>(R.id.fui_play_want)?.visibility = View.VISIBLE
                            fuiPlayWant.igTitle.text = getString(R.string.script_want)
                            fuiPlayWant.igRv.adapter =
                                RecommendScriptAdapter(fuiPlayWant.igRv).also { adapter ->
                                    data?.likePlayList?.forEach {
                                        adapter.data.add(it)
                                    }
                                }
                        }
                    }
                }
            })
    }
}
