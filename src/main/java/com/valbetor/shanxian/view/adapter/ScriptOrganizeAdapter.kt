/*
 * Binds list rows for each entry: the play name, the shop and distance, a styled per-person price,
 * the start time with its weekday, a strip of player avatars and the lack text. Each bind clears
 * the time and avatar views first, because recycled rows would otherwise keep the previous item's
 * values. Avatars are inflated and sized in code by avatarView. A count bubble from remainView
 * stands in for the users that don't fit. The boarding view is registered for child clicks so the
 * list owner can react to it.
 */
package com.valbetor.shanxian.view.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.base.BaseViewHolder
import com.valbetor.core.expand.placeholderDrawable
import com.valbetor.core.utils.ShapeUtils
import com.valbetor.core.widget.CircleImageView
import com.valbetor.shanxian.R
import com.valbetor.shanxian.model.OrganizeListBean
import com.valbetor.shanxian.model.UserInfoBean
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Description: 档期列表适配器
 */
class ScriptOrganizeAdapter(rv: RecyclerView) : BaseRvAdapter<OrganizeListBean>(rv) {

    override fun setItemChildListener(holder: BaseViewHolder, viewType: Int) {
        super.setItemChildListener(holder, viewType)
        holder.setOnItemChildClickById(R.id.iso_boarding)
    }

    override fun onLayoutRes(position: Int): Int {
        return R.layout.item_store_organize
    }

