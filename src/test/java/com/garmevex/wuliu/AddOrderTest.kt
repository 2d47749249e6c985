/*
 * Drives the new-order screen as the company user. It covers the destination spinner, autocomplete
 * suggestions for sender and goods, adding and removing goods rows, fee totals, client-side
 * validation, and saving with and without printing. Results are checked on screen and in the
 * orders StubServer recorded. pick types like a user: it advances the main looper past the 300 ms
 * debounce before waiting for the suggestion popup.
 */
package com.garmevex.wuliu

import android.os.Looper
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.Spinner
import com.garmevex.wuliu.databinding.ActivityAddOrderBinding
import com.garmevex.wuliu.ui.AddOrderActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/** 新增运单（目的网点、建议、货物行、金额、校验、保存并打印） */
class AddOrderTest : AppTest() {

    private fun open(): ActivityAddOrderBinding {
        loginAs("company")
        // Logs in as company and opens the screen through the home grid, so the activity gets the
        // same Intent the home screen sends.
        return ActivityAddOrderBinding.bind(root(openFromHome<AddOrderActivity>("新增运单")))
    }

    /** 像用户那样：在框里输入，等 300 ms 防抖和搜索结果弹出下拉，再点第一条 */
    private fun pick(field: AutoCompleteTextView, text: String) {
        field.requestFocus()
        field.setText(text)
        // The main looper clock only moves when advanced, so this step is what lets the debounced
        // search fire. waitFor then polls for the reply that opens the popup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        waitFor("建议 $text") { field.isPopupShowing }
        field.listSelection = 0
        // Selecting index 0 and calling performCompletion acts like tapping the first suggestion.
        // idle runs the fill-in of related fields that follows.
        field.performCompletion()
        idle()
    }

    /**
     * row(i) is the i-th child of goodsContainer. set writes into the EditText with the given id
     * inside that row.
     */
    private fun ActivityAddOrderBinding.row(i: Int) = goodsContainer.getChildAt(i)
    private fun ActivityAddOrderBinding.set(i: Int, id: Int, v: String) = row(i).findViewById<EditText>(id).setText(v)

    @Test
    fun addOrder_suggestionsAmountsAndSaveAndPrint() {
        val b = open()
        // 目的网点只列其他网点（本网点 N01 广州总部不在其中）
        assertEquals(listOf("深圳网点", "东莞网点"), (0 until b.spinnerTargetNet.count).map { b.spinnerTargetNet.getItemAtPosition(it) })
        // The spinner lists N02 then N03, so index 1 makes N03 the destination, as target_net
        // confirms below.
        b.spinnerTargetNet.setSelection(1)
        b.spinnerPickType.setSelection(1)
        b.spinnerPayType.setSelection(0)

        pick(b.etSenderName, "华南")
        // Picking a sender suggestion also fills the sender phone.
        assertEquals("13512345678", b.etSenderTel.text.toString())
        b.etReceiverName.setText("李四")

        // 货品建议：选中后带出类型、重量、件数
        pick(b.row(0).findViewById(R.id.etGoodsName), "玻璃")
        // The chosen goods suggestion sets the type spinner to index 1, which is saved as fragile
        // in goods_detail below.
        assertEquals(1, b.row(0).findViewById<Spinner>(R.id.spinnerGoodsType).selectedItemPosition)
        assertEquals("5.0", b.row(0).text(R.id.etGoodsWeight))
        assertEquals("1", b.row(0).text(R.id.etGoodsNum))

        // 加一行再删掉第二行
        b.btnAddGoods.performClick()
        assertEquals(6, b.goodsContainer.childCount)
        b.set(1, R.id.etGoodsNum, "3"); b.set(1, R.id.etGoodsPrice, "7")
        b.set(0, R.id.etGoodsPrice, "20")
        // Auto freight sums num × price over rows: 1 × 20 + 3 × 7 = 41.00.
        assertEquals("自动计算: 41.00", b.tvAutoFreight.text.toString())
        b.row(1).findViewById<android.view.View>(R.id.btnRemoveGoods).performClick()
        assertEquals(5, b.goodsContainer.childCount)
        b.etDeliverFee.setText("5")
        // With row 1 removed only 1 × 20 = 20.00 remains. Adding the deliver fee of 5 gives a
        // total of 25.00.
        assertEquals("自动计算: 20.00", b.tvAutoFreight.text.toString())
        assertEquals("¥ 25.00", b.tvTotalAmount.text.toString())
        // 手填运费优先于自动计算
        b.etFreight.setText("30")
        b.etCollectGoods.setText("100")
        // A manual freight of 30 replaces the auto value of 20: 30 + 5 + 100 collected = 135.00.
        assertEquals("¥ 135.00", b.tvTotalAmount.text.toString())

        b.btnSavePrint.performClick()
        // The saved order gets 100001 (checked below). The form is then cleared and the waybill
        // field shows 100002.
        waitFor("保存") { b.etWaybillNo.text.toString() == "100002" }
        assertEquals("", b.etSenderName.text.toString())
        assertEquals("", b.row(0).text(R.id.etGoodsName))
        assertTrue(ShadowLog.getLogsForTag("WuliuPrint").any { it.msg.contains("100002") })

        val o = orders().single()
        assertEquals(listOf("100001", "N01", "N03", "deliver", "sender", 30.0, 5.0, 100.0, 135.0, "华南电子有限公司"),
            listOf("waybill_no", "open_net", "target_net", "pick_type", "pay_type", "freight", "deliver_fee", "collect_goods", "total",
                "sender_name").map { o[it] })
        // Goods are stored as a JSON string holding only the one remaining row.
        assertEquals("[{\"name\":\"玻璃器皿\",\"num\":1,\"price\":20.0,\"weight\":5.0,\"goods_type\":\"fragile\"}]", o["goods_detail"])
    }

