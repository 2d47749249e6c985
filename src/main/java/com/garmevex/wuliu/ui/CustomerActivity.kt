/*
 * Shows a paged, searchable list of customers fetched through ApiClient, with add and edit through
 * a dialog and delete limited to admins. onCreate sets up the toolbar, RecyclerView and listeners,
 * then requests page 1. Every successful add, edit or delete also reloads page 1. loadCustomers is
 * the only place that changes customerList: page 1 replaces its contents and later pages append to
 * it, while loadSeq and isLoading decide which response is applied. The dialog maps spinner labels
 * to server type values through the shared index of typeLabels and typeValues.
 */
package com.garmevex.wuliu.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garmevex.wuliu.R
import com.garmevex.wuliu.UserSession
import com.garmevex.wuliu.adapter.CustomerAdapter
import com.garmevex.wuliu.api.ApiClient
import com.garmevex.wuliu.databinding.ActivityCustomerBinding
import com.garmevex.wuliu.model.Customer

class CustomerActivity : AppCompatActivity() {

    private lateinit var binding: ActivityCustomerBinding
    private lateinit var adapter: CustomerAdapter
    /**
     * Backing list handed to CustomerAdapter by reference; it is changed only in loadCustomers,
     * which then calls notifyDataSetChanged.
     */
    private val customerList = mutableListOf<Customer>()
    private var currentPage = 1
    /**
     * Taken from each accepted response; the scroll listener requests more only while currentPage
     * < totalPage.
     */
    private var totalPage = 1
    private var isLoading = false
    private var loadSeq = 0  // 加载序号：只采用最后一次加载的回复
    /**
     * Search term sent with every page request; only the search button changes it, so
     * pull-to-refresh and scroll paging keep the last searched term.
     */
    private var keyword = ""

    // 客户类型显示与值映射
    private val typeLabels = listOf("往来客户", "发货客户", "收货客户")
    /**
     * Must match typeLabels in order and length, because one spinner position indexes both lists:
     * position 1 shows 发货客户 and saves "sender".
     */
    private val typeValues = listOf("both", "sender", "receiver")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCustomerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = "客户管理"

