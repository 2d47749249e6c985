/*
 * Holds aggregate figures attached to a ListResponse page; counts are integers, freight, recv and
 * send totals are doubles, and each defaults to zero.
 */
package com.garmevex.wuliu.model

import com.google.gson.annotations.SerializedName

data class Stats(
    @SerializedName("total_pieces") val totalPieces: Int = 0,
    @SerializedName("total_freight") val totalFreight: Double = 0.0,
    @SerializedName("total_recv") val totalRecv: Double = 0.0,
    @SerializedName("total_send") val totalSend: Double = 0.0,
    @SerializedName("dispatched_count") val dispatchedCount: Int = 0,
    @SerializedName("signed_count") val signedCount: Int = 0
)
