/*
 * Adapts a raw (body, error) handler into a typed callback for ApiResponse<LoginData>, decoding
 * with the shared ApiClient Gson. Errors and parse failures both reach the callback as null.
 */
package com.garmevex.wuliu.api

import com.garmevex.wuliu.model.ApiResponse
import com.garmevex.wuliu.model.LoginData

/**
 * 用户信息回调
 */
internal class ApiClientGetUserInfoClosure(private val callback: (ApiResponse<LoginData>?) -> Unit) :
    (String?, Exception?) -> Unit {

    override fun invoke(body: String?, error: Exception?) {
        val result = if (error != null) {
            null
        } else {
            try {
                // The Type from UserInfoTypeToken carries the generic argument that a plain class
                // reference would lose.
                ApiClient.gson.fromJson<ApiResponse<LoginData>>(body, UserInfoTypeToken().type)
            } catch (e: Exception) {
                null
            }
        }
        callback(result)
    }
}
