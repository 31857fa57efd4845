package com.valbetor.shanxian.map.helper

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.GsonUtils
import com.valbetor.core.BaseApp
import com.valbetor.core.network.ServerDataStatus
import com.valbetor.core.network.original
import com.valbetor.core.provider.Provider
import com.valbetor.shanxian.map.net.MapNet
import com.valbetor.shanxian.model.CacheLocationBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The device's location and the address of a point. The location comes from Android's LocationManager; the map SDK
 * the app used for addresses can't be had, so an address comes from the backend replacement's area data
 * (MapNet.geo2Address). Callbacks run on the main thread; code 0 is success.
 */
object LocationHelper {

    const val CODE_SUCCESS = 0

    /** The app may not read the location. */
    const val CODE_NO_PERMISSION = 12

    /** No provider gave a location in time. */
    const val CODE_NO_LOCATION = 4

    private const val TIMEOUT = 10_000L

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * The device's location with its address. location holds getLatitude, getLongitude (Double), getProvince,
     * getCity, getCityCode (the district code), getDistrict and getAddress; with cache it is also kept as
     * Provider.cacheLocation.
     */
    fun getCurLocation(cache: Boolean = true, callback: (code: Int, location: JSONObject?) -> Unit) {
        val context = BaseApp.getInstance()
        if (!hasPermission(context)) {
            mainHandler.post { callback(CODE_NO_PERMISSION, null) }
            return
        }
        requestLocation(context) { location ->
            if (location == null) {
                callback(CODE_NO_LOCATION, null)
                return@requestLocation
            }
            geo2Address(location.latitude, location.longitude) { code, _, address ->
                if (code != CODE_SUCCESS || address == null) {
                    callback(code, null)
                    return@geo2Address
                }
                val result = JSONObject()
                    .put("getLatitude", location.latitude)
                    .put("getLongitude", location.longitude)
                    .put("getProvince", address.optString("province"))
                    .put("getCity", address.optString("city"))
                    .put("getCityCode", address.optString("districtCode"))
                    .put("getDistrict", address.optString("district"))
                    .put("getAddress", address.optString("address"))
                if (cache) {
                    Provider.cacheLocation = CacheLocationBean(
                        address.optString("city"),
                        address.optString("cityCode"),
                        location.latitude.toString(),
                        location.longitude.toString(),
                        address.optString("district"),
                        address.optString("districtCode")
                    )
                }
                callback(CODE_SUCCESS, result)
            }
        }
    }

    /**
     * The address of a point: result holds province, city, cityCode, district, districtCode and address. On failure
     * code is the server's (or a network error's) code and msg says why.
     */
    fun geo2Address(lat: Double, lng: Double, callback: (code: Int, msg: String, result: JSONObject?) -> Unit) {
        scope.launch {
            val res = original { MapNet.geo2Address(lat, lng) }
            val data = res.data
            if (res.code == ServerDataStatus.CODE_200.code && data != null) {
                callback(CODE_SUCCESS, "", JSONObject(GsonUtils.toJson(data)))
            } else {
                callback(if (res.code == CODE_SUCCESS) CODE_NO_LOCATION else res.code, res.msg ?: "", null)
            }
        }
    }

    private fun hasPermission(context: Context) =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

    /**
     * The newest last-known location of any provider, else the first fix of an enabled provider within TIMEOUT, else
     * null; block runs on the main thread.
     */
    @SuppressLint("MissingPermission")
    private fun requestLocation(context: Context, block: (Location?) -> Unit) {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        if (manager == null) {
            mainHandler.post { block(null) }
            return
        }
        val last = manager.allProviders
            .mapNotNull { runCatching { manager.getLastKnownLocation(it) }.getOrNull() }
            .maxByOrNull { it.time }
        if (last != null) {
            mainHandler.post { block(last) }
            return
        }
        val providers = manager.getProviders(true).filter { it != LocationManager.PASSIVE_PROVIDER }
        if (providers.isEmpty()) {
            mainHandler.post { block(null) }
            return
        }
        var done = false
        lateinit var timeout: Runnable
        val listener = object : LocationListener {
            override fun onLocationChanged(location: Location) = finish(location)

            override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

            override fun onProviderEnabled(provider: String) {}

            override fun onProviderDisabled(provider: String) {}

            fun finish(location: Location?) {
                if (done) return
                done = true
                manager.removeUpdates(this)
                mainHandler.removeCallbacks(timeout)
                block(location)
            }
        }
        timeout = Runnable { listener.finish(null) }
        providers.forEach { manager.requestLocationUpdates(it, 0L, 0f, listener, Looper.getMainLooper()) }
        mainHandler.postDelayed(timeout, TIMEOUT)
    }
}
