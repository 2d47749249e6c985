/*
 * Drives the arrival, sign-off, dispatch and finance screens end to end. prepare creates orders as
 * company at N01, dispatches some of them through ApiClient, then logs in as manager at N02 so
 * that the receiving screens see them. Each test opens a screen from home, acts on list rows and
 * dialogs, and checks both the toasts and the changed fields of the order records. ok wraps a raw
 * ApiClient call and fails the test when the response is not a success.
 */
package com.garmevex.wuliu

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.garmevex.wuliu.api.ApiClient
import com.garmevex.wuliu.databinding.ActivityArriveBinding
import com.garmevex.wuliu.databinding.ActivityDispatchBinding
import com.garmevex.wuliu.databinding.ActivityFinanceBinding
import com.garmevex.wuliu.databinding.ActivitySignBinding
import com.garmevex.wuliu.model.ApiResponse
import com.garmevex.wuliu.ui.ArriveActivity
import com.garmevex.wuliu.ui.DispatchActivity
import com.garmevex.wuliu.ui.FinanceActivity
import com.garmevex.wuliu.ui.SignActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** 到货确认、提货签收、运单配载、财务对账 */
class OrderFlowTest : AppTest() {

    /** 经 ApiClient 调用一次并要求成功 */
    private fun ok(req: ((ApiResponse<Any>?) -> Unit) -> Unit) {
        // r.msg is passed as the assertion message, so a failed call reports the server's reason.
        val r = call("调用", req)
        assertTrue(r.msg, r.isSuccess)
    }

    /** company（N01）按目的网点开单，前 dispatch 票配载到 1 号车；arrive 时再由 N02 确认到货；最后以 manager（N02）登录 */
    private fun prepare(vararg targets: String, dispatch: Int = targets.size, arrive: Boolean = false) {
        loginAs("company")
        targets.forEach { addOrder(target = it) }
        val ids = orders().map { it["id"] as Int }
        // Only the first dispatch ids go onto vehicle 1; the rest stay pending, so tests can check
        // that undispatched orders are left out of later lists.
        ok { ApiClient.dispatchOrder(ids.take(dispatch), 1, it) }
        loginAs("manager")
        if (arrive) ids.forEach { id -> ok { ApiClient.arriveOrder(id, callback = it) } }
    }

    private fun dialogEdit(id: Int, v: String) = dialog().findViewById<EditText>(id)!!.setText(v)
    private fun View.click(id: Int) = findViewById<View>(id).performClick()

    @Test
    fun arrive_plainThenAbnormal() {
        // This creates orders 100001 to 100004. The first three are dispatched and 100002 goes to
        // N03, so only 100001 and 100003 reach N02's arrival list, with the newer one first.
        prepare("N02", "N03", "N02", "N02", dispatch = 3)
        val b = ActivityArriveBinding.bind(root(openFromHome<ArriveActivity>("到货确认")))
        waitFor("列表") { b.rvOrders.count() > 0 }
        // 只列已配载且发往本网点的两票（未配载的、发往东莞的不在），新的在前
        assertEquals(2, b.rvOrders.count())
        assertEquals("100003", b.rvOrders.row(0).text(R.id.tvWaybillNo))

        b.rvOrders.row(0).click(R.id.btnArrive)
        clickDialog()
        // After its plain arrival, 100003 drops out of the list, which leaves 100001 as row 0 for
        // the abnormal arrival.
        waitFor("到货后刷新") { b.rvOrders.count() == 1 }

        b.rvOrders.row(0).click(R.id.btnArrive)
        dialog().findViewById<CheckBox>(R.id.cbAbnormal)!!.isChecked = true
        dialogEdit(R.id.etAbnormalRemark, "外箱破损")
        clickDialog()
        waitFor("列表清空") { b.tvEmpty.visibility == View.VISIBLE }

        val keys = listOf("is_arrive", "arrive_abnormal", "arrive_abnormal_remark")
        // orders() keeps creation order, so index 2 is 100003 (plain arrival) and index 0 is
        // 100001 (abnormal). Index 3 was never dispatched and is still not arrived.
        assertEquals(listOf(1, 0, ""), keys.map { orders()[2][it] })
        assertEquals(listOf(1, 1, "外箱破损"), keys.map { orders()[0][it] })
        assertEquals(0, orders()[3]["is_arrive"])
    }

