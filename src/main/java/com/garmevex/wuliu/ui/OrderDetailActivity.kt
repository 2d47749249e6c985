/*
 * Shows one waybill, looked up by the id passed in the launching intent, and offers two actions:
 * voiding it and regenerating its printable label text. onCreate validates the id and wires the
 * buttons, then loadDetail fetches the order, caches it in currentOrder and hands it to showDetail
 * to fill every view. Both actions read currentOrder and silently do nothing until a load has
 * succeeded. Voiding sends the entered reason to the server, while reprinting only writes the
 * label text to the log and shows a toast.
 */
package com.garmevex.wuliu.ui

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.garmevex.wuliu.R
import com.garmevex.wuliu.UserSession
import com.garmevex.wuliu.api.ApiClient
import com.garmevex.wuliu.databinding.ActivityOrderDetailBinding
import com.garmevex.wuliu.model.GoodsItem
import com.garmevex.wuliu.model.Order
import com.google.gson.Gson

/**
 * 运单详情页 — 完整展示运单信息
 * 支持作废、重打面单
 */
class OrderDetailActivity : AppCompatActivity() {

    private lateinit var binding: ActivityOrderDetailBinding
    /**
     * Stays 0 only if the intent lacks "order_id"; onCreate closes the screen for any value that
     * is not positive.
     */
    private var orderId = 0
    /**
     * Null until a successful load; a failed reload keeps the previous order instead of clearing
     * it.
     */
    private var currentOrder: Order? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOrderDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = "运单详情"

