/*
 * Shows a paged vehicle list with pull-to-refresh and scroll-triggered loading of later pages,
 * plus dialogs that add, edit or delete vehicles through ApiClient. All list state (isLoading,
 * loadSeq, currentPage, totalPage, vehicleList) is written only by loadVehicles and its callback.
 * Every successful add, edit or delete reloads page 1. A page-1 reload may start while another
 * load is still running; the sequence number makes sure only the newest reply is applied.
 */
package com.garmevex.wuliu.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garmevex.wuliu.R
import com.garmevex.wuliu.UserSession
import com.garmevex.wuliu.adapter.VehicleAdapter
import com.garmevex.wuliu.api.ApiClient
import com.garmevex.wuliu.databinding.ActivityVehicleBinding
import com.garmevex.wuliu.model.Vehicle

class VehicleActivity : AppCompatActivity() {

    private lateinit var binding: ActivityVehicleBinding
    private lateinit var adapter: VehicleAdapter
    /**
     * currentPage is the last page whose reply was applied. totalPage comes from the latest reply
     * and starts at 1, so no scroll load can start before the first page arrives.
     */
    private var currentPage = 1
    private var totalPage = 1
    private var isLoading = false
    private var loadSeq = 0  // 加载序号：只采用最后一次加载的回复
    /**
     * Changed in place by loadVehicles and handed to VehicleAdapter at setup. The scroll check
     * also reads its size.
     */
    private val vehicleList = mutableListOf<Vehicle>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVehicleBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = "车辆管理"

        setupRecyclerView()
        setupListeners()
        loadVehicles(1)
    }

    private fun setupRecyclerView() {
        adapter = VehicleAdapter(vehicleList)

        adapter.onEditClick = { vehicle ->
            showEditDialog(vehicle)
        }

        adapter.onDeleteClick = onDeleteClick@{ vehicle ->
            if (!UserSession.isAdmin()) {
                Toast.makeText(this, "仅管理员可删除车辆", Toast.LENGTH_SHORT).show()
                return@onDeleteClick
            }

            AlertDialog.Builder(this)
                .setTitle("删除车辆")
                .setMessage("确认删除车辆 ${vehicle.carNum}？")
                .setPositiveButton("删除") { _, _ ->
                    ApiClient.deleteVehicle(vehicle.id) { resp ->
                        if (resp?.isSuccess == true) {
                            Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show()
                            // The row is not removed locally. The whole list is fetched again from
                            // page 1.
                            loadVehicles(1)
                        } else {
                            Toast.makeText(this, resp?.msg ?: "删除失败", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
                .setNegativeButton("取消", null)
                .show()
        }

        binding.rvVehicles.layoutManager = LinearLayoutManager(this)
        binding.rvVehicles.adapter = adapter
    }

    private fun setupListeners() {
        binding.fabAdd.setOnClickListener {
            showEditDialog(null)
        }

        binding.swipeRefresh.setOnRefreshListener {
            loadVehicles(1)
        }

        binding.rvVehicles.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val lm = recyclerView.layoutManager as LinearLayoutManager
                // Prefetch rule: with 20 items loaded, a last visible position of 18 or more
                // requests currentPage + 1. This only happens when no load is running and the
                // server reported more pages.
                if (!isLoading && currentPage < totalPage && lm.findLastVisibleItemPosition() >= vehicleList.size - 2) {
                    loadVehicles(currentPage + 1)
                }
            }
        })
    }

    private fun showEditDialog(vehicle: Vehicle?) {
        val isEdit = vehicle != null
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_vehicle_edit, null)
        val etCarNum = view.findViewById<EditText>(R.id.etCarNum)
        val etDriverName = view.findViewById<EditText>(R.id.etDriverName)
        val etDriverPhone = view.findViewById<EditText>(R.id.etDriverPhone)

        if (vehicle != null) {
            etCarNum.setText(vehicle.carNum)
            etDriverName.setText(vehicle.driverName)
            etDriverPhone.setText(vehicle.driverPhone)
        }

        // 编辑时车牌号不可修改
        if (isEdit) {
            etCarNum.isEnabled = false
        }

        AlertDialog.Builder(this)
            .setTitle(if (isEdit) "编辑车辆" else "新增车辆")
            .setView(view)
            .setPositiveButton("保存") { _, _ ->
                val carNum = etCarNum.text.toString().trim()
                val driverName = etDriverName.text.toString().trim()
                val driverPhone = etDriverPhone.text.toString().trim()

                // Fields are checked after trimming, so whitespace-only input counts as empty. The
                // dialog closes without saving.
                if (carNum.isEmpty() || driverName.isEmpty() || driverPhone.isEmpty()) {
                    Toast.makeText(this, "请填写完整信息", Toast.LENGTH_SHORT).show()
                    return@setPositiveButton
                }

                if (isEdit) {
                    // The !! holds because isEdit is true only when a vehicle was passed in.
                    ApiClient.updateVehicle(vehicle!!.id, driverName, driverPhone) { resp ->
                        if (resp?.isSuccess == true) {
                            Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show()
                            loadVehicles(1)
                        } else {
                            Toast.makeText(this, resp?.msg ?: "修改失败", Toast.LENGTH_SHORT).show()
                        }
                    }
                } else {
                    ApiClient.addVehicle(carNum, driverName, driverPhone) { resp ->
                        if (resp?.isSuccess == true) {
                            Toast.makeText(this, "添加成功", Toast.LENGTH_SHORT).show()
                            loadVehicles(1)
                        } else {
                            Toast.makeText(this, resp?.msg ?: "添加失败", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
            .setNegativeButton("取消", null)
            .show()
    }

    private fun loadVehicles(page: Int) {
        // Example: the user pulls to refresh while page 3 is loading. Page 1 proceeds and bumps
        // loadSeq, and the page-3 reply is later ignored.
        if (isLoading && page > 1) return  // 重新加载第一页不被进行中的加载挡住，由它顶替
        isLoading = true
        // Each call takes a fresh number. Only the reply whose number still equals loadSeq may
        // change state.
        val seq = ++loadSeq

        if (page == 1) {
            binding.swipeRefresh.isRefreshing = true
        } else {
            binding.progressLoadMore.visibility = View.VISIBLE
        }

        ApiClient.getVehicleList(page) { resp ->
            if (seq != loadSeq) return@getVehicleList  // 已被后来的加载顶替
            isLoading = false
            binding.swipeRefresh.isRefreshing = false
            binding.progressLoadMore.visibility = View.GONE

            if (resp?.isSuccess == true && resp.data != null) {
                // totalPage is refreshed on every successful reply. The scroll listener compares
                // it with currentPage.
                totalPage = resp.data.totalPage
                // Page 1 replaces the contents, and later pages append. The list object itself
                // stays the same.
                if (page == 1) vehicleList.clear()
                vehicleList.addAll(resp.data.list)
                adapter.notifyDataSetChanged()
                // currentPage advances only on success, so a failed next page is requested again
                // on the next scroll.
                currentPage = page

                binding.tvEmpty.visibility = if (vehicleList.isEmpty())
                    View.VISIBLE else View.GONE
            } else {
                // On failure, the list and paging counters stay as they were. resp may be null,
                // hence the fallback text.
                Toast.makeText(this, resp?.msg ?: "加载失败", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Pairs with setDisplayHomeAsUpEnabled in onCreate: the Up arrow simply closes this screen.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
