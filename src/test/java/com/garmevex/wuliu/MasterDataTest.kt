/*
 * Tests customer, vehicle and goods management: adding, editing, searching, filtering, deleting,
 * admin-only deletion and paging. Each screen is opened from the home grid and edited through its
 * dialog, and f and clickDialog work on the latest dialog. Results are checked in the RecyclerView
 * and in StubServer's lists. Seeding extra rows into those lists before opening a screen sets up
 * the paging tests.
 */
package com.garmevex.wuliu

import android.view.View
import android.widget.EditText
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import com.garmevex.wuliu.databinding.ActivityCustomerBinding
import com.garmevex.wuliu.databinding.ActivityGoodsBinding
import com.garmevex.wuliu.databinding.ActivityVehicleBinding
import com.garmevex.wuliu.ui.CustomerActivity
import com.garmevex.wuliu.ui.GoodsActivity
import com.garmevex.wuliu.ui.VehicleActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/** 客户管理、车辆管理、商品管理 */
class MasterDataTest : AppTest() {

    /**
     * The lookup is in the latest dialog. The !! fails the test if that dialog lacks the field.
     */
    private fun f(id: Int): EditText = dialog().findViewById(id)!!
    /**
     * Lays the list out, clicks the button in that row, and idles so the resulting dialog or toast
     * appears.
     */
    private fun RecyclerView.tap(row: Int, btn: Int) { row(row).findViewById<View>(btn).performClick(); idle() }

    private fun customers() = ActivityCustomerBinding.bind(root(openFromHome<CustomerActivity>("客户管理")))
    private fun vehicles() = ActivityVehicleBinding.bind(root(openFromHome<VehicleActivity>("车辆管理")))
    private fun goods() = ActivityGoodsBinding.bind(root(openFromHome<GoodsActivity>("商品管理")))

    @Test
    fun customers_addEditSearchDelete() {
        loginAs("admin")
        val b = customers()
        val rv = b.rvCustomers
        // StubServer starts with four customers.
        waitFor("客户列表") { rv.count() == 4 }
        b.fabAdd.performClick(); idle()
        f(R.id.etCusName).setText("新客户"); f(R.id.etCusPhone).setText("13600000000")
        clickDialog()
        waitFor("新增后刷新") { rv.count() == 5 }
        // The new customer is last, at index 4. Its edit dialog comes prefilled with the saved
        // phone.
        rv.tap(4, R.id.btnEdit)
        assertEquals("13600000000", f(R.id.etCusPhone).text.toString())
        f(R.id.etCusName).setText("新客户改")
        clickDialog()
        // Waits for both the toast and the end of the refresh, so the search below does not race
        // the reload.
        waitFor("修改后刷新") { toast() == "修改成功" && !b.swipeRefresh.isRefreshing }
        // 搜索只剩改过的那位
        b.etSearch.setText("改"); b.btnSearch.performClick()
        waitFor("搜索") { rv.count() == 1 }
        assertEquals("新客户改", rv.row(0).text(R.id.tvCusName))
        rv.tap(0, R.id.btnDelete)
        clickDialog()
        waitFor("删除后") { b.tvEmpty.visibility == View.VISIBLE }
        // The server is back to its four original customers.
        assertEquals(4, server.customers.size)
    }

    @Test
    fun customers_refuseEmptyNameAndNonAdminDelete() {
        loginAs("manager")
        val b = customers()
        waitFor("客户列表") { b.rvCustomers.count() == 4 }
        b.fabAdd.performClick(); idle()
        // An empty name is refused locally with a toast.
        clickDialog()
        assertEquals("客户姓名不能为空", toast())
        // For a manager, deletion is refused before any confirmation, so no dialog is left showing
        // and nothing is removed.
        b.rvCustomers.tap(0, R.id.btnDelete)
        assertEquals("仅管理员可删除客户", toast())
        assertFalse(dialog().isShowing)
        assertEquals(4, server.customers.size)
    }

    @Test
    fun customers_scrollLoadsSecondPage() {
        // Adds 21 customers to the 4 existing, 25 in all. The first load shows 20, and scrolling
        // to index 19 brings in the last 5.
        repeat(21) { server.customers += linkedMapOf<String, Any?>("id" to 100 + it, "cus_name" to "批量$it", "customer_type" to "both") }
        loginAs("manager")
        val rv = customers().rvCustomers
        waitFor("第 1 页") { rv.count() == 20 }
        rv.scrollToPosition(19)
        waitFor("第 2 页") { rv.count() == 25 }
    }