    @Test
    fun sign_partialSignAndReject() {
        // Two orders to N02 are both dispatched and arrived, so the sign list shows 100002 and
        // then 100001.
        prepare("N02", "N02", arrive = true)
        val b = ActivitySignBinding.bind(root(openFromHome<SignActivity>("提货签收")))
        waitFor("列表") { b.rvOrders.count() == 2 }

        // 第一行（100002）部分签收 1 件
        b.rvOrders.row(0).click(R.id.btnSign)
        dialogEdit(R.id.etSignPerson, "王五")
        dialogEdit(R.id.etSignPhone, "13900000000")
        // Ticking partial sign must make the piece-count field visible before it can be filled in.
        dialog().findViewById<CheckBox>(R.id.cbPartial)!!.performClick()
        val etPartial = dialog().findViewById<EditText>(R.id.etPartialNum)!!
        assertEquals(View.VISIBLE, etPartial.visibility)
        etPartial.setText("1")
        clickDialog()
        // Waiting for both the toast and the end of the refresh means the next row is read from
        // the reloaded list.
        waitFor("签收") { toast() == "签收成功" && !b.swipeRefresh.isRefreshing }

        // 第二行（100001）客户拒签
        b.rvOrders.row(1).click(R.id.btnReject)
        dialogEdit(R.id.etRejectPerson, "赵六")
        dialogEdit(R.id.etRejectReason, "货物破损")
        clickDialog()
        waitFor("拒签") { toast() == "已标记客户拒签" && !b.swipeRefresh.isRefreshing }

        // orders()[1] is 100002, the row signed above, and partial_num 1 is the count typed in.
        assertEquals(listOf(1, "王五", "13900000000", 1),
            listOf("sign_status", "sign_person", "sign_phone", "partial_num").map { orders()[1][it] })
        assertEquals(listOf(2, "赵六", "货物破损"), listOf("sign_status", "reject_person", "reject_reason").map { orders()[0][it] })
        // 已签收、已拒签的行，签收和拒签都不能再点
        assertFalse(b.rvOrders.row(0).findViewById<View>(R.id.btnReject).isEnabled)
        // Row 0 is 100002 (signed) and row 1 is 100001 (rejected). Each row checks the button it
        // did not use, so both actions close once sign_status is set.
        assertFalse(b.rvOrders.row(1).findViewById<View>(R.id.btnSign).isEnabled)
    }

    @Test
    fun sign_refusesMissingPersonBadPhoneAndRejectWithoutReason() {
        prepare("N02", arrive = true)
        val b = ActivitySignBinding.bind(root(openFromHome<SignActivity>("提货签收")))
        waitFor("列表") { b.rvOrders.count() == 1 }
        // sign and reject each open the dialog on the single row, fill both fields and confirm.
        fun sign(person: String, phone: String) {
            b.rvOrders.row(0).click(R.id.btnSign)
            dialogEdit(R.id.etSignPerson, person); dialogEdit(R.id.etSignPhone, phone)
            clickDialog()
        }
        fun reject(person: String, reason: String) {
            b.rvOrders.row(0).click(R.id.btnReject)
            dialogEdit(R.id.etRejectPerson, person); dialogEdit(R.id.etRejectReason, reason)
            clickDialog()
        }
        sign("", "13900000000")
        assertEquals("请填写签收人姓名", toast())
        // A seven-digit number fails the phone format check.
        sign("王五", "1390000")
        assertEquals("签收人电话格式不正确", toast())
        // 勾了部分签收却没填件数：不能当作全部签收发出去
        b.rvOrders.row(0).click(R.id.btnSign)
        dialogEdit(R.id.etSignPerson, "王五")
        dialog().findViewById<CheckBox>(R.id.cbPartial)!!.performClick()
        clickDialog()
        assertEquals("请填写部分签收件数", toast())
        reject("", "破损")
        assertEquals("请填写拒签人姓名", toast())
        reject("赵六", "")
        assertEquals("请填写拒签原因", toast())
        // 都没有发出请求：替身里的运单未变
        Thread.sleep(300); idle()
        assertEquals("请填写拒签原因", toast())
        assertEquals(0, orders()[0]["sign_status"])
    }

