/*
 * Adapts a (body, error) handler to a typed callback for ApiResponse<ListResponse<Goods>>, parsed
 * with the shared ApiClient Gson.
 */
package com.garmevex.wuliu.api

import com.garmevex.wuliu.model.ApiResponse
import com.garmevex.wuliu.model.Goods
import com.garmevex.wuliu.model.ListResponse

/**
 * 产品列表回调
 */
internal class ApiClientGetGoodsListClosure(
    private val callback: (ApiResponse<ListResponse<Goods>>?) -> Unit
) : (String?, Exception?) -> Unit {

    override fun invoke(body: String?, error: Exception?) {
        // A non-null error takes priority, so the body is not parsed and the callback receives
        // null.
        val result = if (error != null) {
            null
        } else {
            try {
                ApiClient.gson.fromJson<ApiResponse<ListResponse<Goods>>>(
                    body,
                    GoodsListTypeToken().type
                )
            } catch (e: Exception) {
                null
            }
        }
        callback(result)
    }
}
