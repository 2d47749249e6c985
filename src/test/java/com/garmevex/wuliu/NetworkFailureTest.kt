/*
 * Checks that the login and vehicle list screens recover when every request fails. Before each
 * test the API base URL is pointed at a loopback port that has just been freed, so calls cannot
 * connect. Each test then waits for the failure toast and checks the state the screen is left in.
 */
package com.garmevex.wuliu

import com.garmevex.wuliu.api.ApiClient
import com.garmevex.wuliu.databinding.ActivityLoginBinding
import com.garmevex.wuliu.databinding.ActivityVehicleBinding
import com.garmevex.wuliu.model.User
import com.garmevex.wuliu.ui.LoginActivity
import com.garmevex.wuliu.ui.VehicleActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import java.net.ServerSocket

/** 登录与列表页的网络失败：请求失败时回调得到 null，页面要恢复并提示 */
class NetworkFailureTest : AppTest() {

    @Before
    fun pointAtClosedPort() {
        // 取一个空闲端口再关掉，此处无人监听
        val port = ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1")).use { it.localPort }
        ApiClient.BASE_URL = "http://127.0.0.1:$port/api/api.php"
    }

    @Test
    fun login_networkFailureToastsAndReenablesButton() {
        val b = ActivityLoginBinding.bind(root(launch(LoginActivity::class.java)))
        b.etUsername.setText("manager"); b.etPassword.setText("manager123")
        b.btnLogin.performClick()
        waitFor("失败提示") { toast() == "网络请求失败，请检查网络或服务器地址" }
        assertTrue(b.btnLogin.isEnabled)
        assertEquals("登 录", b.btnLogin.text.toString())
        assertFalse(UserSession.isLoggedIn())
    }

    @Test
    fun listScreen_networkFailureEndsRefreshAndToasts() {
        // The session is saved directly instead of logging in, because a login request would also
        // fail against the closed port.
        UserSession.save(User(id = 3, username = "manager", userLevel = 3, bindNet = "N02"), "N02", emptyMap(), emptyList(), emptyList())
        val b = ActivityVehicleBinding.bind(root(launch(VehicleActivity::class.java)))
        waitFor("失败提示") { toast() == "加载失败" }
        assertFalse(b.swipeRefresh.isRefreshing)
    }
}
