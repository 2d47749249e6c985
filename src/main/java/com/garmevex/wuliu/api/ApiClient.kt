/*
 * Wraps every call to one PHP endpoint at BASE_URL: each request carries an "action" field, sent
 * as a form POST or as a GET query parameter. The post and get helpers turn a parameter map into
 * form fields or query parameters. They enqueue the request asynchronously on a single lazily
 * built OkHttp client and hand the raw (body, error) pair to MainThreadCallback. The public
 * methods map typed arguments to the server's field names. The response is then either parsed
 * inline with parseResponse or passed to one of the ApiClient*Closure classes.
 */
package com.garmevex.wuliu.api

import android.os.Handler
import android.os.Looper
import com.garmevex.wuliu.model.ApiResponse
import com.garmevex.wuliu.model.Customer
import com.garmevex.wuliu.model.DashboardStats
import com.garmevex.wuliu.model.Goods
import com.garmevex.wuliu.model.ListResponse
import com.garmevex.wuliu.model.LoginData
import com.garmevex.wuliu.model.Order
import com.garmevex.wuliu.model.Vehicle
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * 统一HTTP请求客户端
 * 封装OkHttp，与PHP后端通信
 */
object ApiClient {

    // 修改此处为你的服务器地址
    var BASE_URL = "https://203.0.113.10/api/api.php"

    /**
     * A single Gson instance is reused by every parseResponse call. Its internal visibility lets
     * other code in the module use it too.
     */
    internal val gson = Gson()

    // 主线线程Handler，用于在IO线程回调后切换到主线程
    internal val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Built on first use, then shared by every request. Whatever state its SimpleCookieJar keeps
     * therefore carries from one call, such as login, to later ones.
     */
    private val client: OkHttpClient by lazy { OkHttpClient.Builder().cookieJar(SimpleCookieJar()).build() }

    /**
     * POST请求（FormData，适合大多数操作）
     * @param action API动作名
     * @param params 参数Map，值为null时提交空字符串；List按 key[] 或 key[i][k] 展开
     * @param callback 回调，data=响应JSON字符串，error=异常
     */
    private fun post(action: String, params: Map<String, Any?>, callback: (String?, Exception?) -> Unit) {
        // The action field is always added first. A params key named "action" would add a second
        // field with the same name rather than replacing it.
        val formBuilder = FormBody.Builder()
        formBuilder.add("action", action)
        // Only List values are expanded. Any other value, including a bare Map, is sent as its
        // toString(), and null is sent as an empty string.
        params.forEach { (key, value) ->
            if (value is List<*>) {
                // Lists of maps become indexed fields: key "items" with [{a=1}] gives
                // items[0][a]=1. An empty list adds no field at all.
                value.forEachIndexed { index, item ->
                    if (item is Map<*, *>) {
                        // Keys and values of the inner map are both stringified, and a null inner
                        // value is sent as "".
                        item.forEach { (k, v) ->
                            formBuilder.add("$key[$index][$k]", v?.toString() ?: "")
                        }
                    } else {
                        // Plain items repeat the same bracketed name: "ids" with [3, 7] gives
                        // ids[]=3 and ids[]=7.
                        formBuilder.add("$key[]", item?.toString() ?: "")
                    }
                }
            } else {
                formBuilder.add(key, value?.toString() ?: "")
            }
        }
        // BASE_URL is read on each call, so changing it affects only requests made afterwards.
        val request = Request.Builder()
            .url(BASE_URL)
            .post(formBuilder.build())
            .build()

        // enqueue returns at once. The result reaches the caller later, through
        // MainThreadCallback, never as a return value.
        client.newCall(request).enqueue(MainThreadCallback(callback))
    }

    /**
     * GET请求（查询参数，适合查询操作）
     * @param action API动作名
     * @param params 查询参数，值为null时不添加
     * @param callback 回调，data=响应JSON字符串，error=异常
     */
    private fun get(action: String, params: Map<String, Any?>, callback: (String?, Exception?) -> Unit) {
        // toHttpUrl throws IllegalArgumentException on an invalid BASE_URL. That throw happens
        // synchronously in the caller, not through the callback.
        val url = BASE_URL.toHttpUrl().newBuilder()
            .addQueryParameter("action", action).apply {
                // Only null values are skipped; empty strings are still sent. getOrderList with
                // its defaults produces keyword=&target_net=&date_start= and so on.
                params.forEach { (k, v) ->
                    if (v != null) addQueryParameter(k, v.toString())
                }
            }
            .build()

        val request = Request.Builder()
            .url(url)
            .get()
            .build()

        // Same asynchronous dispatch as post, so GET and POST callbacks behave alike.
        client.newCall(request).enqueue(MainThreadCallback(callback))
    }

