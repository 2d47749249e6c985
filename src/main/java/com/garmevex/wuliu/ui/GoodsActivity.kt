/*
 * Shows a paged, searchable list of goods with a type filter, plus add, edit and delete dialogs.
 * Every fetch goes through loadGoods, which fills the shared goodsList behind the adapter. A
 * page-1 load clears the list and later pages append to it. The scroll listener asks for the next
 * page, and every successful add, edit or delete reloads from page 1. loadSeq lets only the latest
 * request change the screen, so a late reply to a replaced request cannot mix old rows into a new
 * search.
 */
package com.garmevex.wuliu.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garmevex.wuliu.R
import com.garmevex.wuliu.adapter.GoodsAdapter
import com.garmevex.wuliu.api.ApiClient
import com.garmevex.wuliu.databinding.ActivityGoodsBinding
import com.garmevex.wuliu.model.Goods

class GoodsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityGoodsBinding
    private lateinit var adapter: GoodsAdapter
    /**
     * This is the same list object handed to GoodsAdapter, so it is changed in place and then the
     * adapter is notified, never replaced.
     */
    private val goodsList = mutableListOf<Goods>()

    /**
     * currentPage moves only after a successful load. totalPage comes from the server, and at 1
     * and 1 the scroll listener requests nothing until the first reply arrives.
     */
    private var currentPage = 1
    private var totalPage = 1
    private var isLoading = false
    private var loadSeq = 0  // 加载序号：只采用最后一次加载的回复
    private var keyword = ""
    /**
     * Sent unchanged to getGoodsList and set only from typeValues.
     */
    private var goodsTypeFilter = ""

    /**
     * These two lists run in parallel and are indexed by the same spinner position, so they must
     * keep the same length and order.
     */
    private val typeLabels = listOf("全部类型", "普通件", "易碎品")
    private val typeValues = listOf("", "normal", "fragile")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGoodsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = "商品管理"

        setupRecyclerView()
        setupListeners()

        // If the spinner also reports its first selection, that second page-1 load takes a newer
        // loadSeq and this reply is dropped.
        loadGoods(1)
    }

    private fun setupRecyclerView() {
        adapter = GoodsAdapter(goodsList)
        adapter.onEditClick = { goods -> showEditDialog(goods) }
        adapter.onDeleteClick = { goods ->
            AlertDialog.Builder(this)
                .setTitle("删除商品")
                .setMessage("确认删除商品 ${goods.productName}？")
                .setPositiveButton("删除") { _, _ ->
                    ApiClient.deleteGoods(goods.id) { resp ->
                        if (resp?.isSuccess == true) {
                            Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show()
                            // Reloading page 1 resets paging, so the deleted row disappears and
                            // the page boundaries line up again.
                            loadGoods(1)
                        } else {
                            // Falls back to the fixed text when there is no response or it carries
                            // no message.
                            Toast.makeText(this, resp?.msg ?: "删除失败", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
                .setNegativeButton("取消", null)
                .show()
        }
        binding.rvGoods.layoutManager = LinearLayoutManager(this)
        binding.rvGoods.adapter = adapter
    }

    private fun setupListeners() {
        binding.fabAdd.setOnClickListener { showEditDialog(null) }

        binding.swipeRefresh.setOnRefreshListener { loadGoods(1) }

        val typeAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, typeLabels)
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerType.adapter = typeAdapter
        binding.spinnerType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Changing the filter restarts from page 1 and keeps the current keyword.
                goodsTypeFilter = typeValues[position]
                loadGoods(1)
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        binding.btnSearch.setOnClickListener {
            // The keyword changes only on this button, so text typed but not searched is not used
            // by refreshes or filter changes.
            keyword = binding.etSearch.text.toString().trim()
            loadGoods(1)
        }

        // Load the next page once the list is scrolled close to its end
        binding.rvGoods.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // This cast relies on the LinearLayoutManager set in setupRecyclerView.
                val lm = recyclerView.layoutManager as LinearLayoutManager
                if (!isLoading && currentPage < totalPage) {
                    val lastVisible = lm.findLastVisibleItemPosition()
                    // For example, with 20 rows loaded, showing row index 18 meets 18 >= 18, so
                    // page currentPage + 1 is requested.
                    if (lastVisible >= goodsList.size - 2) {
                        loadGoods(currentPage + 1)
                    }
                }
            }
        })
    }

    /**
     * A null goods opens the dialog in add mode, and a non-null one pre-fills its fields for
     * editing.
     */
    private fun showEditDialog(goods: Goods?) {
        val isEdit = goods != null
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_goods_edit, null)
        val etName = dialogView.findViewById<EditText>(R.id.etGoodsName)
        val spinnerType = dialogView.findViewById<Spinner>(R.id.spinnerGoodsType)
        val etWeight = dialogView.findViewById<EditText>(R.id.etDefaultWeight)
        val etNum = dialogView.findViewById<EditText>(R.id.etDefaultNum)
        val etRemark = dialogView.findViewById<EditText>(R.id.etRemark)

        val typeAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, listOf("普通件", "易碎品"))
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerType.adapter = typeAdapter

        if (goods != null) {
            etName.setText(goods.productName)
            spinnerType.setSelection(if (goods.isFragile()) 1 else 0)
            etWeight.setText(goods.defaultWeight.toString())
            etNum.setText(goods.defaultNum.toString())
            etRemark.setText(goods.remark)
        }

        AlertDialog.Builder(this)
            .setTitle(if (isEdit) "编辑商品" else "新增商品")
            .setView(dialogView)
            .setPositiveButton("保存") { _, _ ->
                val name = etName.text.toString().trim()
                if (name.isEmpty()) {
                    Toast.makeText(this, "商品名称不能为空", Toast.LENGTH_SHORT).show()
                    // The dialog still closes after this return, so the user must reopen it and
                    // lose what was typed.
                    return@setPositiveButton
                }
                val type = if (spinnerType.selectedItemPosition == 1) "fragile" else "normal"
                // Empty or unparsable input becomes 0.0 here and 0 in the next line, rather than
                // being rejected.
                val weight = etWeight.text.toString().toDoubleOrNull() ?: 0.0
                val num = etNum.text.toString().toIntOrNull() ?: 0
                val remark = etRemark.text.toString().trim()

                if (isEdit) {
                    // isEdit is true only when goods was non-null, which is what this !! depends
                    // on.
                    ApiClient.updateGoods(goods!!.id, name, type, weight, num, remark) { resp ->
                        if (resp?.isSuccess == true) {
                            Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show()
                            loadGoods(1)
                        } else {
                            Toast.makeText(this, resp?.msg ?: "修改失败", Toast.LENGTH_SHORT).show()
                        }
                    }
                } else {
                    ApiClient.addGoods(name, type, weight, num, remark) { resp ->
                        if (resp?.isSuccess == true) {
                            Toast.makeText(this, "添加成功", Toast.LENGTH_SHORT).show()
                            loadGoods(1)
                        } else {
                            Toast.makeText(this, resp?.msg ?: "添加失败", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
            .setNegativeButton("取消", null)
            .show()
    }

    private fun loadGoods(page: Int) {
        if (isLoading && page > 1) return  // 重新加载第一页不被进行中的加载挡住，由它顶替
        isLoading = true
        // Example: a page-2 load holds seq 3 when a search starts page 1 with seq 4. The seq-3
        // reply then fails the check below and is not appended to the new results.
        val seq = ++loadSeq
        // A page-1 load shows the pull-to-refresh spinner, and a later page shows the bottom
        // progress view.
        if (page == 1) binding.swipeRefresh.isRefreshing = true
        else binding.progressLoadMore.visibility = View.VISIBLE

        ApiClient.getGoodsList(page, 20, keyword, goodsTypeFilter) { resp ->
            if (seq != loadSeq) return@getGoodsList  // 已被后来的加载顶替
            // Only the latest reply clears the flags and hides both indicators, because a replaced
            // reply has already returned above.
            isLoading = false
            binding.swipeRefresh.isRefreshing = false
            binding.progressLoadMore.visibility = View.GONE
            if (resp?.isSuccess == true && resp.data != null) {
                val pageData = resp.data
                totalPage = pageData.totalPage
                // Page 1 replaces the rows and any other page appends, so pages must arrive in
                // order, which the isLoading guard ensures.
                if (page == 1) goodsList.clear()
                goodsList.addAll(pageData.list)
                adapter.notifyDataSetChanged()
                currentPage = page
                binding.tvEmpty.visibility = if (goodsList.isEmpty()) View.VISIBLE else View.GONE
            } else {
                // On failure the list, currentPage and totalPage stay as they were, so scrolling
                // can request the same page again.
                Toast.makeText(this, resp?.msg ?: "加载失败", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * The toolbar's up arrow closes this screen.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
