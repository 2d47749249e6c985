/*
 * Holds one line of goods with its count, price and weight, plus a type that picks its display
 * label.
 */
package com.garmevex.wuliu.model

import com.google.gson.annotations.SerializedName

data class GoodsItem(
    val name: String = "",
    val num: Int = 0,
    val price: Double = 0.0,
    val weight: Double = 0.0,
    @SerializedName("goods_type") val goodsType: String = "normal"
) {
    fun goodsTypeText(): String = if (goodsType == "fragile") "易碎品" else "普通件"
}