    /**
     * 解析JSON字符串为ApiResponse，出错或解析失败时返回null
     */
    private inline fun <reified T> parseResponse(body: String?, error: Exception?): ApiResponse<T>? {
        // A transport error becomes null, the same result as a parse failure. Callers cannot tell
        // the two apart.
        if (error != null) return null
        // Gson returns null for a null body, so a missing body also yields null.
        return try {
            // The reified T lets the TypeToken keep the full generic type, such as
            // ApiResponse<ListResponse<Order>>. Where T contains Any, Gson builds maps and lists,
            // and JSON numbers become Double.
            gson.fromJson(body, object : TypeToken<ApiResponse<T>>() {}.type)
        } catch (e: Exception) {
            // Malformed JSON or a shape that does not match T is swallowed here instead of
            // reaching the caller.
            null
        }
    }

    // ========== 便捷方法：认证相关 ==========

    /**
     * 登录
     */
    fun login(username: String, password: String, callback: (ApiResponse<LoginData>?) -> Unit) {
        // Username and password go out as ordinary form fields. The result is handled by
        // ApiClientLoginClosure.
        post(
            action = "login",
            params = mapOf("username" to username, "password" to password),
            callback = ApiClientLoginClosure(callback)
        )
    }

    /**
     * 退出登录
     */
    fun logout(callback: (Boolean) -> Unit) {
        // The caller gets only a Boolean. The conversion from the raw body happens in
        // ApiClientLogoutClosure.
        post(action = "logout", params = emptyMap(), callback = ApiClientLogoutClosure(callback))
    }

    /**
     * 获取用户信息
     */
    fun getUserInfo(callback: (ApiResponse<LoginData>?) -> Unit) {
        get(action = "user_info", params = emptyMap(), callback = ApiClientGetUserInfoClosure(callback))
    }

    /**
     * 修改密码
     */
    fun changePassword(oldPwd: String, newPwd: String, callback: (ApiResponse<Any>?) -> Unit) {
        // The response is parsed inline with an untyped data payload.
        post(
            action = "change_password",
            params = mapOf("old_password" to oldPwd, "new_password" to newPwd),
            callback = { body, e -> callback(parseResponse<Any>(body, e)) }
        )
    }

    // ========== 便捷方法：网点相关 ==========

    fun getNetList(callback: (ApiResponse<Map<String, String>>?) -> Unit) {
        get(action = "net_list", params = emptyMap(), callback = ApiClientGetNetListClosure(callback))
    }

    /**
     * net_code is the only field sent besides the action.
     */
    fun switchNet(netCode: String, callback: (ApiResponse<Any>?) -> Unit) {
        // The parsing for this call is done by ApiClientSwitchNetClosure.
        post(action = "switch_net", params = mapOf("net_code" to netCode), callback = ApiClientSwitchNetClosure(callback))
    }

    // ========== 便捷方法：仪表盘 ==========

    fun getDashboardStats(date: String = "", callback: (ApiResponse<DashboardStats>?) -> Unit) {
        get(action = "dashboard_stats", params = mapOf("date" to date), callback = ApiClientGetDashboardStatsClosure(callback))
    }

    // ========== 便捷方法：订单操作 ==========

    /**
     * 下单
     */
    fun addOrder(params: Map<String, Any?>, callback: (ApiResponse<Map<String, Any>>?) -> Unit) {
        // The caller's map is passed straight to post, so any List values in it are expanded into
        // key[] or key[i][k] fields. Numeric values in the returned map arrive as Double.
        post(action = "add_order", params = params, callback = { body, e -> callback(parseResponse<Map<String, Any>>(body, e)) })
    }

    /**
     * 订单列表
     */
    fun getOrderList(
        page: Int,
        pageSize: Int = 15,
        keyword: String = "",
        targetNet: String = "",
        dateStart: String = "",
        dateEnd: String = "",
        status: String = "",
        callback: (ApiResponse<ListResponse<Order>>?) -> Unit
    ) {
        get(
            action = "order_list",
            params = mapOf(
                "page" to page,
                "page_size" to pageSize,
                "keyword" to keyword,
                "target_net" to targetNet,
                "date_start" to dateStart,
                "date_end" to dateEnd,
                "status" to status
            ),
            callback = ApiClientGetOrderListClosure(callback)
        )
    }

    /**
     * The id travels as a query parameter, not a form field.
     */
    fun getOrderDetail(id: Int, callback: (ApiResponse<Order>?) -> Unit) {
        get(action = "order_detail", params = mapOf("id" to id), callback = ApiClientGetOrderDetailClosure(callback))
    }

