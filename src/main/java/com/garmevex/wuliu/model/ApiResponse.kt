/*
 * Wraps server replies; success means code equals 1, not zero.
 */
package com.garmevex.wuliu.model

/** 通用 API 响应 */
data class ApiResponse<T>(
    val code: Int = 0,
    val msg: String = "",
    val data: T? = null,
) {
    val isSuccess: Boolean get() = code == 1
}
