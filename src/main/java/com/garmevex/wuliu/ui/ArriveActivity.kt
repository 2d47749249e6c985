/*
 * Lists the orders returned by getArriveList in a pull-to-refresh RecyclerView and lets the user
 * confirm each arrival through a dialog, optionally flagged abnormal with a remark. onCreate
 * connects the adapter's arrive callback to showArriveDialog and loads the first page. A
 * successful confirmation calls loadData again, so the list is rebuilt from the server's answer
 * rather than edited locally.
 */
package com.garmevex.wuliu.ui

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.garmevex.wuliu.adapter.OrderAdapter
import com.garmevex.wuliu.api.ApiClient
import com.garmevex.wuliu.databinding.ActivityArriveBinding
import com.garmevex.wuliu.databinding.DialogArriveBinding
import com.garmevex.wuliu.model.Order

/**
 * 到货确认：本网点待到货的运单，确认到货（可标记到货异常）
 */
class ArriveActivity : AppCompatActivity() {
    private lateinit var binding: ActivityArriveBinding
    /**
     * The adapter is built with this list, and loadData clears and refills this same instance
     * before notifying. Assigning a new list here would leave the adapter showing the old one.
     */
    private val orderList = mutableListOf<Order>()
    private lateinit var adapter: OrderAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityArriveBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = "到货确认"

        adapter = OrderAdapter(orderList, showArrive = true)
        adapter.onArriveClick = { order -> showArriveDialog(order) }

        binding.rvOrders.layoutManager = LinearLayoutManager(this)
        binding.rvOrders.adapter = adapter

        binding.swipeRefresh.setOnRefreshListener { loadData() }
        loadData()
    }

    private fun showArriveDialog(order: Order) {
        val dialogBinding = DialogArriveBinding.inflate(layoutInflater)

        AlertDialog.Builder(this)
            .setTitle("到货确认 - ${order.waybillNo}")
            .setView(dialogBinding.root)
            .setPositiveButton("确认到货") { _, _ ->
                val isAbnormal = if (dialogBinding.cbAbnormal.isChecked) 1 else 0
                // The remark is trimmed and sent even when the abnormal box is unchecked, in which
                // case it may be empty.
                val remark = dialogBinding.etAbnormalRemark.text.toString().trim()

                // The checkbox becomes 1 or 0 in isAbnormal before the call.
                ApiClient.arriveOrder(order.id, isAbnormal, remark) { resp ->
                    if (resp?.isSuccess == true) {
                        Toast.makeText(this, "到货确认成功", Toast.LENGTH_SHORT).show()
                        // A confirmed order leaves the screen only if the reloaded page no longer
                        // contains it.
                        loadData()
                    } else {
                        // A null response falls back to the generic failure text.
                        Toast.makeText(this, resp?.msg ?: "操作失败", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            .setNegativeButton("取消", null)
            .show()
    }

    private fun loadData() {
        // The spinner is turned on before the request. The callback turns it off on success and on
        // failure alike.
        binding.swipeRefresh.isRefreshing = true
        // Only page 1 is ever requested here, so orders beyond the first page are not shown.
        ApiClient.getArriveList(page = 1) { resp ->
            binding.swipeRefresh.isRefreshing = false
            if (resp?.isSuccess == true) {
                orderList.clear()
                // Null data or a null list yields an empty list, which then makes tvEmpty visible.
                orderList.addAll(resp.data?.list ?: emptyList())
                adapter.notifyDataSetChanged()
                binding.tvEmpty.visibility =
                    if (orderList.isEmpty()) View.VISIBLE else View.GONE
            } else {
                // On failure the previous contents of orderList stay on screen.
                Toast.makeText(this, resp?.msg ?: "加载失败", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean { finish(); return true }
}