    /**
     * The id is sent as a form field.
     */
    fun deleteOrder(id: Int, callback: (ApiResponse<Any>?) -> Unit) {
        // The id is stringified by post, for example 42 becomes "42".
        post(action = "delete_order", params = mapOf("id" to id), callback = { body, e -> callback(parseResponse<Any>(body, e)) })
    }

    /**
     * The defaults are still sent, as is_abnormal=0 and an empty abnormal_remark, because post
     * writes every entry.
     */
    fun arriveOrder(id: Int, isAbnormal: Int = 0, abnormalRemark: String = "", callback: (ApiResponse<Any>?) -> Unit) {
        post(
            action = "arrive_order",
            params = mapOf("id" to id, "is_abnormal" to isAbnormal, "abnormal_remark" to abnormalRemark),
            callback = { body, e -> callback(parseResponse<Any>(body, e)) }
        )
    }

    /**
     * partial_num=0 and an empty sign_phone are sent whenever the defaults are used.
     */
    fun signOrder(id: Int, signPerson: String, signPhone: String = "", partialNum: Int = 0, callback: (ApiResponse<Any>?) -> Unit) {
        post(
            action = "sign_order",
            params = mapOf("id" to id, "sign_person" to signPerson, "sign_phone" to signPhone, "partial_num" to partialNum),
            callback = ApiClientSignOrderClosure(callback)
        )
    }

    /**
     * The reason travels under the field name void_reason.
     */
    fun voidOrder(id: Int, reason: String, callback: (ApiResponse<Any>?) -> Unit) {
        post(action = "void_order", params = mapOf("id" to id, "void_reason" to reason), callback = ApiClientVoidOrderClosure(callback))
    }

    /**
     * Both the reason and the person are required and sent as reject_reason and reject_person.
     */
    fun rejectOrder(id: Int, reason: String, person: String, callback: (ApiResponse<Any>?) -> Unit) {
        post(
            action = "reject_order",
            params = mapOf("id" to id, "reject_reason" to reason, "reject_person" to person),
            callback = ApiClientRejectOrderClosure(callback)
        )
    }

    /**
     * ids [5, 9] with vehicleId 2 posts action=dispatch_order, ids[]=5, ids[]=9 and vehicle_id=2.
     * An empty ids list sends no ids field.
     */
    fun dispatchOrder(ids: List<Int>, vehicleId: Int, callback: (ApiResponse<Any>?) -> Unit) {
        post(action = "dispatch_order", params = mapOf("ids" to ids, "vehicle_id" to vehicleId), callback = { body, e -> callback(parseResponse<Any>(body, e)) })
    }

    // ========== 便捷方法：列表查询 ==========

    fun getArriveList(page: Int, callback: (ApiResponse<ListResponse<Order>>?) -> Unit) {
        get(action = "arrive_list", params = mapOf("page" to page, "page_size" to 20), callback = { body, e -> callback(parseResponse<ListResponse<Order>>(body, e)) })
    }

    /**
     * The page size is fixed at 20 and cannot be changed by callers.
     */
    fun getSignList(page: Int, callback: (ApiResponse<ListResponse<Order>>?) -> Unit) {
        get(action = "sign_list", params = mapOf("page" to page, "page_size" to 20), callback = ApiClientGetSignListClosure(callback))
    }

    /**
     * The page size is fixed at 50, larger than the other order lists.
     */
    fun getDispatchList(page: Int, callback: (ApiResponse<ListResponse<Order>>?) -> Unit) {
        get(action = "dispatch_list", params = mapOf("page" to page, "page_size" to 50), callback = ApiClientGetDispatchListClosure(callback))
    }

    // ========== 便捷方法：客户 ==========

    fun getCustomerList(page: Int, keyword: String = "", callback: (ApiResponse<ListResponse<Customer>>?) -> Unit) {
        get(action = "customer_list", params = mapOf("page" to page, "page_size" to 20, "keyword" to keyword), callback = ApiClientGetCustomerListClosure(callback))
    }

    /**
     * An empty keyword is still sent as keyword=, since get skips only null values.
     */
    fun searchCustomer(keyword: String, callback: (ApiResponse<List<Customer>>?) -> Unit) {
        get(action = "customer_search", params = mapOf("keyword" to keyword), callback = ApiClientSearchCustomerClosure(callback))
    }

    /**
     * customer_type is "both" unless the caller passes another value.
     */
    fun addCustomer(name: String, contact: String, phone: String, address: String, customerType: String = "both", callback: (ApiResponse<Any>?) -> Unit) {
        post(
            action = "add_customer",
            params = mapOf("cus_name" to name, "contact" to contact, "phone" to phone, "address" to address, "customer_type" to customerType),
            callback = { body, e -> callback(parseResponse<Any>(body, e)) }
        )
    }

