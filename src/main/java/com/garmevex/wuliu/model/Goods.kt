/*
 * Holds one goods record parsed by Gson; each default applies when its JSON key is absent.
 */
package com.garmevex.wuliu.model

import com.google.gson.annotations.SerializedName

data class Goods(
    val id: Int = 0,
    @SerializedName("product_name") val productName: String = "",
    @SerializedName("goods_type") val goodsType: String = "normal",
    @SerializedName("default_weight") val defaultWeight: Double = 0.0,
    @SerializedName("default_num") val defaultNum: Int = 0,
    val remark: String = "",
    @SerializedName("create_time") val createTime: String = ""
) {
    /**
     * Any goodsType other than exactly "fragile", even an unknown value, gets the normal label.
     */
    fun goodsTypeText(): String = if (goodsType == "fragile") "易碎品" else "普通件"
    fun isFragile(): Boolean = goodsType == "fragile"
}
