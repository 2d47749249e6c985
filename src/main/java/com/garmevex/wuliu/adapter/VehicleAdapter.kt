/*
 * Shows vehicles as item_vehicle rows with plate, driver and phone text. Edit and delete taps hand
 * the bound vehicle to host-assigned callbacks. The adapter has no method of its own to change its
 * list.
 */
package com.garmevex.wuliu.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garmevex.wuliu.R
import com.garmevex.wuliu.model.Vehicle

class VehicleAdapter(private val list: List<Vehicle>) :
    RecyclerView.Adapter<VehicleAdapter.ViewHolder>() {

    /**
     * Both callbacks are optional, and a tap does nothing while they are null.
     */
    var onEditClick: ((Vehicle) -> Unit)? = null
    var onDeleteClick: ((Vehicle) -> Unit)? = null

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvCarNum: TextView = view.findViewById(R.id.tvCarNum)
        val tvDriver: TextView = view.findViewById(R.id.tvDriver)
        val tvPhone: TextView = view.findViewById(R.id.tvPhone)
        val btnEdit: TextView = view.findViewById(R.id.btnEdit)
        val btnDelete: TextView = view.findViewById(R.id.btnDelete)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_vehicle, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Reads from the list given at construction, so the position must be within its current
        // size.
        val vehicle = list[position]
        holder.tvCarNum.text = vehicle.carNum
        holder.tvDriver.text = vehicle.driverName
        holder.tvPhone.text = vehicle.driverPhone
        // Listeners are reassigned on every bind, so a recycled row reports the vehicle it now
        // shows rather than an earlier one.
        holder.btnEdit.setOnClickListener { onEditClick?.invoke(vehicle) }
        holder.btnDelete.setOnClickListener { onDeleteClick?.invoke(vehicle) }
    }

    /**
     * The row count comes from the list each time it is asked for.
     */
    override fun getItemCount() = list.size
}
