/*
 * Turns a raw (body, error) network reply into a typed customer-list callback. A transport error
 * or any parse failure gives null. Otherwise Gson parses the body into
 * ApiResponse<ListResponse<Customer>>.
 */
package com.garmevex.wuliu.api

import com.garmevex.wuliu.model.ApiResponse
import com.garmevex.wuliu.model.Customer
import com.garmevex.wuliu.model.ListResponse

/**
 * 客户列表回调
 */
internal class ApiClientGetCustomerListClosure(
    private val callback: (ApiResponse<ListResponse<Customer>>?) -> Unit
) : (String?, Exception?) -> Unit {

    override fun invoke(body: String?, error: Exception?) {
        val result = if (error != null) {
            null
        } else {
            try {
                // The TypeToken subclass keeps the nested generic type, which erasure would
                // otherwise drop.
                ApiClient.gson.fromJson<ApiResponse<ListResponse<Customer>>>(
                    body,
                    CustomerListTypeToken().type
                )
            } catch (e: Exception) {
                null
            }
        }
        callback(result)
    }
}
