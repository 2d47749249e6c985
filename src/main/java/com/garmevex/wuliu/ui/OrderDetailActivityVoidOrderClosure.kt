/*
 * Handles the reply to voiding an order: on success it confirms and reloads the detail, otherwise
 * it shows the server's message or a default failure text.
 */
package com.garmevex.wuliu.ui

import android.widget.Toast
import com.garmevex.wuliu.model.ApiResponse

internal class OrderDetailActivityVoidOrderClosure(
    private val activity: OrderDetailActivity
) : (ApiResponse<Any>?) -> Unit {
    override fun invoke(resp: ApiResponse<Any>?) {
        if (resp != null && resp.isSuccess) {
            Toast.makeText(activity, "运单已作废", Toast.LENGTH_SHORT).show()
            activity.loadDetail()
        } else {
            val msg = resp?.msg ?: "作废失败"
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
        }
    }
}
