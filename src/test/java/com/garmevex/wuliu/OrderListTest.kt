/*
 * Covers the order list screen. open logs in as manager and creates n orders, one dispatched and
 * one voided. It then opens the list from home and waits for the first page of at most 15 rows.
 * Tests scroll to load the second page, filter, delete, and follow clicks to the detail and
 * new-order screens, reading the started intents from the activity's shadow.
 */
package com.garmevex.wuliu

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.garmevex.wuliu.databinding.ActivityOrderListBinding
import com.garmevex.wuliu.ui.AddOrderActivity
import com.garmevex.wuliu.ui.OrderDetailActivity
import com.garmevex.wuliu.ui.OrderListActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate

/** 运单列表（翻页、筛选、统计行、删除、详情、新建） */
class OrderListTest : AppTest() {

    /**
     * Set by open and read by started, so open must run first in every test.
     */
    private lateinit var list: OrderListActivity

    /** 站长登录，开 n 票发往广州（100001 已配载，100002 王五 已作废），从首页打开运单列表并等第一页 */
    private fun open(n: Int): ActivityOrderListBinding {
        loginAs("manager")
        repeat(n) { addOrder("N01", sender = if (it == 1) "王五" else "张三") }
        orders()[0]["is_dispatched"] = 1
        orders()[1]["is_cancel"] = 1
        list = openFromHome("运单列表")
        // minOf(n, 15) is the expected first page: 16 orders give 15 rows, and 3 give 3.
        return ActivityOrderListBinding.bind(root(list)).also { b -> waitFor("第一页") { b.rvOrders.count() == minOf(n, 15) } }
    }

    private fun started() = shadowOf(list).nextStartedActivity

    @Test
    fun orderList_pagesShowsStatsOpensDetailAndNew() {
        val b = open(16)
        // 16 orders of two pieces and ¥20 each give 32 pieces and ¥320.00. The voided order still
        // counts in these totals.
        assertEquals("共16票 | 总件数32 | 运费¥320.00 | 已签收0", b.tvStats.text.toString())
        // 排版到底部时滚动监听追加第二页
        b.rvOrders.row(0)
        waitFor("第二页") { b.rvOrders.count() == 16 }
        // The list is newest first, so the oldest order, 100001, ends up last at index 15.
        assertEquals("100001", b.rvOrders.row(15).text(R.id.tvWaybillNo))
        b.rvOrders.row(0).performClick()
        val detail = started()
        assertEquals(OrderDetailActivity::class.java.name, detail.component!!.className)
        // Row 0 is the newest order, id 16.
        assertEquals(16, detail.getIntExtra("order_id", 0))
        b.fabAdd.performClick()
        assertEquals(AddOrderActivity::class.java.name, started().component!!.className)
    }

    /** 关键字、状态下拉、日期范围都叠加着交给替身筛选，统计行随之变化 */
    @Test
    fun orderList_filtersByKeywordStatusAndDate() {
        val b = open(3)
        // 上一次搜索还没回来就改了关键字再搜：列表按后一次的关键字
        b.etSearch.setText("王五")
        b.btnSearch.performClick()
        b.etSearch.setText("张三")
        b.btnSearch.performClick()
        waitFor("关键字") { b.rvOrders.count() == 2 }
        // Status index 2 selects dispatched, and only 100001 is dispatched.
        b.spinnerStatus.setSelection(2)
        idle()
        waitFor("已配载") { b.rvOrders.count() == 1 }
        assertEquals("100001", b.rvOrders.row(0).text(R.id.tvWaybillNo))
        // The stats follow the filters: one order, two pieces, ¥20.00.
        assertEquals("共1票 | 总件数2 | 运费¥20.00 | 已签收0", b.tvStats.text.toString())
        // A start date of tomorrow leaves out every order created today, while the keyword and
        // status filters stay in force.
        b.etDateStart.setText(LocalDate.now().plusDays(1).toString())
        b.btnSearch.performClick()
        waitFor("日期") { b.rvOrders.count() == 0 }
        assertEquals(View.VISIBLE, b.tvEmpty.visibility)
    }

    /** 删除：已配载、已作废的运单没有删除按钮；未配载的确认后才从替身中删除，翻到第二页后删除也从第一页重载 */
    @Test
    fun orderList_deletesOnlyUndispatchedAfterConfirm() {
        val b = open(17)
        fun delete(i: Int) = b.rvOrders.row(i).findViewById<View>(R.id.btnDelete)
        b.rvOrders.row(0)
        waitFor("第二页") { b.rvOrders.count() == 17 }
        // Row 0 is the newest undispatched order; rows 15 and 16 are 100002 (voided) and 100001
        // (dispatched).
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), listOf(0, 15, 16).map { delete(it).visibility })
        delete(0).performClick()
        // Cancelling the confirmation must leave all 17 records in place.
        clickDialog(AlertDialog.BUTTON_NEGATIVE)
        assertEquals(17, orders().size)
        delete(0).performClick()
        clickDialog()
        // Deleting reloads from page one, so the list first shrinks to 15 rows and needs another
        // scroll to load the rest.
        waitFor("删除后重载第一页") { b.rvOrders.count() < 17 }
        b.rvOrders.row(0)
        waitFor("第二页") { b.rvOrders.count() == 16 }
        // The remaining 16 records must all be listed, in reverse creation order.
        assertEquals(orders().map { it["waybill_no"] }.reversed(), (0..15).map { b.rvOrders.row(it).text(R.id.tvWaybillNo) })
    }
}
