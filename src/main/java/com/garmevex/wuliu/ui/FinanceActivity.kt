/*
 * Builds a finance reconciliation screen from a single ApiClient.getFinanceData response: four
 * totals, a per-payment-type table and a per-network table. onCreate loads once and wires
 * pull-to-refresh to the same loadData. loadData shows both spinners until the callback clears
 * them. A successful response with data goes to showData, which rewrites every field and rebuilds
 * both tables; otherwise a toast shows the server message or a fallback.
 */
package com.garmevex.wuliu.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.garmevex.wuliu.R
import com.garmevex.wuliu.UserSession
import com.garmevex.wuliu.api.ApiClient
import com.garmevex.wuliu.databinding.ActivityFinanceBinding

class FinanceActivity : AppCompatActivity() {

    private lateinit var binding: ActivityFinanceBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFinanceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = "财务对账"

        loadData()
        binding.swipeRefresh.setOnRefreshListener { loadData() }
    }

    private fun loadData() {
        // Both indicators are set even when a swipe already started refreshing, so the first load
        // shows the spinner too.
        binding.swipeRefresh.isRefreshing = true
        binding.progressBar.visibility = View.VISIBLE

        ApiClient.getFinanceData { resp ->
            binding.swipeRefresh.isRefreshing = false
            binding.progressBar.visibility = View.GONE
            // Copied into a local so the null check below smart-casts it for showData.
            val data = resp?.data
            if (resp?.isSuccess == true && data != null) {
                showData(data)
            } else {
                Toast.makeText(this, resp?.msg ?: "加载失败", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * The list casts check only that the value is a List; the element type is erased, so rows are
     * not verified as maps.
     */
    @Suppress("UNCHECKED_CAST")
    private fun showData(data: Map<String, Any?>) {
        // Missing or non-numeric values fall back to zero; a count parsed as 3.0 shows "3", a
        // freight of 12.5 shows "¥ 12.50".
        binding.tvTotalOrders.text = (data["total_orders"] as? Number)?.toInt()?.toString() ?: "0"
        binding.tvTotalFreight.text = "¥ %.2f".format((data["total_freight"] as? Number)?.toDouble() ?: 0.0)
        binding.tvTotalRecv.text = "¥ %.2f".format((data["total_recv"] as? Number)?.toDouble() ?: 0.0)
        binding.tvTotalSend.text = "¥ %.2f".format((data["total_send"] as? Number)?.toDouble() ?: 0.0)

        // Pay type stats
        val payStats = data["pay_type_stats"] as? List<Map<String, Any?>> ?: emptyList()
        // Old rows are cleared first so a refresh replaces the table instead of appending to it.
        binding.tablePayType.removeAllViews()
        for (row in payStats) {
            // attachToRoot is false so the table's layout params apply; addView below adds the row
            // once.
            val tr = layoutInflater.inflate(R.layout.item_finance_row, binding.tablePayType, false)
            tr.findViewById<TextView>(R.id.tvCol1).text = payTypeText(row["pay_type"] as? String ?: "")
            tr.findViewById<TextView>(R.id.tvCol2).text = (row["cnt"] as? Number)?.toInt()?.toString() ?: "0"
            tr.findViewById<TextView>(R.id.tvCol3).text = "¥ %.2f".format((row["amt"] as? Number)?.toDouble() ?: 0.0)
            binding.tablePayType.addView(tr)
        }

        // Network stats
        val netStats = data["net_stats"] as? List<Map<String, Any?>> ?: emptyList()
        binding.tableNet.removeAllViews()
        for (row in netStats) {
            val tr = layoutInflater.inflate(R.layout.item_finance_row, binding.tableNet, false)
            tr.findViewById<TextView>(R.id.tvCol1).text = UserSession.netName(row["net_code"] as? String ?: "")
            tr.findViewById<TextView>(R.id.tvCol2).text = (row["cnt"] as? Number)?.toInt()?.toString() ?: "0"
            // This table reads "amount", while the pay-type table reads "amt".
            tr.findViewById<TextView>(R.id.tvCol3).text = "¥ %.2f".format((row["amount"] as? Number)?.toDouble() ?: 0.0)
            binding.tableNet.addView(tr)
        }

        binding.scrollView.visibility = View.VISIBLE
    }

    /**
     * Unknown types show their raw value, so an empty type shows blank.
     */
    private fun payTypeText(type: String) = when (type) {
        "sender"         -> "寄件人付"
        "receiver"       -> "收件人付"
        "receiver_month" -> "收件月结"
        "sender_month"   -> "寄件月结"
        else             -> type
    }

    /**
     * The toolbar up arrow closes the activity.
     */
    override fun onSupportNavigateUp(): Boolean { finish(); return true }
}
