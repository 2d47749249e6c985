/*
 * Binds a list of Goods rows into item_goods views. Each row shows the name, a type tag coloured
 * by fragility, the default weight and count, and an optional remark line. Edit and delete taps go
 * to optional callbacks set by the owner. Every visual property that can differ between rows is
 * written on each bind, so recycled views never keep another item's state.
 */
package com.garmevex.wuliu.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garmevex.wuliu.R
import com.garmevex.wuliu.model.Goods

/**
 * 货品适配器
 *
 * 显示内容：
 *   - 货品名称
 *   - 类型彩色 Tag（易碎品=红色 / 其他=蓝色）
 *   - 默认重量
 *   - 默认件数
 *   - 备注（空时隐藏）
 *   - 编辑 / 删除按钮
 */
class GoodsAdapter(
    private val list: List<Goods>
) : RecyclerView.Adapter<GoodsAdapter.ViewHolder>() {

    /** 点击"编辑"按钮时回调 */
    var onEditClick: ((Goods) -> Unit)? = null

    /** 点击"删除"按钮时回调 */
    var onDeleteClick: ((Goods) -> Unit)? = null

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName     : TextView = itemView.findViewById(R.id.tvGoodsName)
        val tvTypeTag  : TextView = itemView.findViewById(R.id.tvGoodsTypeTag)
        val tvWeight   : TextView = itemView.findViewById(R.id.tvDefaultWeight)
        val tvNum      : TextView = itemView.findViewById(R.id.tvDefaultNum)
        val tvRemark   : TextView = itemView.findViewById(R.id.tvRemark)
        val btnEdit    : TextView = itemView.findViewById(R.id.btnEdit)
        val btnDelete  : TextView = itemView.findViewById(R.id.btnDelete)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_goods, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val g = list[position]

        holder.tvName.text = g.productName

        // 类型彩色 Tag
        holder.tvTypeTag.text = g.goodsTypeText()
        // The background is set in both branches, because a recycled view would otherwise keep the
        // previous item's red or blue tag.
        holder.tvTypeTag.setBackgroundResource(
            if (g.isFragile()) R.drawable.bg_tag_red else R.drawable.bg_tag_blue
        )

        // Formats with one decimal in the default locale, so 3.14 shows "3.1 kg" and 12.0 shows
        // "12.0 kg". Some locales use a comma as the separator.
        holder.tvWeight.text = "%.1f kg".format(g.defaultWeight)
        holder.tvNum.text    = "${g.defaultNum} 件"

        // 备注：有内容才显示
        if (g.remark.isNotEmpty()) {
            holder.tvRemark.text       = "备注: ${g.remark}"
            holder.tvRemark.visibility = View.VISIBLE
        } else {
            // Hiding the remark in the else branch clears a line that a recycled row showed for an
            // earlier item with a remark.
            holder.tvRemark.visibility = View.GONE
        }

        // Each lambda captures the item for this position. A tap with no callback set is ignored.
        holder.btnEdit.setOnClickListener   { onEditClick?.invoke(g) }
        holder.btnDelete.setOnClickListener { onDeleteClick?.invoke(g) }
    }

    override fun getItemCount() = list.size
}
