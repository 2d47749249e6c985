/*
 * Filter for the customer suggestion adapter that ignores the typed text and returns the
 * activity's current customer list, which the search callback fills. Selecting an entry writes the
 * customer name into the field, and publishing either refreshes or invalidates the adapter.
 */
package com.garmevex.wuliu.ui

import android.widget.Filter
import com.garmevex.wuliu.model.Customer

// 客户建议适配器的Filter：始终返回当前的客户建议列表
class CustomerSuggestFilter internal constructor(
    private val activity: AddOrderActivity,
    private val adapter: AddOrderActivity.CustomerSuggestAdapter
) : Filter() {

    /**
     * The constraint is unused, and the results hold the same list object rather than a copy.
     */
    override fun performFiltering(constraint: CharSequence?): FilterResults {
        val results = FilterResults()
        results.values = activity.customerSuggestions
        results.count = activity.customerSuggestions.size
        return results
    }

    // 选中建议后回填到输入框的文字：名称（默认的 toString 会写入整个对象）
    override fun convertResultToString(resultValue: Any?): CharSequence =
        (resultValue as? Customer)?.cusName ?: super.convertResultToString(resultValue)

    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
        // Null results count as zero; for example, an empty list invalidates the adapter instead
        // of refreshing it.
        if ((results?.count ?: 0) > 0) {
            adapter.notifyDataSetChanged()
        } else {
            adapter.notifyDataSetInvalidated()
        }
    }
}
