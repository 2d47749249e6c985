package com.garmevex.wuliu.model

import com.google.gson.annotations.SerializedName

/** 客户电话 */
data class CustomerPhone(
    val phone: String = "",
    @SerializedName("phone_type") val phoneType: String = "receiver",
)
