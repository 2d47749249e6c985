/*
 * Turns a raw body-or-error completion into a parsed customer-list response for the caller's
 * callback.
 */
package com.garmevex.wuliu.api

import com.garmevex.wuliu.model.ApiResponse
import com.garmevex.wuliu.model.Customer

internal class ApiClientSearchCustomerClosure(private val callback: (ApiResponse<List<Customer>>?) -> Unit) : (String?, Exception?) -> Unit {
    override fun invoke(body: String?, e: Exception?) {
        // Any error, or JSON that fails to parse, yields null rather than throwing.
        val resp: ApiResponse<List<Customer>>? = if (e == null) try { ApiClient.gson.fromJson(body, SearchCustomerResponseType().type) } catch (_: Exception) { null } else null
        callback(resp)
    }
}
