/*
 * 桩服务：代替应用的 PHP 后端 api.php（该后端无法获得），按应用自身的调用写成
 * （api/ApiClient.kt 发送的参数、ui/ 各页面读取的字段、model/ 下各模型的 @SerializedName）。
 * Stand-in for the app's PHP backend api.php, which can't be had; written from the app's own calls.
 *
 * 本文件：HTTP 传输（JDK HttpServer）、PHP 风格表单解析、会话 Cookie、内存数据与种子数据加载。
 * 各 action 的业务规则见同目录 StubActions.kt。
 */
package com.garmevex.wuliu.stub

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.TreeMap

/** 一条记录：键为模型的 JSON 字段名，回复时直接转成 JSON */
typealias Rec = MutableMap<String, Any?>

/** 业务失败：回复 {"code":0,"msg":message} */
class Fail(message: String) : Exception(message)

/** 会话：登录用户 id 与当前网点 */
class Session(val userId: Int, var net: String)

/** 一次请求：参数（查询串与表单合并）、会话，以及回复的 msg / Set-Cookie */
class Call(val p: Map<String, Any?>, var sid: String? = null, var session: Session? = null) {
    var msg = "操作成功"
    var setCookie: String? = null

    fun str(k: String): String = when (val v = p[k]) { is String -> v.trim(); is Number -> v.toString(); else -> "" }
    fun int(k: String, def: Int = 0): Int = num(p[k])?.toInt() ?: def
    fun dbl(k: String): Double = num(p[k]) ?: 0.0
    fun list(k: String): List<Any?> = when (val v = p[k]) { null -> emptyList(); is List<*> -> v; else -> listOf(v) }
    /** 必填字段，缺少时失败「请填写…」 */
    fun req(k: String, label: String): String = str(k).ifEmpty { throw Fail("请填写$label") }
}

fun num(v: Any?): Double? = when (v) {
    is Number -> v.toDouble()
    is String -> v.trim().toDoubleOrNull()
    else -> null
}

fun Map<String, Any?>.s(k: String): String = this[k] as? String ?: ""
fun Map<String, Any?>.i(k: String): Int = (this[k] as? Number)?.toInt() ?: 0
fun Map<String, Any?>.d(k: String): Double = (this[k] as? Number)?.toDouble() ?: 0.0

/** 金额保留两位小数 */
fun money(x: Double): Double = Math.round(x * 100) / 100.0

val TIME_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
fun now(): String = LocalDateTime.now().format(TIME_FORMAT)

class StubServer private constructor(private val http: HttpServer) {

    val port: Int get() = http.address.port
    val baseUrl: String get() = "http://127.0.0.1:$port/api/api.php"

    // ===== 内存数据（测试可直接读取、修改） =====
    /** 网点 code -> 名称 */
    val nets = LinkedHashMap<String, String>()
    /** 用户：id, username, password, user_name, user_level, bind_net, view_auth, operate_auth */
    val users = mutableListOf<Rec>()
    /** 客户：id, cus_name, contact, phone, address, customer_type, create_time */
    val customers = mutableListOf<Rec>()
    /** 货品：id, product_name, goods_type, default_weight, default_num, remark, create_time */
    val goods = mutableListOf<Rec>()
    /** 车辆：id, car_num, driver_name, driver_phone, create_time */
    val vehicles = mutableListOf<Rec>()
    /** 运单：model/Order.kt 的全部字段，另有 vehicle_id、sign_phone */
    val orders = mutableListOf<Rec>()
    /** 会话：PHPSESSID -> Session */
    val sessions = mutableMapOf<String, Session>()

    internal val gson: Gson = GsonBuilder().disableHtmlEscaping().create()

    fun stop() = http.stop(0)

    companion object {
        /** 在 127.0.0.1:port 启动（0 = 任一空闲端口），每次都从种子文件载入全新数据 */
        fun start(port: Int = 0): StubServer {
            val http = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
            val server = StubServer(http)
            try { server.seed() } catch (e: Exception) { http.stop(0); throw e }
            http.createContext("/api/api.php") { server.handle(it) }
            http.start()
            return server
        }
    }

