package com.valbetor.shanxian.testing

import android.content.Context
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.valbetor.core.provider.Provider
import com.valbetor.network.ApiClient
import com.valbetor.network.Config
import com.valbetor.network.OauthNet
import com.valbetor.server.StubServer
import com.valbetor.shanxian.model.UserBean
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Runs the backend replacement on a free loopback port for one test and points the app at it ("sx_config"). */
class BackendRule : ExternalResource() {
    lateinit var server: StubServer

    override fun before() {
        server = StubServer.start(0)
        // SPUtils keeps its preferences across the tests of a JVM: each test starts with none kept (a city picked, ...)
        Provider.clearCacheData()
        RuntimeEnvironment.getApplication().getSharedPreferences("sx_config", Context.MODE_PRIVATE).edit()
            .putString("API_HOST", server.baseUrl())
            .putString("H5_HOST", server.baseUrl())
            .putString("WEB_HOST", server.baseUrl())
            .commit()
    }

    /** The app's calls still on their way answer in this test, so their results reach no later test's start. */
    override fun after() {
        val end = System.currentTimeMillis() + 5_000
        while (callsInFlight() > 0 && System.currentTimeMillis() < end) Thread.sleep(10)
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
    }

    /** Signs a user in by phone as the login screen does: the server's SMS code, then its tokens kept by Config. */
    fun login(tel: String): UserBean = runBlocking {
        OauthNet.sendSMS(tel)
        val user = OauthNet.authorizationPhone(tel, server.smsCode(tel), "", "").data!!
        Config.saveToken(user.oauth?.token, user.oauth?.refresToken)
        Provider.setUserId(user.id.toString())
        user
    }

    /** Signs a user in with a completed profile (name, gender, birthday: match cards show only those), as saveUserInfo keeps it. */
    fun loginWithProfile(tel: String, name: String, gender: Int = 1): Long {
        val user = login(tel)
        runBlocking { com.valbetor.network.UserNet.saveUserInfo(com.valbetor.shanxian.model.SaveUserInfoParams(name = name, gender = gender, birthday = "1998-05-01")) }
        return user.id!!
    }

    /** A moment with one uploaded photo, published by the signed-in user; its id as the server holds it. */
    fun postMoment(folder: org.junit.rules.TemporaryFolder, title: String, body: String? = null, topicIds: List<String>? = null): String = runBlocking {
        val png = folder.newFile("photo.png").also { javax.imageio.ImageIO.write(java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", it) }
        val photo = com.valbetor.network.FileNet.uploadPicBySingle(com.valbetor.shanxian.model.upload.MediaUploadParams(png.path,
            com.valbetor.shanxian.model.upload.MediaUploadParams.ImageSource.MOMENT.code)).data!!
        com.valbetor.network.MomentNet.publishMomentV2(com.valbetor.shanxian.model.PublishMomentParamsV2().apply {
            this.title = title
            body?.let { this.body = it }
            this.photo = listOf(photo.photoId.toString())
            topicIds?.let { this.topicIds = it }
        })
        server.store().find("moments") { it.get("title").asString == title }.single().get("id").asString
    }
}

/** Signs the user in to the messages system as the login screens do (cMsgId and its Base64). */
fun imLogin(user: UserBean) {
    com.valbetor.shanxian.im.IMHelper.logout()
    val id = user.cMsgId!!
    var done = false
    com.valbetor.shanxian.im.IMHelper.login(id, android.util.Base64.encodeToString(id.toByteArray(), android.util.Base64.DEFAULT).replace("\n", ""),
        { done = true }, { code, msg -> throw AssertionError("IM login failed: $code $msg") })
    waitUntil { done }
}

/**
 * Runs the main looper until condition holds (network answers arrive on other threads); with tickMs > 0 its clock also
 * moves on by that much each round, so animations and delayed posts run.
 */
/** How many calls of the app's (ApiClient's client) are on their way. */
fun callsInFlight() = (ApiClient::class.java.getDeclaredField("client").apply { isAccessible = true }
    .get(ApiClient) as OkHttpClient).dispatcher.runningCallsCount()

fun waitUntil(timeoutMs: Long = 10_000, tickMs: Long = 0, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        if (tickMs > 0) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(tickMs))
        else shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
    }
}

