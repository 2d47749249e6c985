/*
 * Converts a (body, error) result into a typed callback by parsing the body into
 * ApiResponse<Map<String, Any>> with the shared ApiClient Gson. The callback gets null if an error
 * was passed or if parsing throws.
 */
package com.garmevex.wuliu.api

import com.garmevex.wuliu.model.ApiResponse

/**
 * 财务数据回调
 */
internal class ApiClientGetFinanceDataClosure(
    private val callback: (ApiResponse<Map<String, Any>>?) -> Unit
) : (String?, Exception?) -> Unit {

    override fun invoke(body: String?, error: Exception?) {
        val result = if (error != null) {
            null
        } else {
            try {
                ApiClient.gson.fromJson<ApiResponse<Map<String, Any>>>(
                    body,
                    FinanceDataTypeToken().type
                )
            } catch (e: Exception) {
                null
            }
        }
        callback(result)
    }
}
