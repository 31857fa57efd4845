/*
 * Supports publishing an organize event. It looks up shops for a play near the cached location on
 * today's date, reads play details from ScriptRepository, fetches shop time slots and prices, and
 * submits createParams. shopListParams is built lazily on first access, so its location, date and
 * weekday stay fixed from that moment for the ViewModel's lifetime, and every later
 * getShopListByPlayId call reuses that object. The screen fills createParams before calling
 * createOrganize.
 */
package com.valbetor.shanxian.vm

import android.os.Build

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.valbetor.core.provider.Provider
import com.valbetor.shanxian.model.CreateOrganizeParams
import com.valbetor.shanxian.model.CreateOrganizeResBean
import com.valbetor.shanxian.model.GetShopListByPlayIdParams
import com.valbetor.shanxian.model.PlayDetailBean
import com.valbetor.shanxian.model.StoreNearBean
import com.valbetor.shanxian.model.StoreTimesBean
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.model.base.Page
import com.valbetor.shanxian.repository.PublishOrganizeRepository
import com.valbetor.shanxian.repository.ScriptRepository

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import javax.inject.Inject

class PublishOrganizeVM @Inject constructor(private val repository: PublishOrganizeRepository, private val playRepository: ScriptRepository) : ViewModel() {

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, where Calendar counts Sunday as 1 and Saturday as
     * 7.
     */
    val week: Array<String> = arrayOf("Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat")

    /**
     * 门店列表查询参数：当前定位、今天的日期和星期
     */
    val shopListParams: GetShopListByPlayIdParams by lazy {
        // The location is read only once, on first access; later location changes do not reach
        // these params.
        val cacheLocation = Provider.getCacheLocation()
        GetShopListByPlayIdParams(
            lng = cacheLocation.lng, lat = cacheLocation.lat,
            day = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                SimpleDateFormat("yyyy-MM-dd").format(Date())
            } else {
                SimpleDateFormat(
                    "yyyy-MM-dd"
                ).format(System.currentTimeMillis())
            },
            week = week[when (val i = Calendar.getInstance().also {
                it.time = Calendar.getInstance().time
            }[Calendar.DAY_OF_WEEK] - 1) {
                in 0..6 -> {
                    i
                }
                else -> {
                    0
                }
            }]
        )
    }
    val createParams: CreateOrganizeParams = CreateOrganizeParams()

    fun getShopListByPlayId(): LiveData<BaseModel<Page<StoreNearBean>>> {
        return repository.getShopListByPlayId(shopListParams)
    }

    fun getPlayInfo(playId: String): LiveData<BaseModel<PlayDetailBean>> {
        return playRepository.getPlayDetailById(playId)
    }

    fun getShopTimes(shopId: String, date: String, week: String): LiveData<BaseModel<StoreTimesBean>> {
        return repository.getShopTimes(shopId, date, week)
    }

    fun createOrganize(): LiveData<BaseModel<CreateOrganizeResBean>> {
        return repository.createOrganize(createParams)
    }

    fun selectTeamNum(playId: String): LiveData<BaseModel<Int>> {
        // Unlike shopListParams, the city code is read from the cached location each time this is
        // called.
        return repository.selectTeamNum(playId, Provider.getCacheLocation().cityCode)
    }

    fun selectPlayPrice(playId: String, shopId: String, startTime: String): LiveData<BaseModel<Map<String, String>>> {
        return repository.selectPlayPrice(playId, shopId, startTime)
    }

}
