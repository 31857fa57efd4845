/*
 * Signs a user in and builds server data through the network clients: a team, a coupons order, an
 * uploaded photo with a moment, and a bill inserted straight into the store. It maps destination
 * names to the bundles their callers pass. It then reflects over R.navigation and opens each graph
 * through NavActivity, once at its start and once per destination, collecting failures as text
 * instead of stopping at the first. open() runs, waits for and tears down one screen, and
 * Opened.check compares the current destination and visible fragment class with the graph's node.
 */
package com.valbetor.shanxian

import android.os.Bundle
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.navigation.NavGraph
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.google.gson.JsonObject
import com.valbetor.core.view.NavActivity
import com.valbetor.network.FileNet
import com.valbetor.network.MomentNet
import com.valbetor.network.UserNet
import com.valbetor.shanxian.model.CreateOrganizeParams
import com.valbetor.shanxian.model.PlayTagBean
import com.valbetor.shanxian.model.PrepayCouponsOrderParams
import com.valbetor.shanxian.model.PublishMomentParamsV2
import com.valbetor.shanxian.model.ShopInfoBean
import com.valbetor.shanxian.model.TopicBean
import com.valbetor.shanxian.model.upload.MediaUploadParams
import com.valbetor.shanxian.testing.BackendRule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Base64

