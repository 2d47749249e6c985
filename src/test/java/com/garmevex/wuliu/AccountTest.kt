/*
 * Tests the change-password screen and checks that the printer-settings and operation-log screens
 * open with their titles. It also calls the user-info and net-list APIs directly. pwdScreen logs
 * in as manager and opens the screen from the home grid. fill types the three fields and clicks
 * submit. The local login helper then probes which password StubServer now accepts.
 */
package com.garmevex.wuliu

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.garmevex.wuliu.api.ApiClient
import com.garmevex.wuliu.databinding.ActivityChangePwdBinding
import com.garmevex.wuliu.model.ApiResponse
import com.garmevex.wuliu.model.LoginData
import com.garmevex.wuliu.ui.ChangePwdActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** 修改密码、打印设置、操作日志、尚无页面使用的 ApiClient 调用 */
class AccountTest : AppTest() {

    /**
     * Logs in as manager with the given password and returns the raw response without saving a
     * session. This lets a test ask whether a password is accepted.
     */
    private fun login(pwd: String) = call<ApiResponse<LoginData>>("登录") { ApiClient.login("manager", pwd, it) }

    private fun pwdScreen(): Pair<ChangePwdActivity, ActivityChangePwdBinding> {
        loginAs("manager")
        val a = openFromHome<ChangePwdActivity>("修改密码")
        return a to ActivityChangePwdBinding.bind(root(a))
    }

    private fun ActivityChangePwdBinding.fill(old: String, new: String, confirm: String) {
        // Fills old, new and confirm in one step and submits, so each call is one full attempt.
        etOldPwd.setText(old); etNewPwd.setText(new); etConfirmPwd.setText(confirm)
        btnSubmit.performClick()
    }

    @Test
    fun changePassword_nextLoginNeedsNewOne() {
        val (a, b) = pwdScreen()
        b.fill("manager123", "newpass1", "newpass1")
        waitFor("页面关闭") { a.isFinishing }
        assertEquals("密码修改成功", toast())
        // After the change the old password is refused and the new one works.
        assertFalse(login("manager123").isSuccess)
        assertTrue(login("newpass1").isSuccess)
    }

    @Test
    fun changePassword_refusesMismatchAndWrongOld() {
        val (a, b) = pwdScreen()
        b.fill("manager123", "newpass1", "newpass2")
        // Mismatched new passwords are caught on the screen and shown as an error on the confirm
        // field.
        assertEquals("两次输入的新密码不一致", b.etConfirmPwd.error)
        // 没有发请求：按钮未被禁用
        assertTrue(b.btnSubmit.isEnabled)

        // This attempt passes the local check, so the request reaches the server, which refuses
        // the wrong old password.
        b.fill("wrong", "newpass1", "newpass1")
        waitFor("服务器拒绝") { toast() == "原密码错误" }
        assertTrue(b.btnSubmit.isEnabled)
        // After the refusal the progress bar is hidden and the screen stays open. The next line
        // confirms the password did not change.
        assertEquals(View.GONE, b.progressBar.visibility)
        assertFalse(a.isFinishing)
        assertTrue(login("manager123").isSuccess)
    }

    @Test
    fun printerOpensWithTitle() {
        loginAs("clerk")
        assertEquals("打印设置", openFromHome<AppCompatActivity>("打印设置").supportActionBar!!.title)
    }

    @Test
    fun logOpensWithTitle() {
        loginAs("clerk")
        assertEquals("操作日志", openFromHome<AppCompatActivity>("操作日志").supportActionBar!!.title)
    }

    @Test
    fun userInfoAndNetList() {
        loginAs("company")
        val info = call<ApiResponse<LoginData>>("用户信息") { ApiClient.getUserInfo(it) }.data!!
        assertEquals("company", info.user!!.username)
        // For the company user, getUserInfo reports N01 as the current net. The net list must
        // match the three entries exactly.
        assertEquals("N01", info.currentNet)
        val nets = call<ApiResponse<Map<String, String>>>("网点列表") { ApiClient.getNetList(it) }.data!!
        assertEquals(mapOf("N01" to "广州总部", "N02" to "深圳网点", "N03" to "东莞网点"), nets)
    }
}
