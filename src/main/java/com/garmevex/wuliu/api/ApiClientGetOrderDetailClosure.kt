/*
 * Wraps a typed callback so that a raw (body, error) result is decoded into ApiResponse<Order> by
 * the shared ApiClient Gson.
 */
package com.garmevex.wuliu.api

import com.garmevex.wuliu.model.ApiResponse
import com.garmevex.wuliu.model.Order

/**
 * 订单详情回调
 */
internal class ApiClientGetOrderDetailClosure(private val callback: (ApiResponse<Order>?) -> Unit) :
    (String?, Exception?) -> Unit {

    override fun invoke(body: String?, error: Exception?) {
        val result = if (error != null) {
            null
        } else {
            try {
                ApiClient.gson.fromJson<ApiResponse<Order>>(body, OrderDetailTypeToken().type)
            } catch (e: Exception) {
                // Any exception from parsing is swallowed and reported to the callback as null,
                // the same as a request error.
                null
            }
        }
        callback(result)
    }
}