/** Every graph in res/navigation opens through NavActivity at each of its destinations, with what its callers pass. */
@RunWith(RobolectricTestRunner::class)
class NavGraphsTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun everyGraphOpensAtEachDestinationWithTheArgumentsItsCallersPass() {
        // What callers hand on comes from a signed-in user's own data on the server.
        val me = backend.login("13800000111")
        // Destinations that take a user id get it as a String.
        val userId = me.id.toString()
        // The start time is two days ahead, formatted as yyyy-MM-dd HH:mm.
        val start = LocalDateTime.now().plusDays(2).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"))
        // The team is created for play 201 at shop 101, the same ids the bundles below pass.
        // data!! fails at once if the server returns nothing.
        val team = runBlocking {
            UserNet.createOrganize(CreateOrganizeParams(playId = "201", shopId = "101", start = CreateOrganizeParams.Start(start)))
        }.data!!
        // This order makes queryOrderListByPage return at least one entry. first() fails if the
        // list is empty.
        runBlocking { UserNet.appCreateCouponsOrder(PrepayCouponsOrderParams("301", "101", 1, "39.9")) }
        val order = runBlocking { UserNet.queryOrderListByPage(1, 10, null) }.data!!.nonNullList.first()
        val store = backend.server.store()
        // The decoded bytes are written to a temp file, so uploadPicBySingle has a real path to
        // send.
        val photo = File.createTempFile("moment", ".png").apply {
            writeBytes(Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg=="))
        }
        runBlocking {
            // The moment's photo refers to the id that the upload returned.
            val upload = FileNet.uploadPicBySingle(MediaUploadParams(photo.path, MediaUploadParams.ImageSource.MOMENT.code)).data!!
            MomentNet.publishMomentV2(PublishMomentParamsV2().apply {
                title = "周末组局"; body = "来玩雾港来信"; this.photo = listOf(upload.photoId.toString())
            })
        }
        // The moment is looked up in the server store by user id, and last() takes the last match.
        // Its id becomes the targetId of moment detail.
        val moment = store.find("moments") { it.get("userId").asLong == me.id }.last()
        // A paid order leaves a bill; payment can't be had here, so the bill is put on the server's side.
        val bill = store.insert("walletBills", JsonObject().apply {
            // tradeOrder ties the bill to the order fetched above.
            addProperty("userId", me.id); addProperty("tradeType", 0); addProperty("tradeName", "雾港来信")
            addProperty("money", 168.0); addProperty("changeType", 0); addProperty("tradeState", 1); addProperty("payMethod", 1)
            addProperty("tradeOrder", order.code); addProperty("shopOrder", "迷雾侦探社(西湖店)")
            addProperty("createTime", System.currentTimeMillis())
        })
        // The same tags list serves the label and tag destinations of both graphs that hold them.
        val tags = arrayListOf(PlayTagBean(11, "社牛"))

        // Destination id name ("graph/destination" where callers differ by graph, "graph" for startUp without a
        // destination) -> the arguments its callers pass.
        val args = mapOf(
            "nav_login" to bundleOf("fromPage" to "SplashActivity"),
            "login_bind" to bundleOf("type" to 1),
            "nav_login/fragment_label" to null,
            "profile_navigation/fragment_label" to bundleOf("labels" to tags, "fromPage" to "ProfileFragment"),
            "nav_login/tag_check" to null,
            "profile_navigation/tag_check" to bundleOf("fromPage" to "ProfileFragment", "tags" to tags),
            "profile_upload_avatar" to bundleOf("avatar" to ""),
            "profile_edit" to bundleOf("pfe" to 1, "content" to "爱玩推理本"),
            "personal_bill_detail" to bundleOf("id" to bill.get("id").asString),
            "fragment_moment_detail" to bundleOf("targetId" to moment.get("id").asString),
            "fragment_topic_moement" to bundleOf("topic" to TopicBean(505, "周末组局")),
            "fragment_evaluation_publish" to bundleOf("EVA_KEY" to "STORE", "TARGET_ID" to "101"),
            "nav_search_result" to bundleOf("KEYWORDS" to "雾港"),
            "fragment_match_user_detail" to bundleOf("userId" to userId),
            "fragment_script_detail" to bundleOf("playId" to "201"),
            "fragment_store_detail" to bundleOf("shopId" to "101"),
            "fragment_evaluation" to bundleOf("targetId" to "101", "sourceType" to 1, "storeScore" to ShopInfoBean()),
            "fragment_store_organizing" to bundleOf("shopId" to "101"),
            "fragment_order_detail" to bundleOf("orderType" to order.type, "combineCode" to order.code),
            "fragment_order_pay_way" to bundleOf(
                "shopId" to order.shopId.toString(), "combineCode" to order.code, "payType" to order.type,
                "fromPage" to "OrderItemFragment"
            ),
            "fragment_organize_detail" to bundleOf("teamId" to team.team!!.id.toString()),
            "fragment_publish_organize_v2" to bundleOf("playId" to "201", "storeId" to "101", "startTime" to System.currentTimeMillis()),
            "fragment_script_lib_v2" to bundleOf("fromPage" to "PublishOrganizeFragmentV2", "shopId" to 101L),
            "fragment_check_store" to bundleOf("playId" to 201L),
            "fragment_script_organize" to bundleOf("playId" to "201"),
            "fragment_organize_pay" to bundleOf("fromPage" to "PublishOrganizeFragmentV2", "createInfo" to team),
            "fragment_publish_organize" to bundleOf("playId" to "201"),
            "fragment_script_lib" to bundleOf("fromPage" to "PublishOrganizeFragment"),
            "fragment_publish_organize_pay" to bundleOf("playId" to "201", "storeId" to "101"),
            "fragment_follow_organize_player" to bundleOf("teamId" to team.team!!.id.toString()),
            "leader_board_fragment_v2" to bundleOf("rankingType" to 2),
            "fragment_related" to bundleOf("tagName" to "情感", "tagId" to 1L),
            "fragment_like_me" to bundleOf("KEY" to 0),
            "fragment_mine_follow" to bundleOf("PAGE_TYPE" to "PAGE_FANS"),
            "fragment_mine_impression" to bundleOf("userId" to userId),
            "fragment_coupons_detail" to bundleOf("couponId" to "301", "shopId" to "101"),
            "fragment_coupons_buy" to bundleOf("shopId" to "101", "couponId" to "301"),
            "fragment_report" to bundleOf("targetId" to userId, "reportType" to 0),
        )

        val context = RuntimeEnvironment.getApplication()
        val failures = mutableListOf<String>()
        var opened = 0
        val used = mutableSetOf<String>()
        // Each field of the generated R.navigation class is one graph. field.name is the resource
        // name used as an args key.
        for (field in R.navigation::class.java.fields) {
            // The field is static, so it is read with a null receiver.
            val graphId = field.getInt(null)
            // The graph's own start first (startUp without a destination), then each destination in it.
            used += field.name
            // Destination 0 opens the graph at its start, and that screen is checked against
            // startDestination. If the open fails, continue skips the graph's destinations.
            val graph = open(graphId, 0, args[field.name], field.name, failures)?.also {
                it.check(it.graph.startDestination, field.name, failures)
            }?.graph ?: continue
            for (destination in graph) {
                val name = context.resources.getResourceEntryName(destination.id)
                // Example: tag_check in nav_login uses the key nav_login/tag_check because that
                // key is in args. fragment_report has no graph-qualified entry, so its bare name
                // is used. A name with no entry opens with null arguments.
                val key = "${field.name}/$name".takeIf { it in args } ?: name
                // Recording every key used lets the check after the loop list args entries that no
                // destination reached.
                used += key
                open(graphId, destination.id, args[key], "${field.name}/$name", failures)?.let {
                    it.check(destination.id, "${field.name}/$name", failures)
                    opened++
                }
            }
        }
        // All failures are reported together in one assertion message.
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
        assertTrue("destinations callers open that no graph holds: ${args.keys - used}", used.containsAll(args.keys))
        // Guards against the loop passing without opening anything, for example when reflection
        // finds no graphs.
        assertTrue(opened > 70)
    }

