/*
 * Runs the home screen that follows login: a user header with a net picker, a grid of quick
 * functions filtered by permission, dashboard stats for a day the user can pick, and the five
 * latest orders. An idle timeout runs alongside the screen. onUserInteraction stamps
 * lastActiveTime, and onTrimMemory records when the app's whole UI is hidden. onResume resets the
 * baseline and starts sessionChecker, which re-posts itself every minute until onPause removes it.
 * Stats and recent orders load in onCreate and again on each resume while a user is logged in. Net
 * switching is handed to HomeActivityNetSelectedListener and logout to HomeActivityLogoutClosure.
 */
package com.garmevex.wuliu.ui

import android.content.ComponentCallbacks2
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.garmevex.wuliu.R
import com.garmevex.wuliu.UserSession
import com.garmevex.wuliu.adapter.OrderAdapter
import com.garmevex.wuliu.api.ApiClient
import com.garmevex.wuliu.databinding.ActivityHomeBinding
import com.garmevex.wuliu.model.DashboardStats
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class HomeActivity : AppCompatActivity() {

    private lateinit var binding: ActivityHomeBinding
    private lateinit var orderAdapter: OrderAdapter
    /**
     * The day whose stats are shown; the previous and next buttons change it in place, while the
     * today button and the future-date clamp replace it.
     */
    private var statDate = Calendar.getInstance()

    // 会话超时检查：Handler定时器，每分钟检查一次
    private val sessionHandler    = Handler(Looper.getMainLooper())
    private var lastActiveTime    = System.currentTimeMillis()
    private val sessionTimeoutMs  = 30 * 60 * 1000L   // 30分钟无操作超时
    /**
     * Set only by TRIM_MEMORY_UI_HIDDEN, and cleared on the next resume.
     */
    private var hiddenAt          = 0L                 // 整个应用退到后台的时间，0 表示没有

    /**
     * Idle time is now minus lastActiveTime, e.g. last activity 31 minutes ago gives more than 30
     * minutes, so the user is logged out and sent to LoginActivity. The return skips the re-post,
     * which ends the loop; otherwise, including when no user is logged in, the checker
     * re-schedules itself in 60 seconds.
     */
    private val sessionChecker = object : Runnable {
        override fun run() {
            if (UserSession.isLoggedIn()) {
                val idle = System.currentTimeMillis() - lastActiveTime
                if (idle > sessionTimeoutMs) {
                    UserSession.logout()
                    Toast.makeText(this@HomeActivity, "登录已超时，请重新登录", Toast.LENGTH_LONG).show()
                    startActivity(Intent(this@HomeActivity, LoginActivity::class.java))
                    finish()
                    return
                }
            }
            sessionHandler.postDelayed(this, 60 * 1000L)  // 每分钟检查
        }
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        lastActiveTime = System.currentTimeMillis()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // This level is delivered when the app's whole UI goes to the background, not when moving
        // to another activity inside the app, so in-app navigation leaves hiddenAt at 0.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) hiddenAt = System.currentTimeMillis()
    }

    override fun onResume() {
        super.onResume()
        // 从其他页面返回算作有操作；从后台返回时，无操作时间从退到后台时算起
        lastActiveTime = if (hiddenAt > 0) hiddenAt else System.currentTimeMillis()
        // Cleared so that a later return from an in-app page counts as fresh activity.
        hiddenAt = 0
        // Calling run directly checks at once and posts the next check, giving one chain per
        // resume.
        sessionChecker.run()  // 立即检查一次，之后每分钟检查
        if (UserSession.isLoggedIn()) {
            loadStats()
            loadRecentOrders()
        }
    }

    override fun onPause() {
        super.onPause()
        // Removes the pending post so no checks run while paused; onResume restarts the chain.
        sessionHandler.removeCallbacks(sessionChecker)
    }

    // 快捷功能定义：key -> 中文名 -> 图标
    private val quickFuncs = listOf(
        Triple("add_order",   "新增运单",    R.drawable.ic_add_order),
        Triple("order_list",  "运单列表",    R.drawable.ic_order_list),
        Triple("arrive",      "到货确认",    R.drawable.ic_arrive),
        Triple("sign",        "提货签收",    R.drawable.ic_sign),
        Triple("dispatch",    "运单配载",    R.drawable.ic_dispatch),
        Triple("customer",    "客户管理",    R.drawable.ic_customer),
        Triple("vehicle",     "车辆管理",    R.drawable.ic_vehicle),
        Triple("goods",       "商品管理",    R.drawable.ic_goods),
        Triple("finance",     "财务对账",    R.drawable.ic_finance),
        Triple("printer",     "打印设置",    R.drawable.ic_printer),
        Triple("log",         "操作日志",    R.drawable.ic_log),
        Triple("change_pwd",  "修改密码",    R.drawable.ic_password),
        Triple("logout",      "退出登录",    R.drawable.ic_logout)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content is set before the login check, so the redirect below happens after the layout is
        // inflated.
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 未登录跳转登录页
        if (!UserSession.isLoggedIn()) {
            startActivity(Intent(this, LoginActivity::class.java))
            // finish removes this screen from the back stack, so Back from login does not return
            // here.
            finish()
            return
        }

        setupHeader()
        setupQuickGrid()
        setupDateBar()
        // Must run before loadRecentOrders, because that method uses the lateinit orderAdapter.
        setupRecentOrders()
        loadStats()
        loadRecentOrders()
    }

    /**
     * 渲染用户信息头部，设置网点切换下拉
     */
    private fun setupHeader() {
        // The !! relies on the logged-in check that guards every call of setupHeader.
        val user = UserSession.currentUser!!

        // 用户信息展示
        binding.tvUsername.text  = user.username
        binding.tvUserLevel.text = user.levelText()

        // 管理员取全部网点，其余用户取已绑定且存在的网点
        val netCodes = if (UserSession.isAdmin()) {
            // admin 用 netList 全部
            UserSession.netList.keys.toList()
        } else {
            // bindNet is comma-separated; empty pieces and codes missing from netList are dropped,
            // e.g. "A,,B,Z" with A and B in netList gives [A, B].
            user.bindNet.split(",").filter { it.isNotEmpty() }
                .filter { UserSession.netList.containsKey(it) }
        }

        // 转换为中文显示
        val netNames = netCodes.map { UserSession.netName(it) }

        // 初始化网点下拉
        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, netNames)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerNet.adapter = adapter

        // 选中当前网点
        val currentIdx = netCodes.indexOf(UserSession.currentNet)
        // If the current net is not in the list, the spinner stays on its default item.
        if (currentIdx >= 0) binding.spinnerNet.setSelection(currentIdx)

        // 超级管理员，或拥有多个网点的企业用户可切换
        val canSwitch = UserSession.isAdmin() || (UserSession.isCompany() && netCodes.size > 1)
        // A disabled spinner still shows the net; the listener also receives canSwitch.
        binding.spinnerNet.isEnabled = canSwitch

        // 网点切换监听
        binding.spinnerNet.onItemSelectedListener = HomeActivityNetSelectedListener(canSwitch, netCodes, this)
    }

    /**
     * Compares year and day of year only, so the time of day in statDate does not matter.
     */
    private fun isToday(): Boolean {
        val now = Calendar.getInstance()
        return now.get(Calendar.YEAR) == statDate.get(Calendar.YEAR)
            && now.get(Calendar.DAY_OF_YEAR) == statDate.get(Calendar.DAY_OF_YEAR)
    }

    private fun updateDateLabel() {
        binding.tvStatDate.text = if (isToday()) "今天"
            else SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(statDate.time)
    }

    /**
     * Today is sent as an empty string and other days as yyyy-MM-dd.
     */
    private fun statDateStr(): String =
        if (isToday()) ""
        else SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(statDate.time)

    private fun setupDateBar() {
        updateDateLabel()
        // ◀ 前一天
        binding.btnPrevDay.setOnClickListener {
            // Calendar.add rolls back across month and year boundaries.
            statDate.add(Calendar.DAY_OF_MONTH, -1)
            updateDateLabel()
            loadStats()
        }
        // 今天
        binding.btnToday.setOnClickListener {
            statDate = Calendar.getInstance()
            updateDateLabel()
            loadStats()
        }
        // ▶ 后一天（不能超过今天）
        binding.btnNextDay.setOnClickListener {
            statDate.add(Calendar.DAY_OF_MONTH, 1)
            val today = Calendar.getInstance()
            // Adding a day to a date that is already today goes past now, so statDate is reset to
            // the current time and a toast is shown. Yesterday's date keeps its earlier clock time
            // and is allowed through.
            if (statDate.timeInMillis > today.timeInMillis) {
                statDate = today
                Toast.makeText(this, "不能选择未来日期", Toast.LENGTH_SHORT).show()
            }
            updateDateLabel()
            loadStats()
        }
    }

    /**
     * 渲染快捷功能入口网格
     * 按用户权限过滤：有权限才显示
     */
    private fun setupQuickGrid() {
        // Clears the grid so a repeat call does not add duplicate entries.
        binding.gridQuick.removeAllViews()
        val inflater = LayoutInflater.from(this)

        quickFuncs.forEach { (key, name, iconRes) ->
            // 固定功能（退出、修改密码、日志、打印、商品）始终显示
            val alwaysShow = key == "logout" || key == "change_pwd" ||
                             key == "log" || key == "printer" || key == "goods"
            // return@forEach skips only this entry, not the rest of the loop.
            if (!alwaysShow && !UserSession.hasViewPerm(key)) return@forEach

            val v = inflater.inflate(R.layout.item_quick_func, binding.gridQuick, false)
            v.findViewById<TextView>(R.id.tvFuncName).text = name
            v.findViewById<View>(R.id.ivFuncIcon).setBackgroundResource(iconRes)

            v.setOnClickListener {
                onQuickFuncClick(key, name)
            }

            binding.gridQuick.addView(v)
        }
    }

    private fun onQuickFuncClick(key: String, name: String) {
        // Keys must match those in quickFuncs; a key with no branch does nothing.
        when (key) {
            "add_order"  -> startActivity(Intent(this, AddOrderActivity::class.java))
            "order_list" -> startActivity(Intent(this, OrderListActivity::class.java))
            "arrive"     -> startActivity(Intent(this, ArriveActivity::class.java))
            "sign"       -> startActivity(Intent(this, SignActivity::class.java))
            "dispatch"   -> startActivity(Intent(this, DispatchActivity::class.java))
            "customer"   -> startActivity(Intent(this, CustomerActivity::class.java))
            "vehicle"    -> startActivity(Intent(this, VehicleActivity::class.java))
            "goods"      -> startActivity(Intent(this, GoodsActivity::class.java))
            "finance"    -> startActivity(Intent(this, FinanceActivity::class.java))
            "printer"    -> startActivity(Intent(this, PrinterActivity::class.java))
            "log"        -> startActivity(Intent(this, LogActivity::class.java))
            "change_pwd" -> startActivity(Intent(this, ChangePwdActivity::class.java))
            "logout"     -> {
                // 退出登录确认弹窗
                AlertDialog.Builder(this)
                    .setTitle("退出登录")
                    .setMessage("确定要退出登录吗？")
                    .setPositiveButton("确定") { _, _ ->
                        ApiClient.logout(HomeActivityLogoutClosure(this))
                    }
                    .setNegativeButton("取消", null)
                    .show()
            }
        }
    }

    private fun setupRecentOrders() {
        orderAdapter = OrderAdapter(mutableListOf(), showDelete = false)
        // 点击最近订单跳详情（快捷查看）
        orderAdapter.onItemClick = { order ->
            val intent = Intent(this, OrderDetailActivity::class.java)
            intent.putExtra("order_id", order.id)
            startActivity(intent)
        }
        // The adapter starts empty and is filled by loadRecentOrders.
        binding.rvRecentOrders.layoutManager = LinearLayoutManager(this)
        binding.rvRecentOrders.adapter = orderAdapter
    }

    // 加载仪表盘统计
    internal fun loadStats() {
        // A null response or one that is not a success is ignored, leaving the previous cards on
        // screen.
        ApiClient.getDashboardStats(statDateStr()) { resp ->
            if (resp?.isSuccess == true) {
                resp.data?.let { renderStats(it) }
            }
        }
    }

    // 渲染统计卡片网格（7个指标）
    private fun renderStats(s: DashboardStats) {
        // The cards are rebuilt from scratch on every successful load.
        binding.gridStats.removeAllViews()
        val inflater = LayoutInflater.from(this)

        // Amounts use %.0f, so 1234.56 shows as "¥1235"; the last card shows the collected total
        // with the unit "元".
        val cards = listOf(
            Triple(s.todayOrders.toString(),
                   "今日开单",
                   "¥${"%.0f".format(s.todayOrderAmount)}"),
            Triple(s.todaySigns.toString(),
                   "今日签收",
                   "¥${"%.0f".format(s.todaySignAmount)}"),
            Triple(s.inTransit.toString(),
                   "在途运单", ""),
            Triple(s.pendingSign.toString(),
                   "待签收", ""),
            Triple(s.voidOrders.toString(),
                   "作废运单", ""),
            Triple(s.rejectOrders.toString(),
                   "拒签运单", ""),
            Triple("%.0f".format(s.collectTotal),
                   "代收款总额", "元")
        )

        cards.forEach { (value, label, sub) ->
            val v = inflater.inflate(R.layout.item_stat_card, binding.gridStats, false)
            v.findViewById<TextView>(R.id.tvStatValue).text = value
            v.findViewById<TextView>(R.id.tvStatLabel).text = label
            // The sub line is changed only when it has text; otherwise it keeps whatever
            // visibility the layout gives it.
            if (sub.isNotEmpty()) {
                v.findViewById<TextView>(R.id.tvStatSub).text = sub
                v.findViewById<TextView>(R.id.tvStatSub).visibility = View.VISIBLE
            }
            binding.gridStats.addView(v)
        }
    }

    // 加载最近5条运单（返回后刷新）
    internal fun loadRecentOrders() {
        // The spinner is hidden in the callback whether or not the request succeeds.
        binding.progressRecent.visibility = View.VISIBLE
        // 查询最近运单（pageSize=5）
        ApiClient.getOrderList(page = 1, pageSize = 5) { resp ->
            binding.progressRecent.visibility = View.GONE
            if (resp?.isSuccess == true) {
                // A missing list is treated as empty, so the empty hint appears.
                val list = resp.data?.list ?: emptyList()
                // The adapter receives a mutable copy of the list.
                orderAdapter.updateData(list.toMutableList())
                binding.tvEmptyRecent.visibility =
                    if (list.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }
}
