/*
 * Turns a (body, error) pair into a typed callback for ApiResponse<ListResponse<Vehicle>>, parsed
 * by the shared ApiClient Gson.
 */
package com.garmevex.wuliu.api

import com.garmevex.wuliu.model.ApiResponse
import com.garmevex.wuliu.model.ListResponse
import com.garmevex.wuliu.model.Vehicle

/**
 * 车辆列表回调
 */
internal class ApiClientGetVehicleListClosure(
    private val callback: (ApiResponse<ListResponse<Vehicle>>?) -> Unit
) : (String?, Exception?) -> Unit {

    override fun invoke(body: String?, error: Exception?) {
        // If an error is present, the body is ignored and null is produced.
        val result = if (error != null) {
            null
        } else {
            try {
                ApiClient.gson.fromJson<ApiResponse<ListResponse<Vehicle>>>(
                    body,
                    VehicleListTypeToken().type
                )
            } catch (e: Exception) {
                null
            }
        }
        // The callback runs once, on the thread that invoked this handler, with either the parsed
        // response or null.
        callback(result)
    }
}
