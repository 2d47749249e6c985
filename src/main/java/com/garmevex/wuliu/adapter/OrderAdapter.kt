/*
 * Shows orders as item_order rows, with the constructor flags deciding which action buttons and
 * the checkbox appear. Taps are passed to nullable callbacks that the host assigns, and each one
 * receives the order bound to that row. The ids of checked orders live in an adapter-level set
 * rather than in the views, so every bind restores the checkbox from that set. updateData replaces
 * the list contents, empties the selection and then redraws every row.
 */
package com.garmevex.wuliu.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garmevex.wuliu.R
import com.garmevex.wuliu.UserSession
import com.garmevex.wuliu.model.Order

class OrderAdapter(
    private val list: MutableList<Order>,
    private val showDelete: Boolean = false,
    private val showArrive: Boolean = false,
    private val showSign: Boolean = false,
    private val showReject: Boolean = false,
    private val showCheck: Boolean = false
) : RecyclerView.Adapter<OrderAdapter.ViewHolder>() {

    var onDeleteClick: ((Order) -> Unit)? = null
    var onArriveClick: ((Order) -> Unit)? = null
    var onSignClick: ((Order) -> Unit)? = null
    var onRejectClick: ((Order) -> Unit)? = null
    var onItemClick: ((Order) -> Unit)? = null
    var onSelectionChanged: (() -> Unit)? = null

    // 勾选状态
    private val selectedIds = mutableSetOf<Int>()
    /**
     * Returns a copy, so later toggles do not change a list the caller already holds.
     */
    fun getSelectedIds(): List<Int> = selectedIds.toList()

    /**
     * Clears and refills the list object passed to the constructor, so the caller's own list sees
     * the new contents too.
     */
    fun updateData(newList: List<Order>) {
        list.clear()
        list.addAll(newList)
        // Old ids may not exist in the new data, so the selection is dropped; onSelectionChanged
        // is not fired here.
        selectedIds.clear()
        notifyDataSetChanged()
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvWaybillNo: TextView = view.findViewById(R.id.tvWaybillNo)
        val tvSender: TextView = view.findViewById(R.id.tvSender)
        val tvReceiver: TextView = view.findViewById(R.id.tvReceiver)
        val tvTargetNet: TextView = view.findViewById(R.id.tvTargetNet)
        val tvGoods: TextView = view.findViewById(R.id.tvGoods)
        val tvTotal: TextView = view.findViewById(R.id.tvTotal)
        val tvStatus: TextView = view.findViewById(R.id.tvStatus)
        val tvTime: TextView = view.findViewById(R.id.tvTime)
        val btnDelete: TextView = view.findViewById(R.id.btnDelete)
        val btnArrive: TextView = view.findViewById(R.id.btnArrive)
        val btnSign: TextView = view.findViewById(R.id.btnSign)
        val btnReject: TextView = view.findViewById(R.id.btnReject)
        val checkBox: CheckBox = view.findViewById(R.id.checkBox)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_order, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val order = list[position]

        holder.tvWaybillNo.text = order.waybillNo
        holder.tvSender.text = order.senderName
        holder.tvReceiver.text = order.receiverName
        holder.tvTargetNet.text = UserSession.netName(order.targetNet)
        holder.tvGoods.text = order.goodsFirstText()
        // Always two decimals, for example a total of 12.5 shows as "¥12.50".
        holder.tvTotal.text = "¥%.2f".format(order.total)
        holder.tvStatus.text = order.statusText()
        // Keeps at most the first 16 characters; minOf stops substring from going out of range on
        // shorter strings, which are shown whole.
        holder.tvTime.text = order.createTime.substring(0, minOf(16, order.createTime.length))

        // The tag colour is chosen by matching the status text exactly, both failure states share
        // red, and any text not listed falls back to gray.
        holder.tvStatus.setBackgroundResource(
            when (order.statusText()) {
                "已到货" -> R.drawable.bg_tag_blue
                "已配载" -> R.drawable.bg_tag_orange
                "已签收" -> R.drawable.bg_tag_green
                "到货异常" -> R.drawable.bg_tag_red
                "客户拒签" -> R.drawable.bg_tag_red
                "已作废" -> R.drawable.bg_tag_dark
                else -> R.drawable.bg_tag_gray
            }
        )

        // Delete needs the flag and also an order that is neither dispatched nor cancelled,
        // because both fields must equal 0.
        holder.btnDelete.visibility = if (showDelete && order.isDispatched == 0 && order.isCancel == 0) View.VISIBLE else View.GONE
        // Arrive, sign and reject depend only on their flags; whether sign and reject can be
        // pressed is decided below.
        holder.btnArrive.visibility = if (showArrive) View.VISIBLE else View.GONE
        holder.btnSign.visibility = if (showSign) View.VISIBLE else View.GONE
        holder.btnReject.visibility = if (showReject) View.VISIBLE else View.GONE
        holder.checkBox.visibility = if (showCheck) View.VISIBLE else View.GONE

        // 未作废且尚未签收或拒签时，签收和拒签才可点
        val allowSign = order.isCancel == 0 && order.signStatus != 1 && order.signStatus != 2
        // Blocked buttons stay visible but are disabled and dimmed to 0.4 alpha.
        holder.btnSign.isEnabled = allowSign
        holder.btnSign.alpha = if (allowSign) 1.0f else 0.4f
        holder.btnReject.isEnabled = allowSign
        holder.btnReject.alpha = if (allowSign) 1.0f else 0.4f

        // 勾选
        holder.checkBox.setOnCheckedChangeListener(null)
        // The listener was removed first, so setting the state of a recycled holder does not fire
        // the previous row's listener and alter another order's selection.
        holder.checkBox.isChecked = selectedIds.contains(order.id)
        // This listener captures the id of the order bound now and reports every toggle to the
        // host.
        holder.checkBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) selectedIds.add(order.id) else selectedIds.remove(order.id)
            onSelectionChanged?.invoke()
        }

        holder.itemView.setOnClickListener {
            // In check mode a row tap flips the checkbox, which updates the set through the
            // listener above, and onItemClick is not called.
            if (showCheck) {
                holder.checkBox.isChecked = !holder.checkBox.isChecked
            } else {
                onItemClick?.invoke(order)
            }
        }
        holder.btnDelete.setOnClickListener { onDeleteClick?.invoke(order) }
        holder.btnArrive.setOnClickListener { onArriveClick?.invoke(order) }
        holder.btnSign.setOnClickListener { onSignClick?.invoke(order) }
        holder.btnReject.setOnClickListener { onRejectClick?.invoke(order) }
    }

    override fun getItemCount() = list.size
}
