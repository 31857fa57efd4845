package com.valbetor.shanxian.map.vm

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.valbetor.core.network.fire
import com.valbetor.network.UserNet
import com.valbetor.shanxian.map.model.MapDistrict
import com.valbetor.shanxian.map.model.MapPoi
import com.valbetor.shanxian.map.net.MapNet
import com.valbetor.shanxian.model.ProvinceCityBean
import com.valbetor.shanxian.model.base.BaseModel
import javax.inject.Inject

/**
 * Places of the map screens: the cities (provinces with their cities), the districts with their centres, and places
 * near a point.
 */
class LocationVM @Inject constructor(application: Application) : AndroidViewModel(application) {

    fun getCities(): LiveData<BaseModel<List<ProvinceCityBean>>> = fire { UserNet.queryAllArea() }

    fun getDistricts(): LiveData<BaseModel<List<MapDistrict>>> = fire { MapNet.queryDistricts() }

    fun searchPoi(lat: Double, lng: Double, keyword: String): LiveData<BaseModel<List<MapPoi>>> =
        fire { MapNet.searchPoi(lat, lng, keyword) }
}
