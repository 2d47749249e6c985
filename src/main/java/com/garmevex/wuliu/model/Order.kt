/*
 * Holds one waybill record decoded by Gson from snake_case JSON keys, with a default for every
 * field, so a missing key leaves a usable value. The helper methods turn the integer status flags
 * and the payment and pickup code strings into display text. They also parse the goodsDetail JSON
 * array again on each call into GoodsItem values. Nothing is cached, and each method reads only
 * constructor values.
 */
package com.garmevex.wuliu.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class Order(
    val id: Int = 0,
    @SerializedName("waybill_no") val waybillNo: String = "",
    @SerializedName("open_net") val openNet: String = "",
    @SerializedName("target_net") val targetNet: String = "",
    @SerializedName("sender_name") val senderName: String = "",
    @SerializedName("sender_phone") val senderPhone: String = "",
    @SerializedName("receiver_name") val receiverName: String = "",
    @SerializedName("receiver_phone") val receiverPhone: String = "",
    @SerializedName("receiver_address") val receiverAddress: String = "",
    @SerializedName("pick_type") val pickType: String = "self",
    @SerializedName("pay_type") val payType: String = "receiver",
    val freight: Double = 0.0,
    @SerializedName("deliver_fee") val deliverFee: Double = 0.0,
    @SerializedName("transfer_fee") val transferFee: Double = 0.0,
    @SerializedName("collect_goods") val collectGoods: Double = 0.0,
    @SerializedName("insured_amount") val insuredAmount: Double = 0.0,
    val total: Double = 0.0,
    @SerializedName("goods_detail") val goodsDetail: String = "",
    @SerializedName("create_uid") val createUid: Int = 0,
    @SerializedName("is_dispatched") val isDispatched: Int = 0,
    @SerializedName("is_arrive") val isArrive: Int = 0,
    @SerializedName("sign_status") val signStatus: Int = 0, // 0未签收 1已签收 2拒签
    @SerializedName("is_return") val isReturn: Int = 0,
    @SerializedName("is_cancel") val isCancel: Int = 0,
    @SerializedName("cancel_reason") val cancelReason: String = "",
    @SerializedName("void_uid") val voidUid: Int = 0,
    @SerializedName("void_time") val voidTime: String = "",
    @SerializedName("arrive_abnormal") val arriveAbnormal: Int = 0,
    @SerializedName("arrive_abnormal_remark") val arriveAbnormalRemark: String = "",
    @SerializedName("reject_reason") val rejectReason: String = "",
    @SerializedName("sign_person") val signPerson: String = "",
    @SerializedName("reject_person") val rejectPerson: String = "",
    @SerializedName("partial_num") val partialNum: Int = 0,
    val remark: String = "",
    @SerializedName("create_time") val createTime: String = "",
    @SerializedName("dispatch_time") val dispatchTime: String = "",
    @SerializedName("arrive_time") val arriveTime: String = "",
    @SerializedName("sign_time") val signTime: String = ""
) {
    // Checks run in priority order, so cancellation wins even on a signed order, and refusal
    // (signStatus 2) and an arrival abnormality outrank plain signing or arrival. For example,
    // isArrive 1 with signStatus 1 yields the signed text, and all-zero flags fall to the else
    // label.
    fun statusText(): String = when {
        isCancel == 1 -> "已作废"
        signStatus == 2 -> "客户拒签"
        arriveAbnormal == 1 -> "到货异常"
        signStatus == 1 -> "已签收"
        isArrive == 1 -> "已到货"
        isDispatched == 1 -> "已配载"
        else -> "待配载"
    }

    // True only while every progress flag is still zero and the order is not already cancelled.
    fun canVoid(): Boolean = isDispatched == 0 && isArrive == 0 && signStatus == 0 && isCancel == 0

    // Unmapped codes are returned unchanged, so an unknown payment code still shows as its raw
    // value.
    fun payTypeText(): String = when (payType) {
        "sender" -> "寄件人付"
        "receiver" -> "收件人付"
        "receiver_month" -> "收件月结"
        "sender_month" -> "寄件月结"
        else -> payType
    }

    // Like payTypeText, any unmapped pickup code passes through as its raw string.
    fun pickTypeText(): String = when (pickType) {
        "self" -> "自提"
        "deliver" -> "送货"
        "self_back" -> "自提签回"
        "deliver_back" -> "送货签回"
        else -> pickType
    }

    // A new Gson parses the whole array on each call. Malformed JSON and the null that an empty
    // goodsDetail gives at the !! both land in the catch and return "-", and an empty array
    // returns "-" too.
    fun goodsFirstText(): String = try {
        val arr = Gson().fromJson(goodsDetail, Array<GoodsItem>::class.java)
        if (arr!!.isNotEmpty()) "${arr[0].name} × ${arr[0].num}件" else "-"
    } catch (e: Exception) { "-" }

    // Uses the same parse as goodsFirstText, but a null result or any parse failure gives an empty
    // list, so callers never see an exception.
    fun goodsList(): List<GoodsItem> {
        return try {
            val arr = Gson().fromJson(goodsDetail, Array<GoodsItem>::class.java)
            arr?.toList() ?: emptyList()
        } catch (e: Exception) { emptyList() }
    }
}