        orderId = intent.getIntExtra("order_id", 0)
        if (orderId <= 0) {
            Toast.makeText(this, "运单ID无效", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        // Listeners are attached before any data arrives, so each handler must tolerate a null
        // currentOrder.
        binding.btnVoid.setOnClickListener { showVoidDialog() }
        binding.btnReprint.setOnClickListener { reprintWaybill() }

        loadDetail()
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    /**
     * Internal rather than private, so other code in the module can trigger a reload. The spinner
     * is hidden in every case, but currentOrder and the views change only when the response
     * exists, reports success and carries data.
     */
    internal fun loadDetail() {
        binding.progressBar.visibility = View.VISIBLE

        ApiClient.getOrderDetail(orderId) { resp ->
            binding.progressBar.visibility = View.GONE
            if (resp != null && resp.isSuccess && resp.data != null) {
                currentOrder = resp.data
                showDetail(resp.data)
            } else {
                // A null response falls back to the generic failure text; otherwise the server's
                // msg is shown.
                Toast.makeText(this, resp?.msg ?: "加载失败", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun showDetail(order: Order) {
        // 运单号 + 状态
        binding.tvWaybillNo.text = order.waybillNo
        binding.tvStatus.text = order.statusText()
        // The badge colour is chosen by matching the displayed status text, so "已签收" gets green,
        // both "到货异常" and "客户拒签" share red, and any text not listed, including a reworded one,
        // falls back to gray.
        binding.tvStatus.setBackgroundResource(
            when (order.statusText()) {
                "已作废" -> R.drawable.bg_tag_dark
                "已到货" -> R.drawable.bg_tag_blue
                "已签收" -> R.drawable.bg_tag_green
                "已配载" -> R.drawable.bg_tag_orange
                "到货异常" -> R.drawable.bg_tag_red
                "客户拒签" -> R.drawable.bg_tag_red
                else -> R.drawable.bg_tag_gray
            }
        )

        // 网点
        binding.tvOpenNet.text = UserSession.netName(order.openNet)
        binding.tvTargetNet.text = UserSession.netName(order.targetNet)

        // 收发件人
        binding.tvSender.text = "${order.senderName} ${order.senderPhone}"
        binding.tvReceiver.text = "${order.receiverName} ${order.receiverPhone}"
        binding.tvAddress.text = order.receiverAddress.ifEmpty { "-" }
        binding.tvPickType.text = order.pickTypeText()

        // 结算方式
        binding.tvPayType.text = order.payTypeText()

        // 时间轴
        binding.tvCreateTime.text = order.createTime
        binding.tvDispatchTime.text = order.dispatchTime.ifEmpty { "-" }
        binding.tvArriveTime.text = order.arriveTime.ifEmpty { "-" }
        binding.tvSignTime.text = order.signTime.ifEmpty { "-" }
        binding.tvRemark.text = order.remark.ifEmpty { "-" }

        // 费用
        binding.tvFreight.text = "¥ %.2f".format(order.freight)
        binding.tvDeliverFee.text = "¥ %.2f".format(order.deliverFee)
        binding.tvTransferFee.text = "¥ %.2f".format(order.transferFee)
        binding.tvCollectGoods.text = "¥ %.2f".format(order.collectGoods)
        binding.tvInsuredAmount.text = "¥ %.2f".format(order.insuredAmount)
        binding.tvTotal.text = "¥ %.2f".format(order.total)

        // 货物明细
        try {
            // goodsDetail is JSON text parsed here, while reprintWaybill uses goodsList() instead.
            // If parsing throws, or yields null so that forEach throws, the catch empties the
            // table, header included, so a partial table never stays on screen.
            val goodsArr = Gson().fromJson(order.goodsDetail, Array<GoodsItem>::class.java)
            binding.goodsTable.removeAllViews()
            // 表头
            val header = layoutInflater.inflate(R.layout.item_goods_table_row, binding.goodsTable, false)
            header.findViewById<TextView>(R.id.tvName).text = "货物名称"
            header.findViewById<TextView>(R.id.tvNum).text = "数量"
            header.findViewById<TextView>(R.id.tvPrice).text = "单价"
            header.findViewById<TextView>(R.id.tvWeight).text = "重量"
            binding.goodsTable.addView(header)
            // 数据行
            goodsArr.forEach { g ->
                val row = layoutInflater.inflate(R.layout.item_goods_table_row, binding.goodsTable, false)
                // For example, a name of "Box" whose type text is "Normal" renders as
                // "Box(Normal)".
                row.findViewById<TextView>(R.id.tvName).text = "${g.name}(${g.goodsTypeText()})"
                row.findViewById<TextView>(R.id.tvNum).text = "${g.num}"
                row.findViewById<TextView>(R.id.tvPrice).text = "%.2f".format(g.price)
                row.findViewById<TextView>(R.id.tvWeight).text = "%.2f".format(g.weight)
                binding.goodsTable.addView(row)
            }
        } catch (e: Exception) {
            binding.goodsTable.removeAllViews()
        }

        // 异常信息
        if (order.isCancel == 1) {
            binding.layoutAbnormalInfo.visibility = View.VISIBLE
            binding.tvAbnormalTitle.text = "⚠ 运单已作废"
            binding.tvAbnormalContent.text =
                "作废原因：${order.cancelReason.ifEmpty { "-" }}\n" +
                "作废时间：${order.voidTime.ifEmpty { "-" }}"
        } else if (order.signStatus == 2) {
            binding.layoutAbnormalInfo.visibility = View.VISIBLE
            binding.tvAbnormalTitle.text = "✗ 客户拒签"
            binding.tvAbnormalContent.text =
                "拒签原因：${order.rejectReason.ifEmpty { "-" }}\n" +
                "拒签人：${order.rejectPerson.ifEmpty { "-" }}"
        } else if (order.arriveAbnormal == 1) {
            binding.layoutAbnormalInfo.visibility = View.VISIBLE
            binding.tvAbnormalTitle.text = "⚠ 到货异常"
            binding.tvAbnormalContent.text =
                "异常备注：${order.arriveAbnormalRemark.ifEmpty { "-" }}"
        } else {
            binding.layoutAbnormalInfo.visibility = View.GONE
        }

        // 操作按钮状态
        binding.btnVoid.isEnabled = order.canVoid()
        // The disabled button is also dimmed to 40% opacity so the state is visible.
        binding.btnVoid.alpha = if (order.canVoid()) 1.0f else 0.4f

        // The content is revealed only after every field has been filled, so a failed first load
        // never shows empty views.
        binding.scrollView.visibility = View.VISIBLE
    }

    /** 作废弹窗 */
    private fun showVoidDialog() {
        val order = currentOrder ?: return
        // This repeats the button's enabled check against the cached order before any dialog
        // opens.
        if (!order.canVoid()) {
            Toast.makeText(this, "当前状态不可作废", Toast.LENGTH_SHORT).show()
            return
        }

        // The view is inflated with no parent because AlertDialog attaches it itself.
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_void, null)
        val etReason = dialogView.findViewById<EditText>(R.id.etVoidReason)

        AlertDialog.Builder(this)
            .setTitle("作废运单 - ${order.waybillNo}")
            .setView(dialogView)
            .setPositiveButton("确认作废") { _, _ ->
                val reason = etReason.text.toString().trim()
                // Whitespace-only input is rejected after trimming. The positive button still
                // dismisses the dialog, so the user must reopen it to retry.
                if (reason.isEmpty()) {
                    Toast.makeText(this, "请填写作废原因", Toast.LENGTH_SHORT).show()
                    return@setPositiveButton
                }
                // The activity itself is handed to the callback object, which then handles the
                // server's reply.
                ApiClient.voidOrder(order.id, reason, OrderDetailActivityVoidOrderClosure(this))
            }
            .setNegativeButton("取消", null)
            .show()
    }

    /** 重打面单：生成面单数据并写入日志 */
    private fun reprintWaybill() {
        // Nothing happens before a successful load, because there is no order to print yet.
        val order = currentOrder ?: return

        // 构建面单打印内容
        val printContent = buildString {
            appendLine("===== 远航快运面单 =====")
            appendLine("运单号: ${order.waybillNo}")
            appendLine("发货人: ${order.senderName} ${order.senderPhone}")
            appendLine("收件人: ${order.receiverName} ${order.receiverPhone}")
            // Unlike the detail screen, an empty address is printed as is, without the "-"
            // placeholder.
            appendLine("地址: ${order.receiverAddress}")
            appendLine("开单网点: ${UserSession.netName(order.openNet)}")
            appendLine("目的网点: ${UserSession.netName(order.targetNet)}")
            appendLine("--- 货物明细 ---")
            order.goodsList().forEach {
                appendLine("${it.name} × ${it.num}件 ${it.goodsTypeText()}")
            }
            appendLine("--- 费用 ---")
            appendLine("运费: ¥%.2f".format(order.freight))
            appendLine("代收款: ¥%.2f".format(order.collectGoods))
            appendLine("合计: ¥%.2f".format(order.total))
            appendLine("开单时间: ${order.createTime}")
        }

        // The label text only goes to logcat under the tag "WuliuPrint"; no printer is contacted
        // here.
        Log.i("WuliuPrint", "重打面单内容:\n$printContent")

        Toast.makeText(this, "面单数据已生成，请确认打印机已连接", Toast.LENGTH_LONG).show()
    }
}
