/*
 * Wraps a typed callback as a (body, error) handler. When no error is reported, the body is parsed
 * into ApiResponse<ListResponse<Order>> by the shared ApiClient Gson. An error or a parse
 * exception yields null instead.
 */
package com.garmevex.wuliu.api

import com.garmevex.wuliu.model.ApiResponse
import com.garmevex.wuliu.model.ListResponse
import com.garmevex.wuliu.model.Order

/**
 * 配送列表回调
 */
internal class ApiClientGetDispatchListClosure(
    private val callback: (ApiResponse<ListResponse<Order>>?) -> Unit
) : (String?, Exception?) -> Unit {

    override fun invoke(body: String?, error: Exception?) {
        val result = if (error != null) {
            null
        } else {
            try {
                // The explicit Type keeps the nested generic arguments that Gson needs to build
                // the list of Order objects.
                ApiClient.gson.fromJson<ApiResponse<ListResponse<Order>>>(
                    body,
                    DispatchListTypeToken().type
                )
            } catch (e: Exception) {
                null
            }
        }
        callback(result)
    }
}