        setupRecyclerView()
        setupListeners()
        // Page 1 also turns on the swipe-refresh spinner for this first load.
        loadCustomers(1)
    }

    private fun setupRecyclerView() {
        adapter = CustomerAdapter(customerList)

        // 编辑
        adapter.onEditClick = { customer ->
            showEditDialog(customer)
        }
        // 删除（需管理员）
        adapter.onDeleteClick = { customer ->
            if (!UserSession.isAdmin()) {
                Toast.makeText(this, "仅管理员可删除客户", Toast.LENGTH_SHORT).show()
            } else {
                AlertDialog.Builder(this)
                    .setTitle("删除客户")
                    .setMessage("确认删除客户 ${customer.cusName}？")
                    .setPositiveButton("删除") { _, _ ->
                        ApiClient.deleteCustomer(customer.id) { resp ->
                            if (resp?.isSuccess == true) {
                                Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show()
                                // The list is reloaded from page 1 instead of removing the row
                                // locally, so totalPage and paging are refreshed from the server.
                                loadCustomers(1)
                            } else {
                                Toast.makeText(this, resp?.msg ?: "删除失败", Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                    .setNegativeButton("取消", null)
                    .show()
            }
        }

        binding.rvCustomers.layoutManager = LinearLayoutManager(this)
        binding.rvCustomers.adapter = adapter
    }

    private fun setupListeners() {
        // 新增按钮
        binding.fabAdd.setOnClickListener { showEditDialog(null) }

        // 下拉刷新
        binding.swipeRefresh.setOnRefreshListener { loadCustomers(1) }

        // 搜索点击
        binding.btnSearch.setOnClickListener {
            keyword = binding.etSearch.text.toString().trim()
            loadCustomers(1)
        }

        // 滚动加载更多
        binding.rvCustomers.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val lm = recyclerView.layoutManager as LinearLayoutManager
                // Requests the next page when the last visible row is within two of the end: with
                // 20 rows loaded, position 18 triggers page 2. isLoading stops repeated triggers
                // while a request is in flight.
                if (!isLoading && currentPage < totalPage &&
                    lm.findLastVisibleItemPosition() >= customerList.size - 2) {
                    loadCustomers(currentPage + 1)
                }
            }
        })
    }

    /**
     * 显示新增/编辑客户对话框
     * @param customer 为null时表示新增，否则为编辑该客户
     */
    private fun showEditDialog(customer: Customer?) {
        val isEdit = customer != null
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_customer_edit, null)

        val etName = view.findViewById<EditText>(R.id.etCusName)
        val etContact = view.findViewById<EditText>(R.id.etCusContact)
        val etPhone = view.findViewById<EditText>(R.id.etCusPhone)
        val etAddress = view.findViewById<EditText>(R.id.etCusAddress)
        val spinnerType = view.findViewById<Spinner>(R.id.spinnerCusType)

        // 初始化类型下拉
        val spAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, typeLabels)
        spAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerType.adapter = spAdapter

        // 编辑客户时回填数据
        if (customer != null) {
            etName.setText(customer.cusName)
            etContact.setText(customer.contact)
            etPhone.setText(customer.phone)
            etAddress.setText(customer.address)
            // A type not in typeValues gives indexOf -1, which is coerced to 0, so the spinner
            // falls back to "both".
            val typeIndex = typeValues.indexOf(customer.customerType).coerceAtLeast(0)
            spinnerType.setSelection(typeIndex)
        }

        AlertDialog.Builder(this)
            .setTitle(if (isEdit) "编辑客户" else "新增客户")
            .setView(view)
            .setPositiveButton("保存") { _, _ ->
                val name = etName.text.toString().trim()
                // An empty name shows a toast and sends no request; the dialog's positive button
                // still dismisses the dialog.
                if (name.isEmpty()) {
                    Toast.makeText(this, "客户姓名不能为空", Toast.LENGTH_SHORT).show()
                    return@setPositiveButton
                }
                val contact = etContact.text.toString().trim()
                val phone = etPhone.text.toString().trim()
                val address = etAddress.text.toString().trim()
                // The position is always within typeValues, because the spinner adapter holds
                // typeLabels, which has the same three entries.
                val cusType = typeValues[spinnerType.selectedItemPosition]

                if (isEdit) {
                    // 修改客户
                    ApiClient.updateCustomer(
                        customer!!.id, name, contact, phone, address, cusType
                    ) { resp ->
                        if (resp?.isSuccess == true) {
                            Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show()
                            loadCustomers(1)
                        } else {
                            Toast.makeText(this, resp?.msg ?: "修改失败", Toast.LENGTH_SHORT).show()
                        }
                    }
                } else {
                    // 新增客户
                    ApiClient.addCustomer(
                        name, contact, phone, address, cusType
                    ) { resp ->
                        if (resp?.isSuccess == true) {
                            Toast.makeText(this, "添加成功", Toast.LENGTH_SHORT).show()
                            loadCustomers(1)
                        } else {
                            Toast.makeText(this, resp?.msg ?: "添加失败", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
            .setNegativeButton("取消", null)
            .show()
    }

    fun loadCustomers(page: Int) {
        // A page 1 request always goes ahead and supersedes any running load, while a later page
        // is dropped if a load is running.
        if (isLoading && page > 1) return  // 重新加载第一页不被进行中的加载挡住，由它顶替
        isLoading = true
        // The sequence number is captured per request. For example, page 2 is requested as seq 4
        // and then a refresh as seq 5; the page 2 reply arrives with 4 != 5 and is ignored, so it
        // cannot append old rows onto the fresh page 1.
        val seq = ++loadSeq
        if (page == 1) binding.swipeRefresh.isRefreshing = true
        else binding.progressLoadMore.visibility = View.VISIBLE

        ApiClient.getCustomerList(page, keyword) { resp ->
            if (seq != loadSeq) return@getCustomerList  // 已被后来的加载顶替
            // Flags and spinners are reset only by the current request's reply; a superseded reply
            // leaves them to the newer request.
            isLoading = false
            binding.swipeRefresh.isRefreshing = false
            binding.progressLoadMore.visibility = View.GONE

            if (resp?.isSuccess == true && resp.data != null) {
                totalPage = resp.data.totalPage
                // Only page 1 clears the list; any later page appends to it.
                if (page == 1) customerList.clear()
                customerList.addAll(resp.data.list)
                adapter.notifyDataSetChanged()
                // currentPage advances only on success, so after a failed page 2 load the next
                // scroll retries page 2.
                currentPage = page
                binding.tvEmpty.visibility = if (customerList.isEmpty()) View.VISIBLE else View.GONE
            } else {
                // On failure or a null response, the list, currentPage and totalPage stay
                // unchanged.
                Toast.makeText(this, resp?.msg ?: "加载失败", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Handles the Up arrow enabled in onCreate by closing this screen.
     */
    override fun onSupportNavigateUp(): Boolean { finish(); return true }
}
