package com.garmevex.wuliu.model

import com.google.gson.annotations.SerializedName

/** 首页统计数据 */
data class DashboardStats(
    @SerializedName("today_orders") val todayOrders: Int = 0,           // 今日开单量
    @SerializedName("today_order_amount") val todayOrderAmount: Double = 0.0, // 今日开单额
    @SerializedName("today_signs") val todaySigns: Int = 0,             // 今日签收
    @SerializedName("today_sign_amount") val todaySignAmount: Double = 0.0,   // 今日签收额
    @SerializedName("in_transit") val inTransit: Int = 0,               // 在途
    @SerializedName("pending_sign") val pendingSign: Int = 0,           // 待签收
    @SerializedName("void_orders") val voidOrders: Int = 0,             // 作废
    @SerializedName("reject_orders") val rejectOrders: Int = 0,         // 拒收
    @SerializedName("collect_total") val collectTotal: Double = 0.0,    // 代收总额
    @SerializedName("total_orders") val totalOrders: Int = 0,           // 总单量
    @SerializedName("pending_arrive") val pendingArrive: Int = 0,       // 待到
    @SerializedName("total_freight") val totalFreight: Double = 0.0,    // 总运费
)
