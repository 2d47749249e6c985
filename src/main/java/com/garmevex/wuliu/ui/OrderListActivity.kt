/*
 * Shows a paged list of waybill orders fetched through ApiClient, filtered by a search keyword, a
 * status spinner and two date inputs. Creation, spinner selection, search, pull-to-refresh,
 * scrolling near the end, a successful delete and onResume all lead into loadOrders, which reads
 * the current filters and requests 15 rows per page. Page 1 replaces orderList, and later pages
 * append to it. loadSeq stamps each request so that only the newest reply changes the list, the
 * paging state and the loading indicators.
 */
package com.garmevex.wuliu.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garmevex.wuliu.UserSession
import com.garmevex.wuliu.adapter.OrderAdapter
import com.garmevex.wuliu.api.ApiClient
import com.garmevex.wuliu.databinding.ActivityOrderListBinding
import com.garmevex.wuliu.model.Order

class OrderListActivity : AppCompatActivity() {

    private lateinit var binding: ActivityOrderListBinding
    private lateinit var adapter: OrderAdapter

    private val orderList = ArrayList<Order>()
    /**
     * currentPage is the last page whose reply was applied. totalPage comes from the server and
     * starts at 1, so scrolling cannot request page 2 before the first reply arrives.
     */
    private var currentPage = 1
    private var totalPage = 1
    private var isLoading = false
    private var loadSeq = 0  // 加载序号：只采用最后一次加载的回复
    private var keyword = ""
    private var statusFilter = ""

    /** 状态筛选标签和对应值 */
    private val statusLabels = listOf("全部", "待配载", "已配载", "已到货", "已签收", "已拒签", "已作废")
    /**
     * Must stay index-aligned with statusLabels, because onItemSelected looks up the value by
     * spinner position; for example, position 3 gives "arrived" and position 0 gives an empty
     * value.
     */
    private val statusValues = listOf("", "pending", "dispatched", "arrived", "signed", "rejected", "voided")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOrderListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = "运单列表"

        setupRecyclerView()
        setupStatusSpinner()
        setupListeners()
        loadOrders(1)
    }

    /** 设置状态筛选下拉框 */
    private fun setupStatusSpinner() {
        val spinnerAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, statusLabels)
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerStatus.adapter = spinnerAdapter
        binding.spinnerStatus.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                statusFilter = statusValues[position]
                // A spinner reports its initial selection once it is laid out, so on start page 1
                // can be requested here, in onCreate and in onResume. The loadSeq check keeps only
                // the last reply.
                loadOrders(1)
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    private fun setupRecyclerView() {
        adapter = OrderAdapter(orderList, true)
        adapter.onItemClick = { order ->
            val intent = Intent(this, OrderDetailActivity::class.java)
            intent.putExtra("order_id", order.id)
            startActivity(intent)
        }
        adapter.onDeleteClick = { order ->
            AlertDialog.Builder(this)
                .setTitle("删除运单")
                .setMessage("确认删除运单 ${order.waybillNo}？删除后无法恢复。")
                .setPositiveButton("删除") { _, _ ->
                    ApiClient.deleteOrder(order.id) { resp ->
                        if (resp?.isSuccess == true) {
                            Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show()
                            // Reloading from page 1 rebuilds the list and the statistics line
                            // without the deleted order.
                            loadOrders(1)
                        } else {
                            Toast.makeText(this, resp?.msg ?: "删除失败", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
                .setNegativeButton("取消", null)
                .show()
        }
        binding.rvOrders.layoutManager = LinearLayoutManager(this)
        binding.rvOrders.adapter = adapter
    }

    private fun setupListeners() {
        // FAB 新建运单
        binding.fabAdd.setOnClickListener {
            startActivity(Intent(this, AddOrderActivity::class.java))
        }

        // 搜索按钮
        binding.btnSearch.setOnClickListener {
            keyword = binding.etSearch.text.toString().trim()
            loadOrders(1)
        }

        // 下拉刷新重置
        binding.swipeRefresh.setOnRefreshListener {
            loadOrders(1)
        }

        // 上拉加载更多
        binding.rvOrders.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val lastVisible = layoutManager.findLastVisibleItemPosition()
                // Prefetches when one of the last two loaded rows is visible; with 15 rows, last
                // visible index 13 requests page 2.
                if (!isLoading && currentPage < totalPage && lastVisible >= orderList.size - 2) {
                    loadOrders(currentPage + 1)
                }
            }
        })
    }

    /**
     * 加载运单列表
     * @param page 页码
     */
    fun loadOrders(page: Int) {
        if (isLoading && page > 1) return  // 重新加载第一页不被进行中的加载挡住，由它顶替
        isLoading = true
        // A page-1 call made while page 2 is loading still raises loadSeq, so the older page-2
        // reply is discarded when it arrives.
        val seq = ++loadSeq

        if (page == 1) {
            binding.swipeRefresh.isRefreshing = true
        } else {
            binding.progressLoadMore.visibility = View.VISIBLE
        }

        // 日期筛选（从Activity的日期输入框获取）
        val dateStart = binding.etDateStart.text.toString().trim()
        val dateEnd = binding.etDateEnd.text.toString().trim()

        ApiClient.getOrderList(page, 15, keyword, "", dateStart, dateEnd, statusFilter) { resp ->
            if (seq != loadSeq) return@getOrderList  // 已被后来的加载顶替
            // These flags are reset only by the newest reply. A superseded reply returns before
            // this point and leaves isLoading as it is.
            isLoading = false
            binding.swipeRefresh.isRefreshing = false
            binding.progressLoadMore.visibility = View.GONE

            if (resp?.isSuccess == true && resp.data != null) {
                val pageData = resp.data
                totalPage = pageData.totalPage

                if (page == 1) {
                    orderList.clear()
                }
                orderList.addAll(pageData.list)
                adapter.notifyDataSetChanged()
                // currentPage advances only on success, so a failed load-more leaves it unchanged
                // and the next scroll retries the same page.
                currentPage = page

                // 空列表提示
                binding.tvEmpty.visibility = if (orderList.isEmpty()) View.VISIBLE else View.GONE

                // 显示统计信息
                val stats = pageData.stats
                if (stats != null) {
                    // If stats is null, tvStats keeps its previous text and visibility.
                    binding.tvStats.text = "共${pageData.total}票 | 总件数${stats.totalPieces} | 运费¥${"%.2f".format(stats.totalFreight)} | 已签收${stats.signedCount}"
                    binding.tvStats.visibility = View.VISIBLE
                }
            } else {
                // On failure, orderList, currentPage and totalPage are left as they were.
                Toast.makeText(this, resp?.msg ?: "加载失败", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    override fun onResume() {
        super.onResume()
        // 已登录时刷新数据
        if (UserSession.isLoggedIn()) {
            // Because this runs on every resume, the list also reloads after returning from
            // AddOrderActivity or OrderDetailActivity.
            loadOrders(1)
        }
    }
}
