/*
 * UserSession keeps the logged-in user, the current net, a code-to-name map of nets and the view
 * and operate permission lists in memory, and mirrors them into a private SharedPreferences file.
 * The init block runs load on first access to the object, so the fields start out already
 * restored. save replaces all five values at once, updateCurrentNet changes only the net, and
 * logout wipes both memory and the file. The login, permission and name lookups read only the
 * in-memory fields and never touch disk.
 */
package com.garmevex.wuliu

import android.content.Context
import androidx.core.content.edit
import com.garmevex.wuliu.model.User
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * 当前内存登录态，持久化到 SharedPreferences。
 *
 * 初始化时从 SharedPreferences 恢复，解析失败的字段保持默认值。
 */
object UserSession {

    private const val PREF_NAME = "wuliu_session"
    private const val KEY_USER = "user"
    private const val KEY_CURRENT_NET = "current_net"
    private const val KEY_NET_LIST = "net_list"
    private const val KEY_VIEW_PERMS = "view_perms"
    private const val KEY_OPERATE_PERMS = "operate_perms"

    /**
     * Built on first use through WuliuApp.instance, and load in init uses it straight away, so
     * UserSession must not be touched before WuliuApp.onCreate has assigned instance.
     */
    private val prefs by lazy {
        WuliuApp.instance.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    }

    // ─────────────────────────────────────────────────────────────
    // 内存字段 & 初始化恢复
    // ─────────────────────────────────────────────────────────────
    var currentUser: User? = null
    var currentNet     : String            = ""
    var netList        : Map<String,String> = emptyMap()
    var viewPerms      : List<String>      = emptyList()
    var operatePerms   : List<String>      = emptyList()

    init {
        load()
    }

    // ─────────────────────────────────────────────────────────────
    // 保存
    // ─────────────────────────────────────────────────────────────
    fun save(
        user: User,
        net: String,
        nets: Map<String, String>,
        viewPerms: List<String>,
        operatePerms: List<String>
    ) {
        currentUser = user
        currentNet = net
        netList = nets
        this.viewPerms = viewPerms
        this.operatePerms = operatePerms

        // Memory is updated before this block, so readers see the new values at once. edit without
        // commit = true applies the write asynchronously.
        prefs.edit {
            putString(KEY_USER, Gson().toJson(user))
            putString(KEY_CURRENT_NET, net)
            putString(KEY_NET_LIST, Gson().toJson(nets))
            putString(KEY_VIEW_PERMS, Gson().toJson(viewPerms))
            putString(KEY_OPERATE_PERMS, Gson().toJson(operatePerms))
        }
    }

    // ─────────────────────────────────────────────────────────────
    // 更新当前网点
    // ─────────────────────────────────────────────────────────────
    fun updateCurrentNet(net: String) {
        currentNet = net
        prefs.edit { putString(KEY_CURRENT_NET, net) }
    }

    // ─────────────────────────────────────────────────────────────
    // 从 SharedPreferences 恢复
    // ─────────────────────────────────────────────────────────────
    private fun load() {
        // A stored user string that Gson cannot parse leaves currentUser null, so isLoggedIn
        // reports false instead of crashing on startup.
        prefs.getString(KEY_USER, null)?.let {
            currentUser = runCatching { Gson().fromJson(it, User::class.java) }.getOrNull()
        }
        // A missing key yields the empty string, the same value logout leaves behind.
        currentNet = prefs.getString(KEY_CURRENT_NET, "") ?: ""
        // A parse failure falls back to an empty map, so netName then returns the raw code.
        prefs.getString(KEY_NET_LIST, null)?.let {
            netList = runCatching {
                Gson().fromJson<Map<String, String>>(it, object : TypeToken<Map<String, String>>() {}.type)
            }.getOrDefault(emptyMap())
        }
        prefs.getString(KEY_VIEW_PERMS, null)?.let {
            viewPerms = runCatching {
                Gson().fromJson<List<String>>(it, object : TypeToken<List<String>>() {}.type)
            }.getOrDefault(emptyList())
        }
        prefs.getString(KEY_OPERATE_PERMS, null)?.let {
            operatePerms = runCatching {
                Gson().fromJson<List<String>>(it, object : TypeToken<List<String>>() {}.type)
            }.getOrDefault(emptyList())
        }
    }

    // ─────────────────────────────────────────────────────────────
    // 登录态判断
    // ─────────────────────────────────────────────────────────────
    fun isLoggedIn()  = currentUser != null
    /**
     * With no user this is false, so hasViewPerm and hasOperatePerm fall through to the lists.
     */
    fun isAdmin()     = currentUser?.isAdmin()   == true
    fun isCompany()   = currentUser?.isCompany() == true

    // ─────────────────────────────────────────────────────────────
    // 权限判断
    //   管理员拥有全部权限。
    // ─────────────────────────────────────────────────────────────
    fun hasViewPerm(func: String)    = isAdmin() || viewPerms.contains(func)
    /**
     * Admin short-circuits the list check. A non-admin with operatePerms ["a"] gets true for "a"
     * and false for "b".
     */
    fun hasOperatePerm(func: String) = isAdmin() || operatePerms.contains(func)

    // ─────────────────────────────────────────────────────────────
    // 网点名称
    // ─────────────────────────────────────────────────────────────
    fun netName(code: String): String = netList[code] ?: code

    // ─────────────────────────────────────────────────────────────
    // 登出：清除内存 + SharedPreferences
    // ─────────────────────────────────────────────────────────────
    fun logout() {
        currentUser = null
        currentNet = ""
        netList = emptyMap()
        viewPerms = emptyList()
        operatePerms = emptyList()
        // clear removes every key in the file, not just the five written by save.
        prefs.edit { clear() }
    }
}
