/*
 * Shows the orders waiting for pickup sign-off and lets the user sign for or reject each one.
 * onCreate builds the adapter over the activity's orderList and routes its sign and reject
 * callbacks to two dialogs. It then calls loadData at start and again on every pull-to-refresh.
 * Each dialog checks its fields locally, then calls ApiClient. On success it reloads through
 * loadData, so the list always mirrors the server's first page rather than being edited locally.
 */
package com.garmevex.wuliu.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.garmevex.wuliu.R
import com.garmevex.wuliu.adapter.OrderAdapter
import com.garmevex.wuliu.api.ApiClient
import com.garmevex.wuliu.databinding.ActivitySignBinding
import com.garmevex.wuliu.model.Order

class SignActivity : AppCompatActivity() {
    private lateinit var binding: ActivitySignBinding
    /**
     * Passed once to the adapter and only cleared and refilled in loadData, never reassigned, so
     * the adapter keeps seeing the current contents.
     */
    private val orderList = mutableListOf<Order>()
    private lateinit var adapter: OrderAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySignBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = "提货签收"

        // The flags turn on the sign and reject actions for this screen and leave delete off.
        adapter = OrderAdapter(orderList, showDelete = false, showSign = true, showReject = true)
        adapter.onSignClick = { order -> showSignDialog(order) }
        adapter.onRejectClick = { order -> showRejectDialog(order) }

        binding.rvOrders.layoutManager = LinearLayoutManager(this)
        binding.rvOrders.adapter = adapter

        binding.swipeRefresh.setOnRefreshListener { loadData() }
        // The refresh spinner is switched on inside loadData, so the initial load and a
        // pull-to-refresh behave the same.
        loadData()
    }

    private fun showSignDialog(order: Order) {
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_sign, null)
        val etPerson = dialogView.findViewById<EditText>(R.id.etSignPerson)
        val etPhone = dialogView.findViewById<EditText>(R.id.etSignPhone)
        val cbPartial = dialogView.findViewById<CheckBox>(R.id.cbPartial)
        val etPartialNum = dialogView.findViewById<EditText>(R.id.etPartialNum)

        // 部分签收联动显示
        cbPartial.setOnCheckedChangeListener { _, isChecked ->
            etPartialNum.visibility = if (isChecked) View.VISIBLE else View.GONE
        }

        // A failed check shows a toast and returns from the click lambda, but AlertDialog closes
        // on any button press, so the user has to open the dialog again.
        AlertDialog.Builder(this)
            .setTitle("签收 - ${order.waybillNo}")
            .setView(dialogView)
            .setPositiveButton("确认签收") { _, _ ->
                val person = etPerson.text.toString().trim()
                val phone = etPhone.text.toString().trim()

                if (person.isEmpty()) {
                    Toast.makeText(this, "请填写签收人姓名", Toast.LENGTH_SHORT).show()
                    return@setPositiveButton
                }
                // The phone is optional. If it is given, it must be a 1 followed by exactly ten
                // digits: eleven digits starting with 1 pass, while ten digits or a leading 0
                // fail.
                if (phone.isNotEmpty() && !phone.matches(Regex("^1\\d{10}$"))) {
                    Toast.makeText(this, "签收人电话格式不正确", Toast.LENGTH_SHORT).show()
                    return@setPositiveButton
                }

                // A value of 0 means a full sign-off. With the box checked, blank or non-numeric
                // text such as "abc" becomes 0, and "-3" parses as -3; the next check rejects
                // both.
                val partialNum = if (cbPartial.isChecked)
                    etPartialNum.text.toString().toIntOrNull() ?: 0
                else 0
                if (cbPartial.isChecked && partialNum <= 0) {
                    Toast.makeText(this, "请填写部分签收件数", Toast.LENGTH_SHORT).show()
                    return@setPositiveButton
                }

                // partialNum is always 0 here when the box was unchecked.
                ApiClient.signOrder(order.id, person, phone, partialNum) { resp ->
                    if (resp?.isSuccess == true) {
                        Toast.makeText(this, "签收成功", Toast.LENGTH_SHORT).show()
                        // Reloading lets the server decide whether the signed order still belongs
                        // in this list.
                        loadData()
                    } else {
                        Toast.makeText(this, resp?.msg ?: "签收失败", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            .setNegativeButton("取消", null)
            .show()
    }

    private fun showRejectDialog(order: Order) {
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_reject, null)
        val etPerson = dialogView.findViewById<EditText>(R.id.etRejectPerson)
        val etReason = dialogView.findViewById<EditText>(R.id.etRejectReason)

        AlertDialog.Builder(this)
            .setTitle("客户拒签 - ${order.waybillNo}")
            .setView(dialogView)
            .setPositiveButton("确认拒签") { _, _ ->
                val person = etPerson.text.toString().trim()
                val reason = etReason.text.toString().trim()

                // Unlike the sign dialog, both fields are required here.
                if (person.isEmpty()) {
                    Toast.makeText(this, "请填写拒签人姓名", Toast.LENGTH_SHORT).show(); return@setPositiveButton
                }
                if (reason.isEmpty()) {
                    Toast.makeText(this, "请填写拒签原因", Toast.LENGTH_SHORT).show(); return@setPositiveButton
                }

                // The reason is passed before the person, the reverse of the order the fields are
                // read.
                ApiClient.rejectOrder(order.id, reason, person) { resp ->
                    if (resp?.isSuccess == true) {
                        Toast.makeText(this, "已标记客户拒签", Toast.LENGTH_SHORT).show()
                        loadData()
                    } else {
                        Toast.makeText(this, resp?.msg ?: "操作失败", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            .setNegativeButton("取消", null)
            .show()
    }

    private fun loadData() {
        binding.swipeRefresh.isRefreshing = true
        // Only page 1 is requested, and each reload replaces the whole list with it.
        ApiClient.getSignList(page = 1) { resp ->
            binding.swipeRefresh.isRefreshing = false
            // A null response counts as a failure, and the current list is then left unchanged.
            if (resp?.isSuccess == true) {
                orderList.clear()
                orderList.addAll(resp.data?.list ?: emptyList())
                adapter.notifyDataSetChanged()
                // The empty-state view is updated only after a successful load.
                binding.tvEmpty.visibility =
                    if (orderList.isEmpty()) View.VISIBLE else View.GONE
            } else {
                Toast.makeText(this, resp?.msg ?: "加载失败", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * The toolbar's up arrow just closes this activity.
     */
    override fun onSupportNavigateUp(): Boolean { finish(); return true }
}