    @Test
    fun dispatch_onlyCheckedOrdersGoOnChosenVehicle() {
        loginAs("company")
        repeat(3) { addOrder(target = "N02") }
        val b = ActivityDispatchBinding.bind(root(openFromHome<DispatchActivity>("运单配载")))
        // Orders and vehicles arrive through separate calls, so both counts are waited for before
        // clicking.
        waitFor("列表与车辆") { b.rvOrders.count() == 3 && b.spinnerVehicle.count == 3 }
        b.btnDispatch.performClick()
        assertEquals("请先选择要配载的运单", toast())

        // 勾第一行（点整行）和第三行（点勾选框），选第二辆车
        b.rvOrders.row(0).performClick()
        b.rvOrders.row(2).click(R.id.checkBox)
        assertEquals("已选 2 票", b.tvSelected.text.toString())
        // Index 1 is the second vehicle, 粤B67890 in the confirmation text and id 2 in the
        // vehicle_id check below; idle lets the selection listener run.
        b.spinnerVehicle.setSelection(1)
        idle()
        b.btnDispatch.performClick()
        assertEquals("确认将 2 票运单配载到 粤B67890？", dialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
        clickDialog()
        waitFor("配载后刷新") { b.rvOrders.count() == 1 }
        // The list shows the newest first, so rows 0 and 2 were 100003 and 100001. Both now carry
        // vehicle 2, while the middle order is untouched.
        assertEquals(listOf(1 to 2, 0 to 0, 1 to 2), orders().map { it["is_dispatched"] to it["vehicle_id"] })
        // The selection count resets when the list reloads after dispatching.
        assertEquals("已选 0 票", b.tvSelected.text.toString())

        // 同一次进入再配载剩下的一票
        b.rvOrders.row(0).performClick()
        assertEquals("已选 1 票", b.tvSelected.text.toString())
        b.btnDispatch.performClick()
        // The vehicle choice survives the reload, so the second dispatch still targets 粤B67890.
        assertEquals("确认将 1 票运单配载到 粤B67890？", dialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
        clickDialog()
        waitFor("第二次配载后刷新") { b.rvOrders.count() == 0 }
        assertEquals(listOf(1 to 2, 1 to 2, 1 to 2), orders().map { it["is_dispatched"] to it["vehicle_id"] })
    }

    @Test
    fun dispatch_withoutVehiclesRefuses() {
        loginAs("company")
        addOrder(target = "N02")
        // The vehicle records are cleared before the screen opens, so its spinner loads empty.
        server.vehicles.clear()
        val b = ActivityDispatchBinding.bind(root(openFromHome<DispatchActivity>("运单配载")))
        waitFor("列表") { b.rvOrders.count() == 1 }
        b.rvOrders.row(0).performClick()
        b.btnDispatch.performClick()
        assertEquals("暂无车辆，请先添加车辆", toast())
        // The dispatch is refused on the device, so the order stays undispatched.
        assertEquals(0, orders()[0]["is_dispatched"])
    }

    @Test
    fun finance_totalsByPayTypeAndNet_voidedLeftOut() {
        loginAs("manager")
        addOrder(target = "N01", payType = "sender")           // N02 开：20，寄付
        loginAs("company")
        addOrder(target = "N02", collect = 5.0)                 // N01 开：20 + 代收 5，收付
        addOrder(target = "N02", num = 5)                       // 作废，不计
        // Order 3 is voided through ApiClient, so it is left out of every total below.
        ok { ApiClient.voidOrder(3, "写错", it) }

        val b = ActivityFinanceBinding.bind(root(openFromHome<FinanceActivity>("财务对账")))
        waitFor("数据") { b.scrollView.visibility == View.VISIBLE }
        // Two live orders at ¥20 freight each give ¥40. The receiver-paid order totals ¥25 with
        // its ¥5 collection, and the sender-paid one totals ¥20.
        assertEquals(listOf("2", "¥ 40.00", "¥ 25.00", "¥ 20.00"),
            listOf(b.tvTotalOrders, b.tvTotalFreight, b.tvTotalRecv, b.tvTotalSend).map { it.text.toString() })
        // Each child row of a table becomes its three column texts joined by spaces.
        fun LinearLayout.rows() = (0 until childCount).map { i ->
            getChildAt(i).run { "${text(R.id.tvCol1)} ${text(R.id.tvCol2)} ${text(R.id.tvCol3)}" }
        }
        // Pay-type rows follow the sorted pay_type keys, so receiver comes before sender.
        assertEquals(listOf("收件人付 1 ¥ 25.00", "寄件人付 1 ¥ 20.00"), b.tablePayType.rows())
        // Net rows follow the sorted opening net codes: N01 (广州总部) before N02 (深圳网点).
        assertEquals(listOf("广州总部 1 ¥ 25.00", "深圳网点 1 ¥ 20.00"), b.tableNet.rows())
    }
}
