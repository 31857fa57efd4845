/*
 * Covers two pages reached from the messages tab: the interaction list after a like, and the
 * creation of a group chat. Each test builds MainActivity, opens its messages tab and waits for
 * exactly one conversation row. nextPage takes the next started activity from the application's
 * shadow, checks that it is a NavActivity and builds it. The app acts for whichever user logged in
 * through BackendRule last. A moment is written straight into the server's store, and the created
 * group is checked there as well.
 */
package com.valbetor.shanxian.im

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.valbetor.core.view.NavActivity
import com.valbetor.shanxian.R
import com.valbetor.shanxian.im.net.IMNet
import com.valbetor.shanxian.im.view.chat.ChatActivity
import com.valbetor.shanxian.repository.MomentRepository
import com.valbetor.shanxian.testing.BackendRule
import com.valbetor.shanxian.testing.await
import com.valbetor.shanxian.testing.imLogin
import com.valbetor.shanxian.testing.tap
import com.valbetor.shanxian.testing.waitUntil
import com.valbetor.shanxian.view.main.MainActivity
import com.valbetor.shanxian.vm.MomentVM
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The message centre's own pages: the interaction messages and a new group chat. */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
    @get:Rule
    val backend = BackendRule()

    private val app get() = RuntimeEnvironment.getApplication()

    /** The home screen's messages tab, once it lists one conversation. */
    private fun openMessagesTab(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        main.findViewById<View>(R.id.ll_msg).performClick()
        // The null-safe call lets the loop run before the tab's list has been inflated. Only the
        // count of rows is checked, not their content.
        waitUntil { main.findViewById<RecyclerView>(R.id.im_conv_rv)?.let { it.isShown && it.childCount == 1 } == true }
        return main
    }

    /** The NavActivity page the messages tab has just started. */
    private fun nextPage(): NavActivity {
        // nextStartedActivity takes the queued intent off the shadow, so each call needs exactly
        // one page to have been started since the previous call.
        val next = shadowOf(app).nextStartedActivity
        assertEquals(NavActivity::class.java.name, next.component?.className)
        return Robolectric.buildActivity(NavActivity::class.java, next).setup().get()
    }

    @Test
    fun aLikeOnMyMomentIsListedOnTheInteractionPageAndReadOnceOpened() {
        val alice = backend.login("13800000881")
        // The moment is inserted into the server store with Alice as its owner. The returned
        // object carries the id that the store assigned.
        val moment = backend.server.store().insert("moments", JsonObject().apply { addProperty("userId", alice.id) })
        val bob = backend.login("13800000882")
        // Bob is the logged-in user at this point, so the like comes from him and targets Alice's
        // moment.
        assertEquals(1, MomentVM(MomentRepository()).thumb(1, moment.get("id").asString, alice.id.toString()).await().data)

        // Alice logs in again so that her messages tab lists the interaction.
        backend.login("13800000881")
        imLogin(alice)
        val row = openMessagesTab().findViewById<RecyclerView>(R.id.im_conv_rv).getChildAt(0)
        assertEquals("互动消息", row.findViewById<TextView>(R.id.im_ic_name).text.toString())
        // tap fails unless the row is shown, and then clicks it, which starts the interaction
        // page.
        row.tap()

        val page = nextPage()
        val messages = page.findViewById<RecyclerView>(R.id.im_sys_rv)
        waitUntil { messages.childCount == 1 }
        // The entry reads 用户, then the liker's sxId, then 赞了你的动态.
        assertEquals("用户${bob.sxId}赞了你的动态", messages.getChildAt(0).findViewById<TextView>(R.id.im_sys_text).text.toString())
        // The row belongs to the MainActivity that is still alive, so its badge hiding shows that
        // opening the page marked the message as read.
        waitUntil { row.findViewById<View>(R.id.im_ic_unread).visibility == View.GONE }
    }

    @Test
    fun aGroupMadeWithAChatPartnerOpensItsChat() {
        val bob = backend.login("13800000884")
        val alice = backend.login("13800000883")
        imLogin(alice)
        // Sending a message makes Bob Alice's chat partner, so he is the single row on the tab and
        // the single person offered on the group page.
        runBlocking { IMNet.sendMessage(IMHelper.session, bob.cMsgId!!, "拼个车吗") }
        val main = openMessagesTab()
        main.findViewById<View>(R.id.im_conv_create_group).tap()

        val page = nextPage()
        val people = page.findViewById<RecyclerView>(R.id.im_cg_rv)
        waitUntil { people.childCount == 1 }
        // Tapping the row picks Bob. After the name is set, tapping the core module's action_text
        // view submits the group.
        people.getChildAt(0).tap()
        page.findViewById<EditText>(R.id.im_cg_name).setText("周六本格车")
        page.findViewById<View>(com.valbetor.core.R.id.action_text).tap()

        // The page finishing means the group was created, and it then started the group's
        // ChatActivity.
        waitUntil { page.isFinishing }
        val chat = shadowOf(app).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, chat.component?.className)
        // single requires that exactly one group was stored. It must carry the typed name and two
        // members.
        val group = backend.server.store().table("imGroups").values.single()
        assertEquals("周六本格车", group.get("name").asString)
        assertEquals(2, group.getAsJsonArray("members").size())
    }
}
