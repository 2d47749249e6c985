/*
 * Handles a customer search response by replacing the activity's shared customer suggestion list,
 * refreshing its adapter, and opening the dropdown on the sender or receiver name field chosen by
 * isSender.
 */
package com.garmevex.wuliu.ui

import com.garmevex.wuliu.model.ApiResponse
import com.garmevex.wuliu.model.Customer

// 客户搜索结果回调
internal class AddOrderActivityCustomerSearchClosure(
    private val activity: AddOrderActivity,
    private val isSender: Boolean
) : (ApiResponse<List<Customer>>?) -> Unit {
    override fun invoke(resp: ApiResponse<List<Customer>>?) {
        // A null or unsuccessful response leaves the previous suggestions untouched.
        if (resp != null && resp.isSuccess) {
            activity.customerSuggestions.clear()
            // Null data becomes an empty list, so the old suggestions are still cleared.
            activity.customerSuggestions.addAll(resp.data ?: emptyList())
            activity.customerAdapter.notifyDataSetChanged()
            // The dropdown opens only when at least one customer came back.
            if (activity.customerSuggestions.isNotEmpty()) {
                if (isSender) {
                    activity.binding.etSenderName.showDropDown()
                } else {
                    activity.binding.etReceiverName.showDropDown()
                }
            }
        }
    }
}
