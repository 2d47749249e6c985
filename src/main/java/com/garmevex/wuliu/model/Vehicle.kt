/*
 * Holds a vehicle and driver record read with Gson, where annotations map snake_case JSON keys to
 * properties.
 */
package com.garmevex.wuliu.model

import com.google.gson.annotations.SerializedName

data class Vehicle(
    val id: Int = 0,
    @SerializedName("car_num") val carNum: String = "",
    @SerializedName("driver_name") val driverName: String = "",
    @SerializedName("driver_phone") val driverPhone: String = "",
    @SerializedName("create_time") val createTime: String = ""
)
