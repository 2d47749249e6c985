/*
 * Exercises the order detail screen against orders created through the test helpers. Each test
 * opens the screen with the same order_id extra the list sends and waits until the waybill number
 * is filled in before reading any view. It covers field formatting, the goods table, the abnormal
 * box for voided, rejected and badly arrived orders, reprinting, and the rules that block voiding.
 */
package com.garmevex.wuliu

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.garmevex.wuliu.databinding.ActivityOrderDetailBinding
import com.garmevex.wuliu.ui.OrderDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/** 运单详情（各字段、货物表、异常框、作废、重打面单） */
class OrderDetailTest : AppTest() {

    /** 按列表页发出的 Intent 打开详情并等数据到达 */
    private fun open(id: Int): ActivityOrderDetailBinding {
        val intent = Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity::class.java).putExtra("order_id", id)
        val b = ActivityOrderDetailBinding.bind(root(launch(OrderDetailActivity::class.java, intent)))
        // The waybill view starts empty, so a non-empty number shows the detail response has been
        // bound; reading the views earlier would race the request.
        waitFor("详情") { b.tvWaybillNo.text.isNotEmpty() }
        return b
    }

    private fun View.shown() = visibility == View.VISIBLE

    @Test
    fun orderDetail_showsFieldsReprintsAndVoids() {
        loginAs("manager")
        addOrder("N01", payType = "sender", collect = 50.0)
        orders()[0].putAll(mapOf("sender_phone" to "13900000000", "receiver_address" to "天河路1号", "pick_type" to "deliver", "remark" to "轻放"))
        val b = open(1)
        // Freight ¥20.00 plus ¥50.00 collected on delivery gives the ¥70.00 total, and the
        // dispatch time shows "-" because the order was never dispatched.
        assertEquals(listOf("100001", "待配载", "深圳网点", "广州总部", "张三 13900000000", "李四 13800000000", "天河路1号", "送货",
            "寄件人付", orders()[0]["create_time"], "-", "轻放", "¥ 20.00", "¥ 50.00", "¥ 70.00"),
            listOf(b.tvWaybillNo, b.tvStatus, b.tvOpenNet, b.tvTargetNet, b.tvSender, b.tvReceiver, b.tvAddress, b.tvPickType,
                b.tvPayType, b.tvCreateTime, b.tvDispatchTime, b.tvRemark, b.tvFreight, b.tvCollectGoods, b.tvTotal).map { it.text.toString() })
        // 货物表：表头 + 一行
        assertEquals(2, b.goodsTable.childCount)
        // Child 0 of the table is the header, so child 1 is the only goods row; its name, count
        // and price are joined with spaces.
        assertEquals("纸箱(普通件) 2 10.00", listOf(R.id.tvName, R.id.tvNum, R.id.tvPrice).joinToString(" ") { b.goodsTable.getChildAt(1).text(it) })
        assertFalse(b.layoutAbnormalInfo.shown())
        // 重打面单：面单内容写入日志
        b.btnReprint.performClick()
        // Reprinting is checked only through the WuliuPrint log tag, which must contain the
        // waybill number.
        assertTrue(ShadowLog.getLogsForTag("WuliuPrint").any { "100001" in it.msg })
        // 填原因作废：替身记下原因，页面刷新出作废框，作废按钮不再可用
        b.btnVoid.performClick()
        dialog().findViewById<EditText>(R.id.etVoidReason)!!.setText("客户取消")
        clickDialog()
        // Voiding reloads the detail, so the abnormal box appearing marks that the refreshed order
        // has been bound.
        waitFor("作废后刷新") { b.layoutAbnormalInfo.shown() }
        assertEquals("客户取消", orders()[0]["cancel_reason"])
        assertEquals("⚠ 运单已作废", b.tvAbnormalTitle.text.toString())
        assertTrue(b.tvAbnormalContent.text.startsWith("作废原因：客户取消"))
        assertEquals("已作废", b.tvStatus.text.toString())
        assertFalse(b.btnVoid.isEnabled)
    }

    /** 作废的限制：原因为空在本地拦下（不发请求）；已配载的运单作废按钮不可用，点了也只提示 */
    @Test
    fun orderDetail_voidRefusesEmptyReasonAndDispatchedOrder() {
        loginAs("manager")
        addOrder("N01")
        val b = open(1)
        b.btnVoid.performClick()
        clickDialog()
        assertEquals("请填写作废原因", toast())
        // The flag is set straight on the record and the screen reopened, so the new activity
        // loads a dispatched order; is_cancel staying 0 shows that the press below did not void
        // it.
        orders()[0]["is_dispatched"] = 1
        val d = open(1)
        assertEquals(0, orders()[0]["is_cancel"])
        assertFalse(d.btnVoid.isEnabled)
        d.btnVoid.performClick()
        assertEquals("当前状态不可作废", toast())
    }

    /** 异常框：拒签显示原因和拒签人，到货异常显示备注 */
    @Test
    fun orderDetail_abnormalBoxForRejectAndArrivalAbnormal() {
        loginAs("manager")
        repeat(2) { addOrder("N01") }
        val arrived = mapOf("is_dispatched" to 1, "is_arrive" to 1)
        // Both orders are first marked dispatched and arrived; order 1 is then rejected with
        // sign_status 2, and order 2 is flagged abnormal on arrival.
        orders()[0].putAll(arrived + mapOf("sign_status" to 2, "reject_reason" to "货损", "reject_person" to "李四"))
        orders()[1].putAll(arrived + mapOf("arrive_abnormal" to 1, "arrive_abnormal_remark" to "外箱破损"))
        val r = open(1)
        assertTrue(r.layoutAbnormalInfo.shown())
        assertEquals("✗ 客户拒签\n拒签原因：货损\n拒签人：李四", "${r.tvAbnormalTitle.text}\n${r.tvAbnormalContent.text}")
        val a = open(2)
        assertTrue(a.layoutAbnormalInfo.shown())
        assertEquals("⚠ 到货异常\n异常备注：外箱破损", "${a.tvAbnormalTitle.text}\n${a.tvAbnormalContent.text}")
    }
}
