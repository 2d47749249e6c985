package com.garmevex.wuliu.ui

import android.widget.Toast
import com.garmevex.wuliu.model.ApiResponse

internal class OrderDetailActivityShowVoidDialogClosure1x1(
    private val activity: OrderDetailActivity
) : Function1<ApiResponse<Any>?, Unit> {
    override operator fun invoke(resp: com.garmevex.wuliu.model.ApiResponse<Any>?) {
        if (resp != null && resp.isSuccess()) {
            Toast.makeText(activity, "运单已作废", Toast.LENGTH_SHORT).show()
            activity.loadDetail()
        } else {
            val msg = resp?.msg ?: "作废失败"
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
        }
    }
}
