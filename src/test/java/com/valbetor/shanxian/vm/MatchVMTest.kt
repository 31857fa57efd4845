/*
 * Checks swipe matching through MatchVM and related view models against the test backend. Users
 * are created with loginWithProfile, and the acting user is switched by a later login. A like
 * becomes a match only when both sides have liked, and a greeting is refused before that. The card
 * list drops users already slid, and a saved filter narrows it.
 */
package com.valbetor.shanxian.vm

import com.valbetor.shanxian.model.UpdateMatchFilterParams
import com.valbetor.shanxian.repository.MatchFilterRepository
import com.valbetor.shanxian.repository.MatchRepository
import com.valbetor.shanxian.repository.MineRepository
import com.valbetor.shanxian.testing.BackendRule
import com.valbetor.shanxian.testing.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Swipe-match: cards, likes both ways make a match, the match list. */
@RunWith(RobolectricTestRunner::class)
class MatchVMTest {
    @get:Rule
    val backend = BackendRule()

    /**
     * JUnit builds a new test instance for each test, so each test gets its own view model.
     */
    private val vm = MatchVM(MatchRepository(), MineRepository())

    @Test
    fun twoUsersLikingEachOtherBecomeAMatch() {
        val a = backend.loginWithProfile("13800000021", "阿青")
        val b = backend.loginWithProfile("13800000022", "阿白")

        backend.login("13800000021")
        // A one-sided like is not a match, and a greeting before a match is refused.
        assertEquals(false, vm.slideUser(b.toString(), 1).await().data!!.successful)
        assertNotEquals(200, vm.sayHello(b.toString(), 1, "你好").await().code)

        backend.login("13800000022")
        val res = vm.slideUser(a.toString(), 1).await().data!!
        assertEquals(true, res.successful)
        // The result names the matched user, here the first one.
        assertEquals(a, res.userId)

        val matches = MatchListVm(MatchRepository())
        matches.getListData(1)
        // The match list of the second user holds only the first user's name.
        assertEquals(listOf("阿青"), matches.dataLiveData.await().data!!.nonNullList.map { it.name })
        assertEquals(200, vm.sayHello(a.toString(), 1, "你好").await().code)
    }

    @Test
    fun cardsLeaveOutUsersAlreadySlid() {
        backend.loginWithProfile("13800000023", "阿红")
        val b = backend.loginWithProfile("13800000024", "阿绿")
        backend.loginWithProfile("13800000025", "阿紫")

        backend.login("13800000023")
        assertTrue("阿绿" in cards())
        // A slide with 0 also removes the user from the cards, while the third user stays.
        vm.slideUser(b.toString(), 0).await()
        assertFalse("阿绿" in cards())
        assertTrue("阿紫" in cards())
    }

    @Test
    fun cardsHonourTheSavedFilter() {
        backend.loginWithProfile("13800000026", "阿黄", gender = 2)
        backend.loginWithProfile("13800000027", "阿蓝", gender = 1)
        backend.loginWithProfile("13800000028", "阿橙", gender = 1)

        // The third user, logged in last, sees the other two but not themselves.
        assertEquals(setOf("阿黄", "阿蓝"), cards().toSet())
        val filter = MatchFilterVM(MatchFilterRepository())
        // After takeOff = 1 is saved, only the user saved with gender 2 remains among the cards.
        assertEquals(200, filter.updateUserMatchFilter(UpdateMatchFilterParams(takeOff = 1)).await().code)
        assertEquals(listOf("阿黄"), cards())
    }

    /**
     * Returns the names of the current cards for fixed coordinates in list order. The !! fails the
     * test on a missing body or list.
     */
    private fun cards() = vm.getMatchList("120.1450", "30.2775", "").await().data!!.list!!.map { it.name }
}
