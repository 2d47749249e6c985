/*
 * Shows a checkable list of orders and a spinner of vehicles, then sends the selected order ids
 * with the chosen vehicle's id to ApiClient.dispatchOrder after a confirmation dialog. onCreate
 * connects the adapter's selection callback, the dispatch button and pull-to-refresh, then starts
 * both loads. Vehicles and orders are fetched independently, and dispatch uses whatever
 * vehicleList holds at click time. A successful dispatch reloads the orders, which also recomputes
 * the selected-count label.
 */
package com.garmevex.wuliu.ui

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.garmevex.wuliu.adapter.OrderAdapter
import com.garmevex.wuliu.api.ApiClient
import com.garmevex.wuliu.databinding.ActivityDispatchBinding
import com.garmevex.wuliu.model.Order
import com.garmevex.wuliu.model.Vehicle

class DispatchActivity : AppCompatActivity() {
    private lateinit var binding: ActivityDispatchBinding
    private lateinit var adapter: OrderAdapter
    private val orderList = mutableListOf<Order>()
    private val vehicleList = mutableListOf<Vehicle>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDispatchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = "运单配载"

        adapter = OrderAdapter(orderList, false, showCheck = true)
        adapter.onSelectionChanged = { updateSelectedCount() }
        binding.rvOrders.layoutManager = LinearLayoutManager(this)
        binding.rvOrders.adapter = adapter

        binding.btnDispatch.setOnClickListener { doDispatch() }
        binding.swipeRefresh.setOnRefreshListener { loadData() }

        loadVehicles()
        loadData()
    }

    private fun loadVehicles() {
        ApiClient.getVehicleList(1) { resp ->
            if (resp?.isSuccess == true) {
                vehicleList.clear()
                vehicleList.addAll(resp.data?.list ?: emptyList())
                // Labels are built in vehicleList order, so spinner position N maps to
                // vehicleList[N], which doDispatch relies on.
                val names = vehicleList.map { "${it.carNum} - ${it.driverName}" }
                binding.spinnerVehicle.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, names)
            }
        }
    }

    fun loadData() {
        binding.swipeRefresh.isRefreshing = true
        ApiClient.getDispatchList(1) { resp ->
            binding.swipeRefresh.isRefreshing = false
            if (resp?.isSuccess == true) {
                adapter.updateData(resp.data?.list ?: emptyList())
                // The empty label reads orderList, the list handed to the adapter at construction,
                // not the response directly.
                binding.tvEmpty.visibility = if (orderList.isEmpty()) View.VISIBLE else View.GONE
                updateSelectedCount()
            }
        }
    }

    private fun updateSelectedCount() {
        val count = adapter.getSelectedIds().size
        binding.tvSelected.text = "已选 $count 票"
    }

    private fun doDispatch() {
        val ids = adapter.getSelectedIds()
        // Both guards run before the dialog, so it never opens with zero ids or an empty vehicle
        // list.
        if (ids.isEmpty()) {
            Toast.makeText(this, "请先选择要配载的运单", Toast.LENGTH_SHORT).show()
            return
        }
        if (vehicleList.isEmpty()) {
            Toast.makeText(this, "暂无车辆，请先添加车辆", Toast.LENGTH_SHORT).show()
            return
        }
        val vehicle = vehicleList[binding.spinnerVehicle.selectedItemPosition]

        // The ids and vehicle are captured before the dialog opens, so changes made while it is
        // showing are not sent.
        AlertDialog.Builder(this)
            .setTitle("批量配载")
            .setMessage("确认将 ${ids.size} 票运单配载到 ${vehicle.carNum}？")
            .setPositiveButton("确认配载") { _, _ ->
                ApiClient.dispatchOrder(ids, vehicle.id) { resp ->
                    if (resp?.isSuccess == true) {
                        Toast.makeText(this, "配载成功", Toast.LENGTH_SHORT).show()
                        loadData()
                    } else {
                        // The server's msg is shown when present; the fixed text covers a null
                        // response or a null msg.
                        Toast.makeText(this, resp?.msg ?: "配载失败", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            .setNegativeButton("取消", null)
            .show()
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