/** The first value the LiveData delivers. */
fun <T> LiveData<T>.await(): T {
    var value: T? = null
    var set = false
    val observer = Observer<T> { value = it; set = true }
    observeForever(observer)
    waitUntil { set }
    removeObserver(observer)
    @Suppress("UNCHECKED_CAST")
    return value as T
}

/** Saves what the activity's window shows as target/screens/NAME.png (Robolectric's native graphics). */
fun saveScreen(activity: android.app.Activity, name: String): java.io.File {
    val root = activity.window.decorView
    val bitmap = android.graphics.Bitmap.createBitmap(root.width, root.height, android.graphics.Bitmap.Config.ARGB_8888)
    root.draw(android.graphics.Canvas(bitmap))
    val file = java.io.File("target/screens", "$name.png")
    file.parentFile!!.mkdirs()
    file.outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
    return file
}

/** Answers the album (SxPhotosActivity) that the activity has just opened: one picture, written to file, is picked. */
fun pickInAlbum(activity: android.app.Activity, file: java.io.File) {
    val album = shadowOf(activity).nextStartedActivityForResult
    org.junit.Assert.assertEquals(com.valbetor.shanxian.album.ui.SxPhotosActivity::class.java.name, album.intent.component?.className)
    file.writeBytes(java.util.Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="))
    shadowOf(activity).receiveResult(album.intent, android.app.Activity.RESULT_OK, android.content.Intent()
        .putParcelableArrayListExtra("DATA", arrayListOf(com.valbetor.shanxian.album.models.album.entity.Photo(path = file.path))))
}

/** Picks value on the wheel of the picker dialog just opened (ListPicker) and confirms it. */
fun pickOnWheel(value: String) {
    val window = org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView
    fun android.view.View.wheel(): android.widget.NumberPicker? = this as? android.widget.NumberPicker
        ?: (this as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).wheel() } }
    window.wheel()!!.apply { this.value = displayedValues.indexOf(value) }
    val confirm = ArrayList<android.view.View>()
    window.findViewsWithText(confirm, "确定", android.view.View.FIND_VIEWS_WITH_TEXT)
    confirm.single().tap()
}

/** The texts on screen of the views with this id below this view. */
fun android.view.View.shownTexts(id: Int): List<String> =
    listOfNotNull((this as? android.widget.TextView)?.takeIf { it.id == id && it.isShown }?.text?.toString()) +
        ((this as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).shownTexts(id) } } ?: emptyList())

/** Whether a view with this text is on screen below this view. */
fun android.view.View.showsText(text: String) =
    ArrayList<android.view.View>().also { findViewsWithText(it, text, android.view.View.FIND_VIEWS_WITH_TEXT) }.any { it.isShown }

/** NavActivity started as the app starts it (NavActivity.startIntent) at the destination of the graph nav. */
fun openNav(nav: Int, destination: Int, args: android.os.Bundle = android.os.Bundle()): com.valbetor.core.view.NavActivity =
    org.robolectric.Robolectric.buildActivity(com.valbetor.core.view.NavActivity::class.java,
        com.valbetor.core.view.NavActivity.startIntent(RuntimeEnvironment.getApplication(), nav, destination, args)).setup().get()

/** Taps the view as a user would: it must be on screen. */
fun android.view.View.tap() {
    check(isShown) { "${resources.getResourceEntryName(id.takeIf { it > 0 } ?: android.R.id.empty)} is not shown" }
    performClick()
}

/**
 * A public team for the seed's script 201 at store 101, tomorrow at 15:00, started as the publish page starts it
 * (PublishOrganizeVM.createOrganize) by the signed-in user: it holds the user's unpaid order.
 */
fun startTeam(): com.valbetor.shanxian.model.CreateOrganizeResBean {
    val vm = com.valbetor.shanxian.vm.PublishOrganizeVM(
        com.valbetor.shanxian.repository.PublishOrganizeRepository(), com.valbetor.shanxian.repository.ScriptRepository()
    )
    vm.createParams.apply {
        playId = "201"
        shopId = "101"
        open = 1
        start.time = java.text.SimpleDateFormat("yyyy-MM-dd").format(java.util.Date(System.currentTimeMillis() + 86_400_000L)) + " 15:00"
        start.custom = 1
    }
    return vm.createOrganize().await().data!!
}
