package com.garmevex.wuliu.ui

import android.widget.Filter

// 客户建议适配器的Filter：始终返回当前的客户建议列表
class AddOrderActivityCustomerSuggestAdapterGetFilterClosure internal constructor(
    private val activity: AddOrderActivity,
    private val adapter: AddOrderActivity.CustomerSuggestAdapter
) : Filter() {

    override fun performFiltering(constraint: CharSequence?): FilterResults {
        val results = FilterResults()
        results.values = activity.customerSuggestions
        results.count = activity.customerSuggestions.size
        return results
    }

    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
        if ((results?.count ?: 0) > 0) {
            adapter.notifyDataSetChanged()
        } else {
            adapter.notifyDataSetInvalidated()
        }
    }
}
