/*
 * Builds the store detail screen as one ordered list of rows, each tagged with the layout resource
 * that should render it, and also serves paged nearby-shop results to the base class through
 * getData. getShopInfo runs every repository call one after another on an IO coroutine: shop info,
 * organizing, plays, a 14-day schedule, tags and comments, then guess-like shops. Each section is
 * appended only when its data is present, so the order of the add calls is the order the sections
 * appear. The finished list is posted once as Success to state, which observers read.
 */
package com.valbetor.shanxian.vm

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.valbetor.core.base.BaseViewModel
import com.valbetor.core.provider.Provider
import com.valbetor.network.utils.State
import com.valbetor.network.utils.Success
import com.valbetor.shanxian.R
import com.valbetor.shanxian.model.MediaBean
import com.valbetor.shanxian.model.SelectNearShopParams
import com.valbetor.shanxian.model.ShopDetailCommentHeadBean
import com.valbetor.shanxian.model.ShopScheduleBean
import com.valbetor.shanxian.model.StoreDetailInfoBean
import com.valbetor.shanxian.model.StoreNearBean
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.model.base.Page
import com.valbetor.shanxian.repository.StoreRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

class StoreVM @Inject constructor(private val repository: StoreRepository) :
    BaseViewModel<StoreNearBean, SelectNearShopParams>() {

    /**
     * Written only from the IO coroutine in getShopInfo, so it is updated with postValue rather
     * than setValue.
     */
    private val _state = MutableLiveData<State>()
    val state: LiveData<State> = _state

    /**
     * Paging is left to the repository; the base class passes the query parameters through
     * unchanged.
     */
    override fun getData(page: SelectNearShopParams): LiveData<BaseModel<Page<StoreNearBean>>> {
        return repository.selectNearShop(page)
    }

    fun getShopInfo(shopId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = arrayListOf<StoreDetailInfoBean>()
            val shopInfo = repository.getShopInfoById(shopId)
            // A null shop drops all four shop sections (banner, shop, address, score), but the
            // later sections are still built.
            if (shopInfo != null) {
                result.add(
                    StoreDetailInfoBean(
                        itemType = R.layout.item_store_detail_banner,
                        data = shopInfo.rollingOss
                    )
                )
                result.add(
                    StoreDetailInfoBean(
                        itemType = R.layout.item_store_detail_shop,
                        data = shopInfo
                    )
                )

                result.add(
                    StoreDetailInfoBean(
                        itemType = R.layout.item_store_detail_address,
                        data = shopInfo
                    )
                )

                result.add(
                    StoreDetailInfoBean(
                        itemType = R.layout.item_store_detail_score,
                        data = shopInfo
                    )
                )
            }

            val organize = repository.getShopOrganizing(shopId)
            // An organizing record counts only when its id is neither null nor 0, so an empty
            // record returned as an object is not shown.
            if (organize != null && organize.id != 0L && organize.id != null) {
                result.add(
                    StoreDetailInfoBean(
                        itemType = R.layout.item_store_detail_organizing,
                        data = organize
                    )
                )
            }

            val organizes = repository.getPlaysByShopId(shopId)
            if (organizes.isNullOrEmpty().not()) {
                // At most 8 plays are shown: 12 plays become the first 8, and 5 plays stay 5.
                // subList returns a view of the repository's list, not a copy.
                val number = organizes!!.size
                result.add(
                    StoreDetailInfoBean(
                        itemType = R.layout.item_store_detail_organize,
                        data = organizes.subList(0, if (number > 8) 8 else number)
                    )
                )
            }

            val schedules = arrayListOf<ShopScheduleBean>()
            val specificWeekDays = mutableListOf<Date>()
            // 14 days, from today through today + 13.
            val scheduleDays = 14
            for (i in 0 until scheduleDays) {
                val calendar = Calendar.getInstance() // 重置指针
                // A fresh Calendar per day keeps the offsets from adding up. Calendar is lenient
                // by default, so a day-of-year past the end of the year rolls into the next year.
                calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + i)
                specificWeekDays.add(calendar.time)
            }
            specificWeekDays.forEachIndexed { index, date ->
                val scheduleTime = date.time
                val scheduleTimeString: String =
                    if (scheduleTime.toString().length < System.currentTimeMillis().toString().length
                    ) {
                        ""
                    } else {
                        /* 格式化时间 */
                        SimpleDateFormat("yyyy-MM-dd").format(scheduleTime)
                    }
                val title: String = if (index == 0) {
                    // Index 5 skips the four year digits and the dash, leaving the "MM-dd" part of
                    // the date for the title.
                    scheduleTimeString.substring(5, scheduleTimeString.length) + " (今天)"
                } else if (index == 1) {
                    scheduleTimeString.substring(5, scheduleTimeString.length) + " (明天)  "
                } else {
                    val substring = scheduleTimeString.substring(5, scheduleTimeString.length)
                    val dayNames = arrayOf("日", "一", "二", "三", "四", "五", "六")
                    val calendar = Calendar.getInstance()
                    calendar.time = date
                    // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1
                    // indexes dayNames from 0. For example, Wednesday (4) gives index 3.
                    var dayOfWeek = calendar[Calendar.DAY_OF_WEEK] - 1
                    if (dayOfWeek < 0) dayOfWeek = 0
                    substring + " (周" + dayNames[dayOfWeek] + ")"
                }
                // Formatting the date and parsing it back with a midnight time gives that day's
                // start timestamp in the device's default time zone.
                val scheduleTime2 = "$scheduleTimeString 00:00:00"
                var time = 0L
                try {
                    // If parsing throws, time stays 0 and the day is still added with a start
                    // timestamp of 0.
                    time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(scheduleTime2).time
                } catch (e: Exception) {
                }
                schedules.add(ShopScheduleBean(title, startTimestamp = time))
            }
            result.add(
                StoreDetailInfoBean(
                    itemType = R.layout.item_store_detail_schedule,
                    data = schedules
                )
            )

            val selectedTag = repository.getShopSelectTags(shopId)

            val comments = repository.getEvaList(shopId, 1, 3)
            // The comment header appears when there is at least one tag or at least one returned
            // comment. A null total counts as 0 and null tags as an empty list.
            if (selectedTag.isNullOrEmpty().not() || (comments?.list?.size ?: 0) > 0) {
                result.add(
                    StoreDetailInfoBean(
                        itemType = R.layout.item_store_detail_comment_head,
                        data = ShopDetailCommentHeadBean(
                           commentTotalCount =  comments?.total ?: 0,
                            tags = selectedTag ?: listOf()
                        )
                    )
                )


                comments?.list?.forEach {
                    val medias = arrayListOf<MediaBean>()
                    // A comment of type 1 yields a single video media entry. Any other type turns
                    // each photo into an image entry, using the photo URL as both data and cover.
                    if (it.type == 1) {
                        val mediaBean = MediaBean(
                            id = it.videoVo?.videoId,
                            dataUrl = it.videoVo?.videoUrl,
                            cover = it.videoVo?.coverUrl,
                            type = 1,
                            width = it.videoVo?.width,
                            height = it.videoVo?.height
                        )
                        medias.add(mediaBean)
                    } else {
                        val photo = it.photoVos?:listOf()
                        photo.forEach { photo->
                            val mediaBean = MediaBean(id = photo.photoId, dataUrl = photo.photoUrl, cover = photo.photoUrl, type = 0, width = photo.width, height = photo.height)
                            medias.add(mediaBean)
                        }
                    }
                    // The media list is stored on the comment object itself, so the row item
                    // carries it to the adapter.
                    it.medias = medias

                    result.add(
                        StoreDetailInfoBean(itemType = R.layout.item_reviews, data = it)
                    )
                }
            }

            // Guess-like shops are looked up by the cached location rather than by the shop id.
            val cacheLocation = Provider.getCacheLocation()
            val guess = repository.getShopGuessLike(
                lat = cacheLocation.lat,
                lng = cacheLocation.lng
            )
            if (guess.isNullOrEmpty().not()) {
                // If serialisation throws, "{}" is logged instead, and the guess row is still
                // added.
                val json = try {
                    GsonUtils.toJson(guess)
                } catch (e: Exception) {
                    "{}"
                }
                Log.e("aiya", json)
                result.add(
                    StoreDetailInfoBean(
                        itemType = R.layout.item_guess,
                        data = guess
                    )
                )
            }

            // getShopInfo only ever posts Success, with whatever sections were gathered. The
            // schedule row is always included, even when every lookup returned nothing.
            _state.postValue(Success(result))
        }
    }
}
