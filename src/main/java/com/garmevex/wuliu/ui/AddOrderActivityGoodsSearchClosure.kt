/*
 * Handles a goods search response by replacing the activity's shared goods suggestions with the
 * response list, refreshing the goods adapter, and opening the dropdown on the goods row whose
 * name field has focus.
 */
package com.garmevex.wuliu.ui

import com.garmevex.wuliu.model.ApiResponse
import com.garmevex.wuliu.model.Goods
import com.garmevex.wuliu.model.ListResponse

// 货物搜索结果回调
internal class AddOrderActivityGoodsSearchClosure(
    private val activity: AddOrderActivity
) : (ApiResponse<ListResponse<Goods>>?) -> Unit {
    override fun invoke(resp: ApiResponse<ListResponse<Goods>>?) {
        // Null or failed responses keep the previous suggestions.
        if (resp != null && resp.isSuccess) {
            activity.goodsSuggestions.clear()
            // A missing data or list yields an empty list, which still clears old entries.
            activity.goodsSuggestions.addAll(resp.data?.list ?: emptyList())
            activity.goodsAdapter.notifyDataSetChanged()
            if (activity.goodsSuggestions.isNotEmpty()) {
                // Every row is checked, and only the focused name field shows the dropdown, so
                // other rows stay closed.
                for (row in activity.goodsRows) {
                    if (row.etName.isFocused) {
                        row.etName.showDropDown()
                    }
                }
            }
        }
    }
}
