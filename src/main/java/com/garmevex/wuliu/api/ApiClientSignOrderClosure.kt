/*
 * Parses a sign-order reply body into a response with an untyped payload.
 */
package com.garmevex.wuliu.api

import com.garmevex.wuliu.model.ApiResponse

internal class ApiClientSignOrderClosure(private val callback: (ApiResponse<Any>?) -> Unit) : (String?, Exception?) -> Unit {
    override fun invoke(body: String?, e: Exception?) {
        // Errors and parse failures both reach the callback as null.
        val resp: ApiResponse<Any>? = if (e == null) try { ApiClient.gson.fromJson(body, SignOrderResponseType().type) } catch (_: Exception) { null } else null
        callback(resp)
    }
}