    /** What the activity showed: its graph, the current destination and the class of the fragment on screen. */
    private class Opened(val graph: NavGraph, val current: Int?, val shown: String?) {
        /**
         * findNode resolves the id inside the graph, and the cast takes it as a fragment
         * destination. A wrong current id or a wrong visible class is recorded as text, not
         * thrown.
         */
        fun check(destinationId: Int, name: String, failures: MutableList<String>) {
            val expected = (graph.findNode(destinationId) as FragmentNavigator.Destination).className
            if (current != destinationId || shown != expected) failures += "$name: shows $shown instead of $expected"
        }
    }

    /** Starts NavActivity as startUp does, lets the screen load its data, and closes it again. */
    private fun open(graphId: Int, destinationId: Int, args: Bundle?, name: String, failures: MutableList<String>): Opened? {
        val context = RuntimeEnvironment.getApplication()
        val intent = NavActivity.startIntent(context, graphId, destinationId, args)
        val controller = Robolectric.buildActivity(NavActivity::class.java, intent)
        // Any throwable during setup or waiting becomes one failure entry with at most 12 stack
        // lines. The null result makes the caller skip its checks.
        return try {
            val activity = controller.setup().get()
            // The user looks at the screen for a few seconds while its data arrives.
            repeat(30) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(10)
            }
            val host = activity.supportFragmentManager.findFragmentById(com.valbetor.core.R.id.core_nav_host) as NavHostFragment
            // check throws IllegalStateException, so a screen that finished itself while loading
            // lands in the catch as a failure.
            check(!activity.isFinishing) { "closed itself" }
            // Only a primary fragment whose view is shown counts. Otherwise shown stays null and
            // check reports the mismatch.
            val shown = host.childFragmentManager.primaryNavigationFragment?.takeIf { it.view?.isShown == true }
            Opened(host.navController.graph, host.navController.currentDestination?.id, shown?.javaClass?.name)
        } catch (e: Throwable) {
            failures += "$name: ${e.stackTraceToString().lines().take(12).joinToString("\n    ")}"
            null
        } finally {
            // Teardown runs after success and after failure alike, and its own errors are recorded
            // under a separate label.
            try {
                controller.pause().stop().destroy()
                // Five seconds of looper time let work posted during destroy run before the next
                // screen opens.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            } catch (e: Throwable) {
                failures += "$name after closing: ${e.stackTraceToString().lines().take(12).joinToString("\n    ")}"
            }
        }
    }
}
