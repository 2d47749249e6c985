/*
 * Holds a customer record read from JSON with Gson, where the SerializedName annotations map
 * snake_case keys to fields and every field has a default value.
 */
package com.garmevex.wuliu.model

import com.google.gson.annotations.SerializedName

/** 客户 */
data class Customer(
    val id: Int = 0,
    @SerializedName("cus_name") val cusName: String = "",
    val contact: String = "",
    val phone: String = "",
    val address: String = "",
    @SerializedName("customer_type") val customerType: String = "both", // sender / receiver / both
    @SerializedName("default_phone") val defaultPhone: String = "",
    val phones: List<CustomerPhone>? = null,
) {
    /**
     * Only "sender" and "receiver" get their own labels, so "both", an empty string or any
     * unrecognised type falls through to 往来客户.
     */
    fun customerTypeText(): String = when (customerType) {
        "sender" -> "发货客户"
        "receiver" -> "收货客户"
        else -> "往来客户"
    }
}
