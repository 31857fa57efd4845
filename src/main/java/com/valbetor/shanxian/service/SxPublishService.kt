/*
 * Runs queued publish requests for moments and evaluations in the background. Each request arrives
 * as the serializable "data" extra of a start intent and is appended to requestQueue; if no drain
 * loop is running, a coroutine on the IO dispatcher starts polling the queue one request at a
 * time. For each request, local media paths are uploaded through FileNet and entries that are
 * already numeric are kept, then the result goes to MomentNet, and the request's state is written
 * into the shared publish cache in Provider.cacheData, matched by preId. isUploading is the flag
 * shared between the start path and the drain loop, and mHandler is where notifications and the
 * jump to the ground page run.
 */
package com.valbetor.shanxian.service

import android.app.Service
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.core.app.NotificationCompat
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.NotificationUtils
import com.blankj.utilcode.util.ThreadUtils
import com.google.gson.reflect.TypeToken
import com.valbetor.core.network.ServerDataStatus
import com.valbetor.core.provider.Provider
import com.valbetor.core.widget.showToast
import com.valbetor.network.FileNet
import com.valbetor.network.MomentNet
import com.valbetor.shanxian.R
import com.valbetor.shanxian.databinding.FragmentGroundBinding
import com.valbetor.shanxian.model.BasePublishBean
import com.valbetor.shanxian.model.PublishEvaParams
import com.valbetor.shanxian.model.PublishMomentParams
import com.valbetor.shanxian.model.PublishMomentParamsV2
import com.valbetor.shanxian.model.upload.MediaUploadParams
import com.valbetor.shanxian.view.main.MainActivity
import com.valbetor.shanxian.view.main.ground.GroundFragment
import com.valbetor.shanxian.view.main.ground.PlanetFragment
import com.valbetor.shanxian.widget.navigation.HomeBottomTabWidget
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.LinkedList

class SxPublishService : Service() {

    /**
     * FIFO of pending requests: onStartCommand offers at the tail and the drain loop polls from
     * the head, so requests publish in arrival order. Typed as Any because it holds whatever
     * serializable extra arrived.
     */
    private val requestQueue = LinkedList<Any>()

    /**
     * Set true by the drain loop when it takes a request, and false when it finds the queue empty
     * or catches an exception. onStartCommand reads it to decide whether a new loop must be
     * launched.
     */
    private var isUploading = false

    /**
     * Creation time in milliseconds, used by verifyPublish to measure how long the service has
     * been running.
     */
    private var serviceActiveTime = 0L

    override fun onCreate() {
        super.onCreate()
        //记录开启服务的时刻
        serviceActiveTime = System.currentTimeMillis()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Intents without a "data" extra are ignored. Otherwise the payload is queued first, and only
     * then is a loop started, so a loop already running also sees the new item.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val data = intent?.getSerializableExtra("data")
        if (data != null) {
            requestQueue.offer(data)
            if (!isUploading) {
                publish()
            }
            //评价同步主页
            val isSync = if (data is PublishEvaParams) data.isSyn else null
            // Example: a PublishEvaParams with isSyn 1, or any PublishMomentParamsV2, schedules
            // the ground-page switch 500 ms later. An evaluation with isSyn 0 or null does not
            // change pages.
            if ((data is PublishEvaParams && isSync != null && isSync == 1) || data is PublishMomentParamsV2) {
                mHandler.sendEmptyMessageDelayed(0, 500)
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Built while the service is constructed, on the looper of that thread, so message handling
     * runs there and not on the IO coroutine. What 0 switches to the ground page, and what 1 shows
     * a notification from the "title" and "msg" bundle entries.
     */
    private val mHandler: Handler = object : Handler(Looper.myLooper()!!) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                0 -> {
                    toGroundPage()
                }
                1 -> {
                    // Every notification uses id 4095, so a later failure notice replaces an
                    // earlier one that is still shown.
                    NotificationUtils.notify(4095) { builder: NotificationCompat.Builder ->
                        builder.setLargeIcon(
                            BitmapFactory.decodeResource(
                                resources,
                                R.mipmap.ic_launcher
                            )
                        )
                        builder.setSmallIcon(R.mipmap.ic_logo_sx)
                        builder.setContentTitle(msg.data.getString("title"))
                        builder.setContentText(msg.data.getString("msg"))
                        builder.setDefaults(NotificationCompat.DEFAULT_ALL)
                    }
                }
            }
        }
    }