    /**
     * Sends the same fields as addCustomer plus the id. The reply is handled by
     * ApiClientUpdateCustomerClosure.
     */
    fun updateCustomer(id: Int, name: String, contact: String, phone: String, address: String, customerType: String = "both", callback: (ApiResponse<Any>?) -> Unit) {
        post(
            action = "update_customer",
            params = mapOf("id" to id, "cus_name" to name, "contact" to contact, "phone" to phone, "address" to address, "customer_type" to customerType),
            callback = ApiClientUpdateCustomerClosure(callback)
        )
    }

    /**
     * Only the id and the action are posted.
     */
    fun deleteCustomer(id: Int, callback: (ApiResponse<Any>?) -> Unit) {
        post(action = "delete_customer", params = mapOf("id" to id), callback = { body, e -> callback(parseResponse<Any>(body, e)) })
    }

    // ========== 便捷方法：货品 ==========

    fun getGoodsList(page: Int, pageSize: Int = 20, keyword: String = "", goodsType: String = "", callback: (ApiResponse<ListResponse<Goods>>?) -> Unit) {
        get(
            action = "goods_list",
            params = mapOf("page" to page, "page_size" to pageSize, "keyword" to keyword, "goods_type" to goodsType),
            callback = ApiClientGetGoodsListClosure(callback)
        )
    }

    /**
     * Doubles are sent via toString: 1.5 gives "1.5", 2.0 gives "2.0", and 1.0E7 or larger
     * switches to exponent form.
     */
    fun addGoods(name: String, type: String, weight: Double, num: Int, remark: String, callback: (ApiResponse<Any>?) -> Unit) {
        post(
            action = "add_goods",
            params = mapOf("product_name" to name, "goods_type" to type, "default_weight" to weight, "default_num" to num, "remark" to remark),
            callback = { body, e -> callback(parseResponse<Any>(body, e)) }
        )
    }

    /**
     * Same fields and number formatting as addGoods, with the id added first.
     */
    fun updateGoods(id: Int, name: String, type: String, weight: Double, num: Int, remark: String, callback: (ApiResponse<Any>?) -> Unit) {
        post(
            action = "update_goods",
            params = mapOf("id" to id, "product_name" to name, "goods_type" to type, "default_weight" to weight, "default_num" to num, "remark" to remark),
            callback = ApiClientUpdateGoodsClosure(callback)
        )
    }

    /**
     * Only the id and the action are posted.
     */
    fun deleteGoods(id: Int, callback: (ApiResponse<Any>?) -> Unit) {
        post(action = "delete_goods", params = mapOf("id" to id), callback = { body, e -> callback(parseResponse<Any>(body, e)) })
    }

    // ========== 便捷方法：车辆 ==========

    fun getVehicleList(page: Int, callback: (ApiResponse<ListResponse<Vehicle>>?) -> Unit) {
        get(action = "vehicle_list", params = mapOf("page" to page, "page_size" to 100), callback = ApiClientGetVehicleListClosure(callback))
    }

    /**
     * All three vehicle fields are sent as plain strings.
     */
    fun addVehicle(carNum: String, driverName: String, driverPhone: String, callback: (ApiResponse<Any>?) -> Unit) {
        post(
            action = "add_vehicle",
            params = mapOf("car_num" to carNum, "driver_name" to driverName, "driver_phone" to driverPhone),
            callback = { body, e -> callback(parseResponse<Any>(body, e)) }
        )
    }

    /**
     * Only the id, driver_name and driver_phone are posted; car_num is not part of this request.
     */
    fun updateVehicle(id: Int, driverName: String, driverPhone: String, callback: (ApiResponse<Any>?) -> Unit) {
        post(
            action = "update_vehicle",
            params = mapOf("id" to id, "driver_name" to driverName, "driver_phone" to driverPhone),
            callback = ApiClientUpdateVehicleClosure(callback)
        )
    }

    /**
     * Same shape as the other delete calls, parsed inline as ApiResponse<Any>.
     */
    fun deleteVehicle(id: Int, callback: (ApiResponse<Any>?) -> Unit) {
        post(action = "delete_vehicle", params = mapOf("id" to id), callback = { body, e -> callback(parseResponse<Any>(body, e)) })
    }

    // ========== 便捷方法：财务 ==========

    fun getFinanceData(callback: (ApiResponse<Map<String, Any>>?) -> Unit) {
        get(action = "finance_data", params = emptyMap(), callback = ApiClientGetFinanceDataClosure(callback))
    }
}