    @Test
    fun addOrder_formChecksRefuseWithoutSending() {
        val b = open()
        // refused clicks save and expects exactly this toast. Each following step fixes one field,
        // so the sequence also pins the order of the checks.
        fun refused(msg: String) {
            b.btnSave.performClick()
            assertEquals(msg, toast())
        }
        refused("发货人姓名必填")
        b.etSenderName.setText("张三")
        refused("收件人姓名和电话至少填一项")
        // Ten digits fail the eleven-digit phone rule.
        b.etReceiverTel.setText("2380000000")
        refused("收件人电话格式不正确（11位手机号）")
        b.etReceiverTel.setText("13800000000")
        b.set(0, R.id.etGoodsName, "纸箱")
        refused("至少填写一行货物名称和数量")
        b.set(0, R.id.etGoodsNum, "2")
        b.etTransferFee.setText("-1")
        refused("费用金额不能为负数")
        b.etTransferFee.setText("0")
        b.etInsuredAmount.setText("-5")
        refused("代收款/保价金额不能为负数")
        // 网点列表里只有本网点：目的网点下拉为空，保存时提示而不是崩溃
        UserSession.netList = UserSession.netList.filterKeys { it == UserSession.currentNet }
        ActivityAddOrderBinding.bind(root(launch(AddOrderActivity::class.java))).btnSave.performClick()
        assertEquals("没有可选的目的网点", toast())
        idle()
        // None of the refused attempts reached the server.
        assertTrue(orders().isEmpty())
    }

    @Test
    fun addOrder_usedWaybillNoShowsServerMessageAndKeepsForm() {
        val b = open()
        // Creates order 100001 through the API first, so entering the same waybill number
        // collides.
        addOrder(target = "N02")
        b.etWaybillNo.setText("100001")
        b.etSenderName.setText("张三")
        b.etReceiverName.setText("李四")
        b.set(0, R.id.etGoodsName, "纸箱"); b.set(0, R.id.etGoodsNum, "1")
        b.btnSave.performClick()
        // Save is disabled while the request is in flight and enabled again when the reply
        // arrives.
        assertTrue(!b.btnSave.isEnabled)
        waitFor("回复") { b.btnSave.isEnabled }
        assertEquals("运单号已存在：100001", toast())
        assertEquals("张三", b.etSenderName.text.toString())
        assertEquals(1, orders().size)
    }
}