    override fun bindData(holder: BaseViewHolder, position: Int, data: OrganizeListBean) {
        holder.setText(R.id.iso_name, data.playName.orEmpty())
        holder.setText(R.id.iso_address, "${data.shopName} ${data.distance}km")

        val tvPrice = holder.getView<TextView>(R.id.iso_price)
        // Null, empty or the literal "null" become "0.0", so unlike the library list a price is
        // always shown, e.g. "￥0.0/人".
        var priceStr = data.price
        if (data.price.isNullOrEmpty() || data.price == "null") {
            priceStr = "0.0"
        }
        var price = SpannableString("￥$priceStr/人")
        val boldSpan = StyleSpan(Typeface.BOLD) // Bold
        // Bold and color stop at "/", so only the currency sign and the amount are highlighted.
        price.setSpan(boldSpan, 0, price.indexOf("/"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        price.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF4747")),
            0,
            price.indexOf("/"),
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // The currency sign is drawn at 12dp, and the amount, from index 1 up to "/", at 14dp.
        price.setSpan(
            AbsoluteSizeSpan(12, true),
            0,
            1,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )//dp
        price.setSpan(
            AbsoluteSizeSpan(14, true),
            1,
            price.indexOf("/"),
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )//dp
        tvPrice.text = price

        // Cleared up front so the row stays blank when the stamp is null or when the formatting
        // below gives no usable text.
        holder.setText(R.id.iso_time, "")
        data.startTimeStamp?.let {
            val stamp = it
            val week = arrayOf("日", "一", "二", "三", "四", "五", "六")
            val calendar = Calendar.getInstance()
            val date = Date(stamp)
            calendar.time = date
            // DAY_OF_WEEK runs from 1 for Sunday to 7, so subtracting one gives 0 to 6, the index
            // into the week array, whose first entry is Sunday.
            var weekDay = calendar[Calendar.DAY_OF_WEEK] - 1
            weekDay = if (weekDay < 0) 0 else weekDay

            val dateWeek = "星期${week[weekDay]}"
            // A stamp with fewer digits than the current millis, such as a 10-digit seconds value,
            // gives an empty string. `iso_time` is then left blank.
            val dateString = if (stamp.toString().length < System.currentTimeMillis().toString().length) {
                ""
            } else {
                SimpleDateFormat("MM月dd日 HH:mm").format(date)
            }
            // The pattern has one space, so a valid date splits into a date part and a clock part,
            // e.g. "03月05日 19:30" becomes "03月05日 · <weekday> · 19:30". An empty string splits
            // into one part and is skipped.
            dateString.split(" ").takeIf { it.size > 1 }?.let {
                holder.setText(R.id.iso_time, "${it[0]} · $dateWeek · ${it[1]}")
            }
        }

        val layoutAvatars = holder.getView<LinearLayout>(R.id.iso_avatars)
        // Removes avatars from the recycled row before this item's avatars are added.
        layoutAvatars.removeAllViews()
        data.userList?.let {
            // Up to five users are all shown. Beyond that, four avatars plus a "+N" bubble keep
            // the strip at five views, so eight users give four avatars and "+4".
            if (it.size <= 5) {
                for (index in it.indices) {
                    val view = avatarView(index, it[index])
                    layoutAvatars.addView(view)
                }
            } else {
                for (index in it.indices) {
                    if (index < 4) {
                        val view = avatarView(index, it[index])
                        layoutAvatars.addView(view)
                    }
                }
                val viewMore = remainView(it.size - 4)
                layoutAvatars.addView(viewMore)
            }
        }

        holder.setText(
            R.id.iso_count,
            data.lack.orEmpty()
        )
    }

    private fun avatarView(index: Int, item: UserInfoBean): View {
        // Inflated without a parent, so the root gets no layout params from XML, and they are set
        // by hand below.
        var view = LayoutInflater.from(mContext).inflate(R.layout.item_avatar, null)
        view.setPadding(0, 0, 0, 0)
        var layoutParams = ViewGroup.MarginLayoutParams(
            SizeUtils.dp2px(24f),
            SizeUtils.dp2px(24f)
        )
        // Only the first avatar sits flush; each later one gets a 4dp left gap.
        if (index > 0) {
            layoutParams.setMargins(SizeUtils.dp2px(4f), 0, 0, 0)
        }
        view.setLayoutParams(layoutParams)
        var iv = view.findViewById<ImageView>(R.id.ia_avatar)
        // -1 is MATCH_PARENT, so the image fills the 24dp root.
        iv.layoutParams.height = -1
        iv.layoutParams.width = -1
        var avatar = item.avatarVo?.photoUrl
        // A resource URI for the bundled default avatar, used when the user has no usable photo
        // URL.
        var defaultAvatar =
            Uri.parse("android.resource://" + mContext.applicationContext.packageName + "/" + R.mipmap.ic_default_avatar)
                .toString()
        if (avatar.isNullOrEmpty() || avatar == "null") {
            avatar = defaultAvatar
        }

        var defaultDrawable = placeholderDrawable
        var builder = Glide.with(iv.context).load(avatar)
        // Cross-fade is added only for views that are not a CircleImageView.
        if (iv !is CircleImageView) {
            builder.transition(DrawableTransitionOptions().crossFade(500))
        }
        builder.placeholder(defaultDrawable)
            .error(defaultDrawable)
            .into(iv)

        var sex = view.findViewById<ImageView>(R.id.ia_sex)
        sex.layoutParams.width = SizeUtils.dp2px(8f)
        sex.layoutParams.height = SizeUtils.dp2px(8f)
        // Only gender "1" gets the boy icon; any other value, including null, shows the girl icon.
        sex.setImageResource(if (item.gender == "1") R.mipmap.ic_boy else R.mipmap.ic_girl)
        return view
    }

    private fun remainView(count: Int): View {
        var view = TextView(mContext)
        view.setPadding(0, 0, 0, 0)
        var layoutParams = ViewGroup.MarginLayoutParams(
            SizeUtils.dp2px(24f),
            SizeUtils.dp2px(24f)
        )
        // Always gets the 4dp gap, since the bubble always follows four avatars.
        layoutParams.setMargins(SizeUtils.dp2px(4f), 0, 0, 0)
        view.layoutParams = layoutParams
        view.textSize = 10f
        view.setTextColor(Color.WHITE)
        view.gravity = Gravity.CENTER
        // A 12dp radius on a 24dp square makes the background a circle.
        view.background = ShapeUtils.getShapeDrawable(SizeUtils.dp2px(12f), Color.BLACK)
        view.text = "+$count"
        return view
    }
}
