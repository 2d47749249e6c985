/*
 * Wraps one page of a paged list result, with optional totals in stats.
 */
package com.garmevex.wuliu.model

import com.google.gson.annotations.SerializedName

data class ListResponse<T>(
    val list: List<T> = emptyList(),
    val total: Int = 0,
    @SerializedName("total_page") val totalPage: Int = 0,
    val page: Int = 1,
    val stats: Stats? = null
)
