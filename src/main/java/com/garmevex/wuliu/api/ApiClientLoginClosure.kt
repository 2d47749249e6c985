/*
 * Adapts a raw (body, error) handler into a typed callback carrying ApiResponse<LoginData>, parsed
 * with the shared ApiClient Gson.
 */
package com.garmevex.wuliu.api

import com.garmevex.wuliu.model.ApiResponse
import com.garmevex.wuliu.model.LoginData

/**
 * 登录回调（带用户数据）
 */
internal class ApiClientLoginClosure(
    private val callback: (ApiResponse<LoginData>?) -> Unit
) : (String?, Exception?) -> Unit {

    override fun invoke(body: String?, error: Exception?) {
        val result = if (error != null) {
            null
        } else {
            try {
                ApiClient.gson.fromJson<ApiResponse<LoginData>>(body, LoginTypeToken().type)
            } catch (e: Exception) {
                // Malformed JSON does not propagate. It is reported as null, like a request error.
                null
            }
        }
        callback(result)
    }
}
