/*
 * Turns a raw (body, error) callback into a typed one, parsing the body into
 * ApiResponse<DashboardStats> with the shared ApiClient Gson and handing the wrapped callback the
 * result or null.
 */
package com.garmevex.wuliu.api

import com.garmevex.wuliu.model.ApiResponse
import com.garmevex.wuliu.model.DashboardStats

/**
 * 仪表盘统计回调
 */
internal class ApiClientGetDashboardStatsClosure(
    private val callback: (ApiResponse<DashboardStats>?) -> Unit
) : (String?, Exception?) -> Unit {

    override fun invoke(body: String?, error: Exception?) {
        val result = if (error != null) {
            null
        } else {
            try {
                ApiClient.gson.fromJson<ApiResponse<DashboardStats>>(
                    body,
                    DashboardStatsTypeToken().type
                )
            } catch (e: Exception) {
                // A parse failure also becomes null.
                null
            }
        }
        callback(result)
    }
}
