/*
 * Base class for the Robolectric tests. Before each test a new StubServer starts,
 * ApiClient.BASE_URL points at it, and UserSession is cleared. After each test the server stops.
 * Robolectric's main looper only runs when idled, while OkHttp answers on real threads and posts
 * to it. So waitFor and settle alternate idling the looper with short sleeps until a condition
 * holds. The other helpers log in, launch activities or open them from home, add orders, and read
 * toasts, dialogs and list rows.
 */
package com.garmevex.wuliu

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.garmevex.wuliu.api.ApiClient
import com.garmevex.wuliu.model.ApiResponse
import com.garmevex.wuliu.model.LoginData
import com.garmevex.wuliu.stub.StubServer
import com.garmevex.wuliu.ui.HomeActivity
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * 测试的共同部分：每个测试自己起一个后端替身，ApiClient 指向它，会话清空。
 * OkHttp 在真实线程上回调，再投递到主线程：waitFor 一边空转主线程一边等。
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    /**
     * Assigned anew in startBackend for every test, so tests share no server data.
     */
    lateinit var server: StubServer

    @Before
    fun startBackend() {
        server = StubServer.start(0)
        ApiClient.BASE_URL = server.baseUrl
        // UserSession is global state. Clearing it stops a login from one test leaking into the
        // next.
        UserSession.logout()
    }

    @After
    fun stopBackend() {
        server.stop()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun waitFor(what: String, cond: () -> Boolean) {
        // Ten-second limit. The failure message includes the latest toast, which often explains
        // why the condition never held.
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            // Idling first lets posted callbacks run before the check. The 10 ms sleep gives
            // OkHttp threads time to finish.
            idle()
            if (cond()) return
            if (System.currentTimeMillis() > deadline) fail("等待超时：$what toast=${toast()}")
            Thread.sleep(10)
        }
    }

    /** 等到 ApiClient 没有进行中的请求，且回调都已在主线程跑完（页面常同时发出几个请求） */
    fun settle() {
        @Suppress("UNCHECKED_CAST")
        val client = (ApiClient::class.java.getDeclaredField("client\$delegate").apply { isAccessible = true }
            .get(ApiClient) as Lazy<OkHttpClient>).value
        waitFor("请求结束") {
            // Callbacks run during idle may start new requests, so the running count must be zero
            // both before and after idling.
            val running = client.dispatcher.runningCallsCount()
            idle()
            running == 0 && client.dispatcher.runningCallsCount() == 0
        }
    }

    /** 经由 ApiClient 调用一次，等回调到达并返回它收到的回复 */
    fun <T> call(what: String, api: ((T?) -> Unit) -> Unit): T {
        // A null r means no reply yet, so a callback that delivers null makes waitFor time out.
        var r: T? = null
        api { r = it }
        waitFor(what) { r != null }
        return r!!
    }

    /** 经由 ApiClient 与替身登录，像登录页那样保存会话 */
    fun loginAs(username: String, password: String = "${username}123"): LoginData {
        val d = call<ApiResponse<LoginData>>("登录 $username") { ApiClient.login(username, password, it) }.data!!
        UserSession.save(d.user!!, d.currentNet, d.netList ?: emptyMap(), d.viewPerms ?: emptyList(), d.operatePerms ?: emptyList())
        return d
    }

    /** 启动一页，并等它开页时发出的请求（onCreate、onResume、下拉框初次选中各一次）都回来 */
    fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T =
        (if (intent == null) Robolectric.buildActivity(cls) else Robolectric.buildActivity(cls, intent)).setup().get()
            .also { settle() }

    /** 从首页的快捷功能格子点开一页，按首页发出的 Intent 启动它 */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> openFromHome(name: String): T {
        val home = launch(HomeActivity::class.java)
        val grid = home.findViewById<ViewGroup>(R.id.gridQuick)
        val cell = (0 until grid.childCount).map { grid.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvFuncName).text == name }
        cell.performClick()
        // nextStartedActivity removes the intent it returns. Launching its component class with
        // that same intent keeps the extras the home screen put in.
        val intent = shadowOf(home).nextStartedActivity
        assertNotNull("首页没有打开 $name", intent)
        return launch(Class.forName(intent.component!!.className) as Class<T>, intent)
    }

    /** 页面根视图，供 ActivityXxxBinding.bind(root(activity)) 取绑定 */
    fun root(activity: Activity): View = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

    /**
     * Null until any toast has been shown.
     */
    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    /**
     * The cast fails if the latest dialog is not an AlertDialog.
     */
    fun dialog(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog

    /** 点对话框的按钮（AlertDialog.BUTTON_POSITIVE 等） */
    fun clickDialog(which: Int = AlertDialog.BUTTON_POSITIVE) {
        dialog().getButton(which).performClick()
        idle()
    }

    /** 让列表排版后取第 position 行的视图 */
    fun RecyclerView.row(position: Int): View {
        // Lays the list out at 1080 × 4000 px so view holders exist. Without a layout pass
        // findViewHolderForAdapterPosition returns null, and rows below 4000 px still do, failing
        // the !!.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    fun RecyclerView.count(): Int = adapter!!.itemCount

    fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()

    fun orders(): List<MutableMap<String, Any?>> = server.orders

    /** 经由 ApiClient.addOrder 开一票（与开单页发送的参数相同） */
    fun addOrder(target: String, sender: String = "张三", goods: String = "纸箱", num: Int = 2, price: Double = 10.0,
                 payType: String = "receiver", collect: Double = 0.0): String {
        call<ApiResponse<Map<String, Any>>>("开单") { ApiClient.addOrder(mapOf(
            "open_net" to UserSession.currentNet, "target_net" to target, "waybill_no" to "",
            "sender_name" to sender, "sender_tel" to "", "receiver_name" to "李四", "receiver_tel" to "13800000000",
            "receiver_address" to "", "pick_type" to "self", "pay_type" to payType, "remark" to "",
            "freight" to 0.0, "deliver_fee" to 0.0, "transfer_fee" to 0.0, "collect_goods" to collect, "insured_amount" to 0.0,
            "goods" to listOf(mapOf("name" to goods, "num" to num, "price" to price, "weight" to 1.0, "goods_type" to "normal")),
            "need_print" to 0), it) }
        // Reads the number back from the server's last recorded order, so an empty waybill_no in
        // the request is answered with an assigned one.
        return orders().last()["waybill_no"] as String
    }
}
