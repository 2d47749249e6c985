/*
 * Shows the print-settings screen: it inflates its layout, installs the toolbar with the title
 * "打印设置" and an up arrow, and closes when up is pressed.
 */
package com.garmevex.wuliu.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.garmevex.wuliu.databinding.ActivityPrinterBinding

class PrinterActivity : AppCompatActivity() {

    private lateinit var binding: ActivityPrinterBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPrinterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = "打印设置"
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
