/*
 * Bridges a (body, error) handler to a callback that expects ApiResponse<Map<String, String>>,
 * decoded with the shared ApiClient Gson instance.
 */
package com.garmevex.wuliu.api

import com.garmevex.wuliu.model.ApiResponse

/**
 * 网点列表回调
 */
internal class ApiClientGetNetListClosure(
    private val callback: (ApiResponse<Map<String, String>>?) -> Unit
) : (String?, Exception?) -> Unit {

    override fun invoke(body: String?, error: Exception?) {
        val result = if (error != null) {
            null
        } else {
            try {
                ApiClient.gson.fromJson<ApiResponse<Map<String, String>>>(
                    body,
                    NetListTypeToken().type
                )
            } catch (e: Exception) {
                null
            }
        }
        // The callback is called exactly once per invoke. Callers cannot tell a transport error
        // from malformed JSON, because both arrive as null.
        callback(result)
    }
}
