/*
 * Shows a screen inflated through view binding, whose toolbar serves as the action bar with a
 * fixed title and an up arrow that closes the screen.
 */
package com.garmevex.wuliu.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.garmevex.wuliu.databinding.ActivityLogBinding

class LogActivity : AppCompatActivity() {

    private lateinit var binding: ActivityLogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // supportActionBar stays null until this call, so the two safe calls below need it first.
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = "操作日志"
    }

    /**
     * Finishing drops this activity, and returning true marks the up press as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
