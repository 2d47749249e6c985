/*
 * Binds a list of Customer rows into item_customer views. Edit and delete taps are passed on
 * through two optional callbacks that the owner sets after construction.
 */
package com.garmevex.wuliu.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garmevex.wuliu.R
import com.garmevex.wuliu.model.Customer

/**
 * The list is held as given and the adapter issues no notify calls itself, so the owner must
 * notify after changing the list's contents.
 */
class CustomerAdapter(
    private val list: List<Customer>
) : RecyclerView.Adapter<CustomerAdapter.ViewHolder>() {

    /** 点击"编辑"按钮时回调（可选） */
    var onEditClick: ((Customer) -> Unit)? = null

    /** 点击"删除"按钮时回调（可选） */
    var onDeleteClick: ((Customer) -> Unit)? = null

    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val tvName    : TextView = v.findViewById(R.id.tvCusName)
        val tvType    : TextView = v.findViewById(R.id.tvCusType)
        val tvPhone   : TextView = v.findViewById(R.id.tvCusPhone)
        val tvAddress : TextView = v.findViewById(R.id.tvCusAddress)
        val btnEdit   : TextView = v.findViewById(R.id.btnEdit)
        val btnDelete : TextView = v.findViewById(R.id.btnDelete)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_customer, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val c = list[position]
        holder.tvName.text    = c.cusName
        holder.tvType.text    = c.customerTypeText()
        // Only an empty string becomes "-". A whitespace-only phone or address is shown as it is.
        holder.tvPhone.text   = c.phone.ifEmpty { "-" }
        holder.tvAddress.text = c.address.ifEmpty { "-" }
        // Listeners are reset on every bind so a recycled holder reports the customer now bound.
        // If a callback is unset, the tap does nothing.
        holder.btnEdit.setOnClickListener   { onEditClick?.invoke(c) }
        holder.btnDelete.setOnClickListener { onDeleteClick?.invoke(c) }
    }

    override fun getItemCount() = list.size
}
