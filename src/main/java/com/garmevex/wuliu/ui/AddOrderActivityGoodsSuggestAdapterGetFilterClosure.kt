package com.garmevex.wuliu.ui

import android.widget.Filter

// 货物建议适配器的Filter：始终返回当前的货物建议列表
class AddOrderActivityGoodsSuggestAdapterGetFilterClosure internal constructor(
    private val activity: AddOrderActivity,
    private val adapter: AddOrderActivity.GoodsSuggestAdapter
) : Filter() {

    override fun performFiltering(constraint: CharSequence?): FilterResults {
        val results = FilterResults()
        results.values = activity.goodsSuggestions
        results.count = activity.goodsSuggestions.size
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
