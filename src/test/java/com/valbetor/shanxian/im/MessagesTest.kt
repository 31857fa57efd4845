/*
 * Drives the messages tab and the chat screen from start to finish against the server that
 * BackendRule starts for each test. The order of the backend.login calls decides who acts, because
 * the app uses the tokens of the last user who logged in. The first user logs in only to get his
 * UserBean, the second logs in and acts, and then the first logs in again to see the result.
 * imLogin signs that user in to the messages system. openMessagesTab builds MainActivity, opens
 * the tab and waits for the single expected conversation. Activities that the app starts are taken
 * from the application's shadow and built by hand.
 */
package com.valbetor.shanxian.im

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valbetor.shanxian.R
import com.valbetor.shanxian.im.manage.IMManage
import com.valbetor.shanxian.im.net.IMNet
import com.valbetor.shanxian.im.view.chat.ChatActivity
import com.valbetor.shanxian.repository.UserRepository
import com.valbetor.shanxian.testing.BackendRule
import com.valbetor.shanxian.testing.await
import com.valbetor.shanxian.testing.imLogin
import com.valbetor.shanxian.testing.waitUntil
import com.valbetor.shanxian.view.main.MainActivity
import com.valbetor.shanxian.vm.FollowVM
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The messages tab and the chat, over the IM stand-in of the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class MessagesTest {
    /**
     * The rule starts the server before each test, points the app's hosts at it, and stops it
     * afterwards.
     */
    @get:Rule
    val backend = BackendRule()

    /**
     * This is a getter, so each use reads the application of the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Starts the home screen as the login does and opens its messages tab once it lists the one conversation. */
    private fun openMessagesTab(lastMessage: String): RecyclerView {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        main.findViewById<View>(R.id.ll_msg).performClick()
        waitUntil {
            // The list is looked up again each round because it does not exist until the tab's
            // fragment has been created, so the null-safe isShown check is needed.
            val list = main.findViewById<RecyclerView>(R.id.im_conv_rv)
            // Matching the last message as well as the count waits until the row has been updated
            // with the newest message, not only listed.
            list?.isShown == true && list.childCount == 1 &&
                list.getChildAt(0).findViewById<TextView>(R.id.im_ic_msg).text.toString() == lastMessage
        }
        return main.findViewById(R.id.im_conv_rv)
    }

    @Test
    fun aMessageSentInTheChatShowsInThePeersConversationListAsUnread() {
        // Bob logs in first only to get his cMsgId and sxId. Alice logs in last, so the app sends
        // with her tokens.
        val bob = backend.login("13800000012")
        val alice = backend.login("13800000011")
        imLogin(alice)

        // startChat only queues an intent on the application. The chat screen is built from the
        // next started activity taken from the application's shadow.
        ChatActivity.startChat(app, bob.cMsgId!!, "", "Bob")
        val chat = Robolectric.buildActivity(ChatActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        chat.findViewById<EditText>(R.id.im_chat_input).setText("今晚组局吗")
        chat.findViewById<View>(R.id.im_chat_send).performClick()
        // One adapter item means the sent message reached the chat list, and the input field is
        // then expected to be empty.
        waitUntil { chat.findViewById<RecyclerView>(R.id.im_chat_rv).adapter!!.itemCount == 1 }
        assertEquals("", chat.findViewById<EditText>(R.id.im_chat_input).text.toString())
        // The test waits for Alice's own conversation to carry the message before switching users,
        // so that Bob's login does not race the send.
        waitUntil { IMManage.conversations.value?.singleOrNull()?.lastMessage == "今晚组局吗" }

        // Logging in again makes Bob's tokens the app's tokens, and imLogin logs the previous
        // messages user out before signing Bob in.
        backend.login("13800000012")
        imLogin(bob)
        val row = openMessagesTab("今晚组局吗").getChildAt(0)
        // No profile name was set, so the peer's name is expected as 用户 followed by the sender's
        // sxId.
        assertEquals("用户${alice.sxId}", row.findViewById<TextView>(R.id.im_ic_name).text.toString())
        assertEquals("1", row.findViewById<TextView>(R.id.im_ic_unread).text.toString())
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.im_ic_unread).visibility)
    }

    @Test
    fun openingTheConversationShowsTheMessageAndClearsItsUnreadCount() {
        val bob = backend.login("13800000012")
        val alice = backend.login("13800000011")
        imLogin(alice)
        // Here the message goes straight through IMNet with Alice's session, and the chat screen
        // is not used.
        runBlocking { IMNet.sendMessage(IMHelper.session, bob.cMsgId!!, "几点开车") }
        backend.login("13800000012")
        imLogin(bob)
        val list = openMessagesTab("几点开车")
        assertEquals("1", list.getChildAt(0).findViewById<TextView>(R.id.im_ic_unread).text.toString())

        // Clicking the row starts ChatActivity, and the test checks the class name of the intent
        // before building the screen from it.
        list.getChildAt(0).performClick()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, next.component?.className)
        val chat = Robolectric.buildActivity(ChatActivity::class.java, next).setup().get()
        val messages = chat.findViewById<RecyclerView>(R.id.im_chat_rv)
        waitUntil { messages.childCount == 1 }
        assertEquals("几点开车", messages.getChildAt(0).findViewById<TextView>(R.id.im_chat_text).text.toString())
        // The list belongs to MainActivity, which is still alive, so its badge becoming GONE shows
        // that opening the chat cleared the unread count.
        waitUntil { list.getChildAt(0).findViewById<View>(R.id.im_ic_unread).visibility == View.GONE }
    }

    @Test
    fun aNewFollowerShowsInTheNewFansConversation() {
        val bob = backend.login("13800000012")
        val alice = backend.login("13800000011")
        // Alice, the logged-in user, follows Bob. The await call takes the first value of the
        // LiveData, and a code of 200 is the success that the test expects.
        assertEquals(200, FollowVM(UserRepository()).followUser(bob.id.toString(), true, "").await().code)

        backend.login("13800000012")
        imLogin(bob)
        // The follow shows as its own conversation named 新的粉丝, and its last message reads 用户, then
        // the follower's sxId, then 关注了你.
        val row = openMessagesTab("用户${alice.sxId}关注了你").getChildAt(0)
        assertEquals("新的粉丝", row.findViewById<TextView>(R.id.im_ic_name).text.toString())
    }
}
