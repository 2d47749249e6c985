/*
 * Handles picks from the network selector: when switching is allowed and a different network is
 * chosen, it asks the server to switch, then records the new network and reloads the home screen's
 * stats and recent orders.
 */
package com.garmevex.wuliu.ui

import android.view.View
import android.widget.AdapterView
import android.widget.Toast
import com.garmevex.wuliu.UserSession
import com.garmevex.wuliu.api.ApiClient

class HomeActivityNetSelectedListener internal constructor(
    private val canSwitch: Boolean,
    private val availableNets: List<String>,
    private val activity: HomeActivity
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (!canSwitch) return
        val selectedNet = availableNets[position]
        // Picking the network already in the session sends no request.
        if (selectedNet != UserSession.currentNet) {
            ApiClient.switchNet(selectedNet) { resp ->
                if (resp != null && resp.isSuccess) {
                    UserSession.updateCurrentNet(selectedNet)
                    Toast.makeText(activity, "网点已切换", Toast.LENGTH_SHORT).show()
                    activity.loadStats()
                    activity.loadRecentOrders()
                } else {
                    // A null response gets a fixed failure text, while a server rejection shows
                    // its own message.
                    val msg = resp?.msg ?: "切换失败"
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