    // ===== 种子数据 =====
    @Suppress("UNCHECKED_CAST")
    private fun seed() {
        val text = StubServer::class.java.getResourceAsStream("/stub-seed.json")?.use { it.readBytes().toString(Charsets.UTF_8) }
            ?: File("stubs/backend/stub-seed.json").readText()
        val root = gson.fromJson(text, Map::class.java) as Map<String, Any?>
        (root["nets"] as Map<String, Any?>).forEach { (code, name) -> nets[code] = name.toString() }
        fun rows(k: String) = (root[k] as? List<*>).orEmpty().map { Call(it as Map<String, Any?>) }
        rows("users").forEach { c ->
            users += linkedMapOf(
                "id" to users.size + 1, "username" to c.str("username"), "password" to c.str("password"),
                "user_name" to c.str("user_name"), "user_level" to c.int("user_level", 4), "bind_net" to c.str("bind_net"),
                "view_auth" to c.str("view_auth"), "operate_auth" to c.str("operate_auth"),
            )
        }
        rows("customers").forEach { customers += record(customers, customerFields(it)) }
        rows("goods").forEach { goods += record(goods, goodsFields(it)) }
        rows("vehicles").forEach { vehicles += record(vehicles, vehicleFields(it)) }
    }

    /** 新记录：下一个 id + 字段 + create_time */
    internal fun record(table: List<Rec>, fields: Map<String, Any?>): Rec =
        linkedMapOf<String, Any?>("id" to (table.maxOfOrNull { it.i("id") } ?: 0) + 1).apply {
            putAll(fields)
            put("create_time", now())
        }

    // ===== HTTP =====
    private fun handle(ex: HttpExchange) {
        var cookie: String? = null
        val reply: Map<String, Any?> = try {
            if (ex.requestURI.path != "/api/api.php") throw Fail("接口不存在：${ex.requestURI.path}")
            val p = LinkedHashMap<String, Any?>()
            parseForm(ex.requestURI.rawQuery, p)
            if (ex.requestMethod == "POST") parseForm(ex.requestBody.readBytes().toString(Charsets.UTF_8), p)
            val sid = ex.requestHeaders["Cookie"].orEmpty().flatMap { it.split(";") }
                .map { it.trim() }.firstOrNull { it.startsWith("PHPSESSID=") }?.substringAfter("=")
            synchronized(this) {
                val c = Call(p, sid, sessions[sid])
                val action = c.str("action")
                if (action != "login" && (c.session == null || currentUser(c) == null)) throw Fail("请先登录")
                val data = dispatch(action, c)
                cookie = c.setCookie
                linkedMapOf("code" to 1, "msg" to c.msg, "data" to data)
            }
        } catch (e: Fail) {
            mapOf("code" to 0, "msg" to e.message)
        } catch (e: Exception) {
            mapOf("code" to 0, "msg" to "服务器内部错误：$e")
        }
        val bytes = gson.toJson(reply).toByteArray(Charsets.UTF_8)
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        cookie?.let { ex.responseHeaders.add("Set-Cookie", it) }
        ex.sendResponseHeaders(200, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    /** 解析 a=1&ids[]=1&ids[]=2&goods[0][name]=x（PHP 风格）：ids -> List<String>，goods -> List<Map> */
    private fun parseForm(raw: String?, into: MutableMap<String, Any?>) {
        if (raw.isNullOrEmpty()) return
        fun dec(s: String) = URLDecoder.decode(s, Charsets.UTF_8)
        val lists = LinkedHashMap<String, MutableList<String>>()
        val rows = LinkedHashMap<String, TreeMap<Int, Rec>>()
        for (part in raw.split('&')) {
            if (part.isEmpty()) continue
            val key = dec(part.substringBefore('='))
            val value = if ('=' in part) dec(part.substringAfter('=')) else ""
            val b = key.indexOf('[')
            if (b <= 0) { into[key] = value; continue }
            val name = key.substring(0, b)
            val idx = Regex("\\[([^\\]]*)]").findAll(key.substring(b)).map { it.groupValues[1] }.toList()
            // An explicit index such as ids[5]=x is appended in arrival order with the index
            // dropped, where PHP keys the array by 5. Only the first two bracket levels are used
            // here, while PHP nests every level. A row index that is empty or not numeric, as in
            // goods[][name] or goods[a][name], lands in row 0 here; PHP appends a new element for
            // [] and keys the row by a.
            if (idx.size < 2) lists.getOrPut(name) { mutableListOf() } += value
            else rows.getOrPut(name) { TreeMap() }.getOrPut(idx[0].toIntOrNull() ?: 0) { linkedMapOf() }[idx[1]] = value
        }
        lists.forEach { (k, v) -> into[k] = v }
        rows.forEach { (k, v) -> into[k] = v.values.toList() }
    }
}