    @Test
    fun vehicles_addEditKeepsPlateDelete() {
        loginAs("admin")
        val b = vehicles()
        val rv = b.rvVehicles
        waitFor("车辆列表") { rv.count() == 3 }
        b.fabAdd.performClick(); idle()
        f(R.id.etCarNum).setText("粤C11111"); f(R.id.etDriverName).setText("吴师傅"); f(R.id.etDriverPhone).setText("13600000001")
        clickDialog()
        waitFor("新增后刷新") { rv.count() == 4 }
        rv.tap(3, R.id.btnEdit)
        // The plate field is locked when editing, and the server record keeps the plate.
        assertFalse(f(R.id.etCarNum).isEnabled)
        f(R.id.etDriverName).setText("郑师傅")
        clickDialog()
        waitFor("修改后刷新") { rv.row(3).text(R.id.tvDriver) == "郑师傅" }
        assertEquals("粤C11111", server.vehicles.last()["car_num"])
        rv.tap(3, R.id.btnDelete)
        clickDialog()
        waitFor("删除后") { rv.count() == 3 }
    }

    @Test
    fun vehicles_refuseIncompleteAndNonAdminDelete() {
        loginAs("manager")
        val b = vehicles()
        waitFor("车辆列表") { b.rvVehicles.count() == 3 }
        b.fabAdd.performClick(); idle()
        f(R.id.etCarNum).setText("粤C22222"); f(R.id.etDriverName).setText("吴师傅")
        // Without a driver phone the add is refused as incomplete.
        clickDialog()
        assertEquals("请填写完整信息", toast())
        b.rvVehicles.tap(0, R.id.btnDelete)
        assertEquals("仅管理员可删除车辆", toast())
        assertFalse(dialog().isShowing)
        assertEquals(3, server.vehicles.size)
    }

    @Test
    fun goods_addFilterSearchEditDelete() {
        loginAs("clerk")
        val b = goods()
        val rv = b.rvGoods
        // 每步都等到刷新结束再看列表
        fun settled(n: Int) = rv.count() == n && !b.swipeRefresh.isRefreshing
        waitFor("商品列表") { settled(4) }
        b.fabAdd.performClick(); idle()
        clickDialog()
        assertEquals("商品名称不能为空", toast())
        b.fabAdd.performClick(); idle()
        f(R.id.etGoodsName).setText("花瓶"); f(R.id.etDefaultWeight).setText("3")
        // Type index 1 in the dialog is stored as fragile, as the check after editing shows.
        dialog().findViewById<Spinner>(R.id.spinnerGoodsType)!!.setSelection(1)
        clickDialog()
        waitFor("新增后刷新") { settled(5) }
        // 类型筛选：易碎品
        b.spinnerType.setSelection(2); idle()
        // Filter index 2 selects fragile, leaving three goods including the new one.
        waitFor("易碎品") { settled(3) }
        // 上一次搜索还没回来就改了关键字再搜：列表按后一次的关键字
        b.etSearch.setText("服装"); b.btnSearch.performClick()
        // The second search starts before the first reply. The list must follow the later keyword
        // even if the earlier reply arrives last.
        b.etSearch.setText("花"); b.btnSearch.performClick()
        waitFor("搜索") { settled(1) }
        rv.tap(0, R.id.btnEdit)
        f(R.id.etGoodsName).setText("花瓶改")
        clickDialog()
        waitFor("修改后刷新") { rv.row(0).text(R.id.tvGoodsName) == "花瓶改" }
        assertEquals("fragile", server.goods.last()["goods_type"])
        rv.tap(0, R.id.btnDelete)
        clickDialog()
        waitFor("删除后") { b.tvEmpty.visibility == View.VISIBLE }
        assertEquals(4, server.goods.size)
    }

    @Test
    fun goods_nextPageKeepsTypeFilter() {
        // Adds 22 fragile goods to the 4 existing, 26 in all, of which 24 are fragile.
        repeat(22) { server.goods += linkedMapOf<String, Any?>("id" to 100 + it, "product_name" to "玻璃$it", "goods_type" to "fragile") }
        loginAs("clerk")
        val b = goods()
        // 先滚到底载完两页
        b.rvGoods.scrollToPosition(19)
        // Scrolling to index 19 of the first 20 loads the remaining 6.
        waitFor("全部两页") { b.rvGoods.count() == 26 }
        b.spinnerType.setSelection(2); idle()
        waitFor("易碎品第 1 页") { b.rvGoods.row(0).text(R.id.tvGoodsName) == "玻璃器皿" }
        // 下拉框排版时再报的一次选中也会重载第 1 页：等它结束再翻页
        settle()
        b.rvGoods.scrollToPosition(19)
        // 易碎品共 24 件；筛选若丢了会是 26
        waitFor("第 2 页") { b.rvGoods.count() == 24 }
    }
}