    /**
     * Does nothing unless the top activity is MainActivity and it has the HomeBottomTabWidget.
     * Otherwise it simulates a tap on the ll_gc tab view inside that widget.
     */
    private fun toGroundPage() {
        val topActivity = ActivityUtils.getTopActivity()
        if (topActivity is MainActivity) {
            val mBottomTabWidget =
                topActivity.findViewById<HomeBottomTabWidget>(R.id.homeView)
            mBottomTabWidget?.let { widget ->
                widget.findViewById<View>(R.id.ll_gc)?.callOnClick()
                // The pager lookup waits 500 ms after the tap. If no PlanetFragment is attached by
                // then, the lambda returns without effect.
                widget.postDelayed({
                    val planetFragment = topActivity.supportFragmentManager.fragments
                        .filterIsInstance<PlanetFragment>()
                        .firstOrNull() ?: return@postDelayed
                    val mBinding = planetFragment.getViewBinding()
                    // Selects page index 2 of the PlanetFragment pager without a scroll animation;
                    // a missing binding or pager is skipped by the safe calls.
                    mBinding?.fgVp?.setCurrentItem(2, false)
                }, 500)
            }
        }
    }

    /**
     * Exceptions from the whole drain loop are caught and printed here, so none reach the caller;
     * the loop is marked stopped, so the next request starts it again.
     */
    private fun publish() {
        // Each launch runs the whole drain on an IO thread, away from the main thread, because
        // uploads and network calls are suspend calls made in sequence.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                verifyPublish()
            } catch (e: Exception) {
                e.printStackTrace()
                isUploading = false
            }
        }
    }

    /**
     * Takes one request, publishes it, then either calls itself for the next one or ends the loop.
     * With an empty queue it returns without touching isUploading.
     */
    private suspend fun verifyPublish() {
        if (requestQueue.isEmpty()) {
            return
        }
        isUploading = true
        // Only the two handled types do any work; any other queued object is removed and skipped.
        when (val poll = requestQueue.poll()) {
            is PublishMomentParamsV2 -> {
                publishMomentV2(poll)
            }
            is PublishEvaParams -> {
                publishEva(poll)
            }
        }

        if (requestQueue.isEmpty()) {
            val currentTimeMillis = System.currentTimeMillis()
            //开启服务未满3s时延时发送，满3s则直接发送
            if (currentTimeMillis - serviceActiveTime < 3 * 1000L) {
                // The delay is what remains of a 3000 ms window counted from onCreate. For
                // example, 1200 ms after creation the message waits 1800 ms; at 3000 ms or later
                // it is sent at once.
                mHandler.sendEmptyMessageDelayed(
                    2,
                    3 * 1000L - (currentTimeMillis - serviceActiveTime)
                )
            } else {
                mHandler.sendEmptyMessage(2)
            }
            // Cleared only once the queue is seen empty, so onStartCommand will launch a fresh
            // loop for the next request.
            isUploading = false
        } else {
            // Each further request is handled by another nested call, one level per queued item.
            verifyPublish()
        }
    }

    /**
     * Returns the server IDs of the files that uploaded successfully, as strings. An empty or null
     * path list, or a type other than 0 or 1, gives an empty list.
     */
    private suspend fun uploadMedia(paths: List<String>?, type: Int): List<String> {
        val list = mutableListOf<String>()
        if (paths.isNullOrEmpty()) {
            return list
        }
        when (type) {
            0 -> {
                // Type 0 uploads each image separately. A failed upload posts a notification and
                // adds nothing, so three paths with one failure give two IDs.
                paths.forEach {
                    val uploadPicBySingle = FileNet.uploadPicBySingle(
                        MediaUploadParams(
                            it, MediaUploadParams.ImageSource.MOMENT.code,
                            0
                        )
                    )
                    if (uploadPicBySingle.code == ServerDataStatus.CODE_200.code) {
                        // A missing photoId counts as 0, and any ID that is not positive is
                        // treated as a failed upload.
                        val value = uploadPicBySingle.data?.photoId ?: 0L
                        if (value > 0) {
                            list.add(value.toString())
                        } else {
                            notify("图片上传失败", uploadPicBySingle.msg)
                        }
                    } else {
                        notify("图片上传失败", uploadPicBySingle.msg)
                    }
                }
            }
            // Type 1 uploads only the first path as a video, and it succeeds only when a non-empty
            // videoId comes back.
            1 -> {
                val uploadVideoBySingle = FileNet.uploadVideoBySingle(
                    MediaUploadParams(
                        paths[0], MediaUploadParams.VideoSource.MOMENT.code,
                        1, false
                    )
                )
                if (uploadVideoBySingle.code == ServerDataStatus.CODE_200.code) {
                    val videoId = uploadVideoBySingle.data?.videoId
                    if (!videoId.isNullOrEmpty()) {
                        list.add(videoId)
                    } else {
                        notify("视频上传失败", uploadVideoBySingle.msg)
                    }
                } else {
                    notify("视频上传失败", uploadVideoBySingle.msg)
                }
            }
        }

        return list
    }

    /**
     * Publishes a queued PublishMomentParams. Local photo entries are replaced with upload IDs,
     * and then the cached entry with the same preId is either marked failed or published and
     * updated.
     */
    private suspend fun publishMoment() {
        if (requestQueue.isEmpty()) {
            return
        }
        isUploading = true
        // An empty poll returns without publishing anything.
        val publishMomentParams = (requestQueue.poll() ?: return) as PublishMomentParams
        publishMomentParams.run {
            //需要上传资源文件
            if (photo.isNotEmpty()) {
                if (type == 0) {
                    val photos = mutableListOf<String>()
                    for (path in photo) {
                        val uploadPicBySingle = FileNet.uploadPicBySingle(
                            MediaUploadParams(
                                path, MediaUploadParams.ImageSource.MOMENT.code,
                                0
                            )
                        )
                        // Failed image uploads are dropped from the list. A successful reply
                        // without data adds "0".
                        if (uploadPicBySingle != null
                            && uploadPicBySingle.code == ServerDataStatus.CODE_200.code
                        ) {
                            val photoId = uploadPicBySingle.data?.photoId ?: 0L
                            photos.add(photoId.toString())
                        }
                    }
                    // The photo list is replaced with the collected IDs, so it can end up shorter
                    // than the original paths.
                    photo = photos
                } else {
                    val uploadVideoBySingle = FileNet.uploadVideoBySingle(
                        MediaUploadParams(
                            photo[0], MediaUploadParams.ImageSource.MOMENT.code,
                            1, false
                        )
                    )
                    if (uploadVideoBySingle != null
                        && uploadVideoBySingle.code == ServerDataStatus.CODE_200.code
                    ) {
                        val videoId = uploadVideoBySingle.data?.videoId ?: ""
                        // Only a successful video upload replaces the list, so a failed one leaves
                        // the local path in place.
                        photo = listOf(videoId)
                    }
                }
            }
            //检测到有图片是本地资源，则保存起来
            val shouldCachePublishInfo = photo.any {
                !it.matches(Regex("-?\\d+(\\.\\d+)?"))
            }
            // Any entry that does not match a plain number, such as "12" or "-3.5", means a local
            // file was not replaced. The request is then only marked failed (status 1) in the
            // cache and is not sent to the server.
            if (shouldCachePublishInfo) {
                val cacheJson: String = Provider.cacheData.getString(Provider.SP_PUBLISH_CACHE)
                var cacheList: ArrayList<PublishMomentParams>
                try {
                    cacheList = GsonUtils.fromJson(
                        cacheJson,
                        object : TypeToken<ArrayList<PublishMomentParams>>() {}.type
                    )
                } catch (e: Exception) {
                    cacheList = arrayListOf()
                }
                // Only cached entries whose preId matches are changed; the request itself is not
                // added to the cache here.
                cacheList.forEach {
                    if (it.preId == publishMomentParams.preId) {
                        it.publishStatus = 1
                    }
                }
                try {
                    Provider.cacheData.put(Provider.SP_PUBLISH_CACHE, GsonUtils.toJson(cacheList))
                } catch (e: Exception) {
                    Provider.cacheData.put(
                        Provider.SP_PUBLISH_CACHE, if (cacheList is Array<*>) "[]" else "{}"
                    )
                }
            } else {
                // Sends the moment with the uploaded IDs. A null reply skips all of the result
                // handling that follows.
                val publishMoment = MomentNet.publishMoment(this)
                publishMoment?.let {
                    // Result handling runs on the UI thread, because it posts a notification and
                    // reads the activity and fragments.
                    ThreadUtils.runOnUiThread {
                        //发布失败
                        if (it.code != ServerDataStatus.CODE_200.code) {
                            NotificationUtils.notify(4095) { builder: NotificationCompat.Builder ->
                                builder.setSmallIcon(R.mipmap.ic_logo_sx)
                                builder.setContentTitle("发布闪拍失败")
                                builder.setContentText(it.msg)
                            }
                            val cacheJson: String = Provider.cacheData.getString(Provider.SP_PUBLISH_CACHE)
                            var cacheList: ArrayList<PublishMomentParams>
                            try {
                                cacheList = GsonUtils.fromJson(
                                    cacheJson,
                                    object : TypeToken<ArrayList<PublishMomentParams>>() {}.type
                                )
                            } catch (e: Exception) {
                                cacheList = arrayListOf()
                            }
                            cacheList.forEach { bean ->
                                if (bean.preId == publishMomentParams.preId) {
                                    bean.publishStatus = 1
                                }
                            }
                            try {
                                Provider.cacheData.put(Provider.SP_PUBLISH_CACHE, GsonUtils.toJson(cacheList))
                            } catch (e: Exception) {
                                Provider.cacheData.put(
                                    Provider.SP_PUBLISH_CACHE, if (cacheList is Array<*>) "[]" else "{}"
                                )
                            }

                        } else {
                            val cacheJson: String = Provider.cacheData.getString(Provider.SP_PUBLISH_CACHE)
                            var cacheList: ArrayList<PublishMomentParams>
                            try {
                                cacheList = GsonUtils.fromJson(
                                    cacheJson,
                                    object : TypeToken<ArrayList<PublishMomentParams>>() {}.type
                                )
                            } catch (e: Exception) {
                                cacheList = arrayListOf()
                            }
                            // On success, the cached entry with this preId is dropped, and the
                            // remaining list is written back only when it is not empty.
                            val map = cacheList.filter { bean ->
                                bean.preId != publishMomentParams.preId
                            }
                            if (map.isNotEmpty()) {
                                try {
                                    Provider.cacheData.put(Provider.SP_PUBLISH_CACHE, GsonUtils.toJson(map))
                                } catch (e: Exception) {
                                    Provider.cacheData.put(
                                        Provider.SP_PUBLISH_CACHE, if (map is Array<*>) "[]" else "{}"
                                    )
                                }
                            }
                        }
                        if (publishMomentParams.evaType > 0) {
                            val topActivity = ActivityUtils.getTopActivity()
                            if (topActivity is MainActivity) {
                                val planetFragments = topActivity.supportFragmentManager.fragments
                                    .filterIsInstance<PlanetFragment>()
                                if (planetFragments.isNotEmpty()) {
                                    val planetFragment = planetFragments[0]
                                    if (planetFragment.isResumed && planetFragment.isVisible) {
                                        val filter = planetFragment.fragments
                                            .filterIsInstance<GroundFragment>()
                                        if (filter.isNotEmpty()) {
                                            filter[0].isResumed && filter[0].isVisible
                                        }
                                    }
                                }
                            }
                        }
                    }

                }

            }
        }


    }

    /**
     * Numeric entries in mediaLocalPath are kept as they are, and each other entry is uploaded on
     * its own with data.type. Uploads that fail simply leave no ID behind.
     */
    private suspend fun publishMomentV2(data: PublishMomentParamsV2) {
        val mediaList = mutableListOf<String>()
        for (path in data.mediaLocalPath) {
            if (path.matches(Regex("-?\\d+(\\.\\d+)?"))) {
                mediaList.add(path)
            } else {
                val uploadMedia = uploadMedia(listOf(path), data.type)
                mediaList.addAll(uploadMedia)
            }
        }
        //上传图片数量为0
        if (mediaList.isEmpty()) {
            // No IDs at all, whether from an empty path list or from every upload failing, marks
            // the cached entry as failed without calling the server. updateUI is still called.
            cachePublishFailData(data)
            updateUI(data)
        } else {
            data.photo = mediaList
            val publishState = MomentNet.publishMomentV2(data)
            if (publishState.code == ServerDataStatus.CODE_200.code) {
                // Status 2 marks success and the entry leaves the cache; status 1 marks failure
                // and the entry is marked in the cache. Either way the request is handed to
                // updateUI.
                data.publishStatus = 2
                removePublishInfoFromCache(data)
            } else {
                data.publishStatus = 1
                cachePublishFailData(data)
                showToast(publishState.msg)
            }
            updateUI(data)
        }
    }

    /**
     * Uses the same media handling as publishMomentV2, but sends the request through
     * MomentNet.publishEva.
     */
    private suspend fun publishEva(data: PublishEvaParams) {
        val mediaList = mutableListOf<String>()
        for (path in data.mediaLocalPath) {
            if (path.matches(Regex("-?\\d+(\\.\\d+)?"))) {
                mediaList.add(path)
            } else {
                val uploadMedia = uploadMedia(listOf(path), data.type)
                mediaList.addAll(uploadMedia)
            }
        }
        //上传图片数量为0
        if (mediaList.isEmpty()) {
            cachePublishFailData(data)
        } else {
            data.photo = mediaList
            val publishState = MomentNet.publishEva(data)
            if (publishState.code == ServerDataStatus.CODE_200.code) {
                data.publishStatus = 2
                removePublishInfoFromCache(data)
            } else {
                data.publishStatus = 1
                cachePublishFailData(data)
                showToast(publishState.msg)
            }
        }
        // Only evaluations with isSyn equal to 1 are passed to the ground page, whatever the
        // outcome, matching the page switch in onStartCommand.
        if (data.isSyn != null && data.isSyn == 1) updateUI(data)
    }

    //缓存发布失败的数据
    private fun cachePublishFailData(data: BasePublishBean) {
        // The cache is read as a JSON list of BasePublishBean, and parse errors fall back to an
        // empty list. Entries whose preId matches get status 1, and the data bean is not added
        // when no entry matches.
        val cacheJson: String = Provider.cacheData.getString(Provider.SP_PUBLISH_CACHE)
        var cacheList: ArrayList<BasePublishBean>
        try {
            cacheList = GsonUtils
                .fromJson(
                    cacheJson,
                    object : TypeToken<ArrayList<BasePublishBean>>() {}.type
                )
        } catch (e: Exception) {
            cacheList = arrayListOf()
        }
        cacheList.forEach { bean ->
            if (bean.preId == data.preId) {
                bean.publishStatus = 1
            }
        }
        try {
            Provider.cacheData.put(Provider.SP_PUBLISH_CACHE, GsonUtils.toJson(cacheList), true)
        } catch (e: Exception) {
            Provider.cacheData.put(
                Provider.SP_PUBLISH_CACHE, if (cacheList is Array<*>) "[]" else "{}", true
            )
        }
    }

    private fun removePublishInfoFromCache(data: BasePublishBean) {
        // The inverse of cachePublishFailData: it rewrites the cache with every entry except those
        // sharing data's preId, even when that leaves an empty list.
        val cacheJson: String = Provider.cacheData.getString(Provider.SP_PUBLISH_CACHE)
        var cacheList: ArrayList<BasePublishBean>
        try {
            cacheList = GsonUtils
                .fromJson(
                    cacheJson,
                    object : TypeToken<ArrayList<BasePublishBean>>() {}.type
                )
        } catch (e: Exception) {
            cacheList = arrayListOf()
        }
        val filtered = cacheList.filter { bean ->
            bean.preId != data.preId
        }
        try {
            Provider.cacheData.put(Provider.SP_PUBLISH_CACHE, GsonUtils.toJson(filtered), true)
        } catch (e: Exception) {
            Provider.cacheData.put(
                Provider.SP_PUBLISH_CACHE, if (filtered is Array<*>) "[]" else "{}", true
            )
        }
    }

    @Synchronized
    private fun notify(
        title: String = "闪现",
        s: String?
    ) {
        // Failure notices are only posted here as message 1, 100 ms later; mHandler builds the
        // notification on its own looper. The default title is used when a caller passes none.
        val message = Message()
        message.what = 1
        message.data = bundleOf("title" to title, "msg" to s)
        mHandler.sendMessageDelayed(message, 100)
    }

    // 更新UI
    private fun updateUI(data: BasePublishBean) {
        // Runs on the UI thread because it reads fragment state and calls into a fragment.
        ThreadUtils.runOnUiThread {
            val topActivity = ActivityUtils.getTopActivity()
            if (topActivity is MainActivity) {
                val planetFragments = topActivity.supportFragmentManager.fragments
                    .filterIsInstance<PlanetFragment>()
                if (planetFragments.isNotEmpty()) {
                    val planetFragment = planetFragments[0]
                    if (planetFragment.isResumed && planetFragment.isVisible) {
                        val filter = planetFragment.fragments
                            .filterIsInstance<GroundFragment>()
                        // publishComplete is called only when the first PlanetFragment and its
                        // first GroundFragment child are both resumed and visible. Otherwise the
                        // result is not shown on screen, and only the cache reflects it.
                        if (filter.isNotEmpty() && filter[0].isResumed && filter[0].isVisible) {
                            filter[0].publishComplete(data)
                        }
                    }
                }
            }
        }
    }

}
