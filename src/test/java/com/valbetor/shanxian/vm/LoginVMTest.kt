/*
 * Runs the SMS login through LoginVM against the test backend. It sends a code, checks that a
 * wrong code is refused with its message, and logs in with the right one. After the token is
 * saved, a direct UserNet call must return the same user.
 */
package com.valbetor.shanxian.vm

import com.valbetor.network.Config
import com.valbetor.network.UserNet
import com.valbetor.shanxian.repository.LoginRepository
import com.valbetor.shanxian.repository.UploadRepository
import com.valbetor.shanxian.testing.BackendRule
import com.valbetor.shanxian.testing.await
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginVMTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun phoneLoginWithTheServersCodeGivesATokenThatTheNextCallCarries() {
        val vm = LoginVM(LoginRepository(), UploadRepository())
        val tel = "13800000001"
        assertEquals(200, vm.sendSMS(tel).await().code)

        val code = backend.server.smsCode(tel)
        // Builds a wrong code by adding one to the last digit modulo 10, so 123456 becomes 123457
        // and 123459 becomes 123450. It therefore always differs from the real code.
        val wrong = vm.login(tel, code.dropLast(1) + (code.last() - '0' + 1) % 10).await()
        assertNotEquals(200, wrong.code)
        assertEquals("验证码错误", wrong.msg)

        val user = vm.login(tel, code).await().data!!
        // The token is saved here, and the UserNet call that follows must carry it to be answered
        // as this user.
        Config.saveToken(user.oauth?.token, user.oauth?.refresToken)
        val me = runBlocking { UserNet.queryUserInfo() }
        assertEquals(200, me.code)
        assertEquals(user.id, me.data?.userId)
    }
}
