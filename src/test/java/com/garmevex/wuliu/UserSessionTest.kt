/*
 * Tests UserSession's permission checks, net name lookup and persistence. A test saves a session,
 * and restart then clears the in-memory fields and calls the private load through reflection, as a
 * fresh process would. The assertions after a restart therefore show what was written to
 * SharedPreferences and what is read back.
 */
package com.garmevex.wuliu

import android.content.SharedPreferences
import com.garmevex.wuliu.model.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** 会话：权限、网点名称、重启后从 SharedPreferences 恢复 */
class UserSessionTest : AppTest() {

    private val clerk = User(id = 4, username = "clerk", userLevel = 4, bindNet = "N01")

    /** 进程重启后 object 重新初始化时做的事：从 SharedPreferences 读回 */
    private fun restart() {
        UserSession.currentUser = null
        UserSession.currentNet = ""
        UserSession.netList = emptyMap()
        UserSession.viewPerms = emptyList()
        UserSession.operatePerms = emptyList()
        // load is private, so it is called through reflection. The fields are cleared first, so
        // anything asserted afterwards must have come from storage.
        UserSession::class.java.getDeclaredMethod("load").apply { isAccessible = true }.invoke(UserSession)
    }

    @Test
    fun permissions_adminHasAllOthersOnlyTheirOwn() {
        UserSession.save(clerk, "N01", mapOf("N01" to "广州总部"), listOf("sign"), listOf("add_order"))
        assertTrue(UserSession.hasViewPerm("sign"))
        assertFalse(UserSession.hasViewPerm("finance"))
        assertTrue(UserSession.hasOperatePerm("add_order"))
        assertFalse(UserSession.hasOperatePerm("sign"))
        assertFalse(UserSession.isAdmin())

        // Level 1 counts as admin and passes permission checks it was never granted, even with
        // empty lists.
        UserSession.save(clerk.copy(userLevel = 1), "N01", emptyMap(), emptyList(), emptyList())
        assertTrue(UserSession.isAdmin())
        assertTrue(UserSession.hasViewPerm("finance"))
        assertTrue(UserSession.hasOperatePerm("vehicle"))
    }

    @Test
    fun netName_fallsBackToTheCode() {
        UserSession.save(clerk, "N01", mapOf("N01" to "广州总部"), emptyList(), emptyList())
        assertEquals("广州总部", UserSession.netName("N01"))
        assertEquals("N09", UserSession.netName("N09"))
    }

    @Test
    fun restart_restoresTheSavedSessionAndTheSwitchedNet() {
        UserSession.save(clerk, "N01", mapOf("N01" to "广州总部", "N02" to "深圳网点"), listOf("sign"), listOf("add_order"))
        // The net switched to here, not the one passed to save, is the one that must be restored.
        UserSession.updateCurrentNet("N02")
        restart()
        assertTrue(UserSession.isLoggedIn())
        assertEquals("clerk", UserSession.currentUser!!.username)
        assertEquals("N02", UserSession.currentNet)
        assertEquals("深圳网点", UserSession.netName("N02"))
        assertEquals(listOf("sign"), UserSession.viewPerms)
        assertEquals(listOf("add_order"), UserSession.operatePerms)

        UserSession.logout()
        restart()
        assertFalse(UserSession.isLoggedIn())
        assertEquals("", UserSession.currentNet)
    }

    @Test
    fun restart_keepsDefaultsForUnreadableFields() {
        UserSession.save(clerk, "N01", mapOf("N01" to "广州总部"), listOf("sign"), emptyList())
        // UserSession 自己持有的 SharedPreferences（测试进程里可能属于更早的 Application）
        @Suppress("UNCHECKED_CAST")
        val prefs = (UserSession::class.java.getDeclaredField("prefs\$delegate").apply { isAccessible = true }
            .get(UserSession) as Lazy<SharedPreferences>).value
        // The prefs property is lazy, so its backing field is the Lazy named prefs$delegate, and
        // its value is the instance UserSession writes to. The net list gets corrupt JSON, and
        // user gets an array where an object is expected.
        prefs.edit().putString("net_list", "{坏的").putString("user", "[1,2]").commit()
        restart()
        assertNull(UserSession.currentUser)
        assertTrue(UserSession.netList.isEmpty())
        // The unreadable fields fall back to null and empty, while the intact view permissions
        // still load, so one bad field does not discard the rest.
        assertEquals(listOf("sign"), UserSession.viewPerms)
    }
}
