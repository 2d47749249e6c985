/*
 * Tests the home screen: user name and level, the recent-orders list and opening one order,
 * switching nets, the quick-function grid filtered by permissions, stepping the stats date, logout
 * confirmation, and the idle and background timeouts. home logs in unless that user is already
 * logged in, launches HomeActivity and keeps it in the home field. started and backdate read and
 * change that same instance.
 */
package com.garmevex.wuliu

import android.content.ComponentCallbacks2
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.garmevex.wuliu.databinding.ActivityHomeBinding
import com.garmevex.wuliu.ui.HomeActivity
import com.garmevex.wuliu.ui.LoginActivity
import com.garmevex.wuliu.ui.OrderDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.time.LocalDate

/** 首页（用户与级别、网点切换、快捷功能、统计日期、最近运单、退出登录与超时） */
class HomeTest : AppTest() {

    private lateinit var home: HomeActivity

    /** 以 user 登录（已登录则沿用）并打开首页 */
    private fun home(user: String): ActivityHomeBinding {
        // Keeping an existing session lets a test add orders as the user first and then open home
        // without logging in again.
        if (UserSession.currentUser?.username != user) loginAs(user)
        home = launch(HomeActivity::class.java)
        return ActivityHomeBinding.bind(root(home))
    }

    private fun ActivityHomeBinding.cells() =
        (0 until gridQuick.childCount).map { gridQuick.getChildAt(it) }.associateBy { it.text(R.id.tvFuncName) }

    /**
     * nextStartedActivity removes the intent it reads, so a second call returns the next start or
     * null.
     */
    private fun started() = shadowOf(home).nextStartedActivity.component!!.className

    /** 把首页记下的某个时间往前拨 minutes 分钟 */
    private fun backdate(field: String, minutes: Long) = HomeActivity::class.java.getDeclaredField(field)
        .apply { isAccessible = true }.let { it.setLong(home, it.getLong(home) - Duration.ofMinutes(minutes).toMillis()) }

    @Test
    fun home_showsUserOpensRecentOrderAndSwitchesNet() {
        loginAs("company")
        // Six orders get waybills 100001 to 100006. Only the five newest are shown, so row 0 is
        // 100006 and its order_id extra is 6.
        repeat(6) { addOrder("N02") }
        val b = home("company")
        assertEquals("company 业务主体", "${b.tvUsername.text} ${b.tvUserLevel.text}")
        // 最近运单只取 5 票，最新在前；点一行打开详情
        waitFor("最近运单") { b.rvRecentOrders.count() == 5 }
        val row = b.rvRecentOrders.row(0)
        assertEquals("100006", row.text(R.id.tvWaybillNo))
        row.performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(OrderDetailActivity::class.java.name, intent.component!!.className)
        assertEquals(6, intent.getIntExtra("order_id", 0))
        // 企业用户有两个网点：切到深圳，替身的会话与本地会话都跟着变
        assertTrue(b.spinnerNet.isEnabled)
        b.spinnerNet.setSelection(1)
        waitFor("切换网点") { UserSession.currentNet == "N02" }
        // StubServer holds exactly one session, and its net changed along with the local one.
        assertEquals("N02", server.sessions.values.single().net)
        assertEquals("网点已切换", toast())
    }

    /** 快捷功能按查看权限过滤；网点下拉：管理员三个网点可切，只有一个网点的站长被锁 */
    @Test
    fun home_gridFollowsViewPermsAndSpinnerFollowsNets() {
        assertEquals(setOf("新增运单", "运单列表", "提货签收", "商品管理", "打印设置", "操作日志", "修改密码", "退出登录"),
            home("clerk").cells().keys)
        val admin = home("admin")
        // The admin sees 13 cells, against the clerk's 8 listed above.
        assertEquals(13, admin.cells().size)
        assertTrue(admin.spinnerNet.isEnabled && admin.spinnerNet.count == 3)
        val manager = home("manager")
        assertFalse(manager.spinnerNet.isEnabled)
        assertEquals(1, manager.spinnerNet.count)
    }

    /** 统计日期：▶ 不能越过今天；◀ 显示昨天的日期并按昨天统计 */
    @Test
    fun home_statsDateNeverPassesToday() {
        loginAs("manager")
        addOrder("N01")
        val b = home("manager")
        // Value of the first stats cell, or null while the grid is still empty.
        fun opened() = b.gridStats.getChildAt(0)?.text(R.id.tvStatValue)
        settle()
        assertEquals("1", opened())
        // Stepping forward from today is refused with a toast, and the label stays on today.
        b.btnNextDay.performClick()
        assertEquals("不能选择未来日期", toast())
        assertEquals("今天", b.tvStatDate.text.toString())
        settle()
        b.btnPrevDay.performClick()
        // The previous day shows as an ISO date. Its count is 0 because the only order was made
        // today.
        assertEquals(LocalDate.now().minusDays(1).toString(), b.tvStatDate.text.toString())
        settle()
        assertEquals("0", opened())
    }

    /** 退出登录先确认：取消不退，确定后会话清空并回登录页 */
    @Test
    fun home_logoutAsksFirst() {
        val b = home("manager")
        b.cells().getValue("退出登录").performClick()
        // The negative button keeps the session.
        clickDialog(AlertDialog.BUTTON_NEGATIVE)
        assertTrue(UserSession.isLoggedIn())
        b.cells().getValue("退出登录").performClick()
        clickDialog()
        waitFor("退出") { home.isFinishing }
        assertFalse(UserSession.isLoggedIn())
        // Confirmed logout also clears the server-side session.
        assertTrue(server.sessions.isEmpty())
        assertEquals(LoginActivity::class.java.name, started())
    }

    /** 会话检查每分钟一次：未满 30 分钟不动，超过 30 分钟无操作则退回登录页 */
    @Test
    fun home_logsOutAfter30IdleMinutes() {
        home("manager")
        val looper = shadowOf(Looper.getMainLooper())
        // One minute of looper time runs one session check. Nothing has been idle for 30 minutes
        // yet, so the user stays logged in.
        looper.idleFor(Duration.ofMinutes(1))
        assertTrue(UserSession.isLoggedIn())
        backdate("lastActiveTime", 30)
        // With lastActiveTime 30 minutes earlier, the next check logs out, shows the timeout toast
        // and starts LoginActivity.
        looper.idleFor(Duration.ofMinutes(1))
        assertEquals("登录已超时，请重新登录", toast())
        assertFalse(UserSession.isLoggedIn())
        assertTrue(home.isFinishing)
        assertEquals(LoginActivity::class.java.name, started())
    }

    /** 离开首页 31 分钟：在其他页面算有操作，回来不退；整个应用退到后台那么久，回到首页立即退回登录页 */
    @Test
    fun home_logsOutOnReturnAfter30MinutesInBackground() {
        loginAs("manager")
        // Keeps the controller so the test can drive pause, stop, restart and resume itself.
        val c = Robolectric.buildActivity(HomeActivity::class.java).setup()
        home = c.get()
        settle()
        c.pause().stop()
        backdate("lastActiveTime", 31)
        c.restart().resume()
        // A stop and resume with lastActiveTime 31 minutes back does not log out.
        assertTrue(UserSession.isLoggedIn())
        c.pause().stop()
        // Only after onTrimMemory reports the UI hidden does backdating hiddenAt make the next
        // resume log out.
        home.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN)
        backdate("hiddenAt", 31)
        c.restart().resume()
        assertEquals("登录已超时，请重新登录", toast())
        assertFalse(UserSession.isLoggedIn())
        assertEquals(LoginActivity::class.java.name, started())
    }
}
