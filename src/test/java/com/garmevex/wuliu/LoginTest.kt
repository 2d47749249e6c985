/*
 * Tests the login screen: a successful login saves the session and opens home, and empty fields or
 * a wrong password keep the user on the screen. A login screen started while a session exists goes
 * straight to home. The last test uses SimpleCookieJar directly to check that cookies are kept per
 * name.
 */
package com.garmevex.wuliu

import android.view.View
import com.garmevex.wuliu.api.SimpleCookieJar
import com.garmevex.wuliu.databinding.ActivityLoginBinding
import com.garmevex.wuliu.ui.HomeActivity
import com.garmevex.wuliu.ui.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** 登录 */
class LoginTest : AppTest() {

    private fun binding(activity: LoginActivity) = ActivityLoginBinding.bind(root(activity))

    @Test
    fun login_savesSessionAndOpensHome() {
        val activity = launch(LoginActivity::class.java)
        val b = binding(activity)
        b.etUsername.setText("manager")
        b.etPassword.setText("manager123")
        b.btnLogin.performClick()
        // The button label changes right after the click, before any reply arrives.
        assertEquals("登录中...", b.btnLogin.text.toString())
        waitFor("进入首页") { activity.isFinishing }

        assertEquals("manager", UserSession.currentUser!!.username)
        // StubServer puts the manager on N02 after login.
        assertEquals("N02", UserSession.currentNet)
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun login_marksEmptyFieldsAndShowsServerRefusal() {
        val activity = launch(LoginActivity::class.java)
        val b = binding(activity)
        b.btnLogin.performClick()
        // Empty fields are flagged locally, username first, before any request is sent.
        assertEquals("请输入账号", b.etUsername.error)
        b.etUsername.setText("manager")
        b.btnLogin.performClick()
        assertEquals("请输入密码", b.etPassword.error)

        b.etPassword.setText("wrong")
        b.btnLogin.performClick()
        // The server's refusal is shown in tvError. The button is enabled again and no session is
        // saved.
        waitFor("错误提示") { b.tvError.visibility == View.VISIBLE }
        assertEquals("账号或密码错误", b.tvError.text.toString())
        assertTrue(b.btnLogin.isEnabled)
        assertFalse(UserSession.isLoggedIn())
    }

    @Test
    fun login_startedWhileLoggedInGoesStraightHome() {
        loginAs("clerk")
        // With a saved session, LoginActivity finishes at once and starts home.
        val activity = launch(LoginActivity::class.java)
        assertTrue(activity.isFinishing)
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /** 后来的回复另设一个 Cookie 时，登录得到的会话 Cookie 仍然留着，同名的才被替换 */
    @Test
    fun login_sessionCookieKeptWhenLaterReplySetsAnother() {
        // A new jar is used with no request made. Cookies replace one another only by name: the
        // second lang replaces the first, and the session cookie stays first.
        val jar = SimpleCookieJar()
        val url = server.baseUrl.toHttpUrl()
        fun set(cookie: String) = jar.saveFromResponse(url, listOf(Cookie.parse(url, cookie)!!))
        set("PHPSESSID=abc")
        set("lang=zh")
        set("lang=en")
        assertEquals(listOf("PHPSESSID=abc", "lang=en"), jar.loadForRequest(url).map { "${it.name}=${it.value}" })
    }
}
