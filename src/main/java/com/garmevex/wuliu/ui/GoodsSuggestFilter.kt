/*
 * Filter for the goods suggestion adapter that ignores the typed text and returns the activity's
 * current goods list, which the search callback fills. Selecting an entry writes the product name
 * into the field, and publishing either refreshes or invalidates the adapter.
 */
package com.garmevex.wuliu.ui

import android.widget.Filter
import com.garmevex.wuliu.model.Goods

// 货物建议适配器的Filter：始终返回当前的货物建议列表
class GoodsSuggestFilter internal constructor(
    private val activity: AddOrderActivity,
    private val adapter: AddOrderActivity.GoodsSuggestAdapter
) : Filter() {

    /**
     * The constraint is unused, and the results hold the same list object rather than a copy.
     */
    override fun performFiltering(constraint: CharSequence?): FilterResults {
        val results = FilterResults()
        results.values = activity.goodsSuggestions
        results.count = activity.goodsSuggestions.size
        return results
    }

    // 选中建议后回填到输入框的文字：名称（默认的 toString 会写入整个对象）
    override fun convertResultToString(resultValue: Any?): CharSequence =
        (resultValue as? Goods)?.productName ?: super.convertResultToString(resultValue)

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
