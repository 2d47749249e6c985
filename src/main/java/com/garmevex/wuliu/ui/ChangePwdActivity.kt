/*
 * Collects the old password and the new one twice, checks them locally, then sends the old and new
 * values through ApiClient.changePassword. While the request runs, the submit button is disabled
 * and a progress bar is shown. The callback undoes both, then closes the screen on success or
 * shows the server's message on failure.
 */
package com.garmevex.wuliu.ui

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.garmevex.wuliu.api.ApiClient
import com.garmevex.wuliu.databinding.ActivityChangePwdBinding

/**
 * 修改密码
 */
class ChangePwdActivity : AppCompatActivity() {

    private lateinit var binding: ActivityChangePwdBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangePwdBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = "修改密码"

        binding.btnSubmit.setOnClickListener { submit() }
    }

    private fun submit() {
        // All three inputs are trimmed, so surrounding spaces are neither checked nor sent.
        val oldPwd = binding.etOldPwd.text.toString().trim()
        val newPwd = binding.etNewPwd.text.toString().trim()
        val confirmPwd = binding.etConfirmPwd.text.toString().trim()

        // The checks run in order and stop at the first failure, so only one field shows an error
        // at a time.
        if (oldPwd.isEmpty()) {
            binding.etOldPwd.error = "请输入原密码"
            return
        }
        if (newPwd.isEmpty()) {
            binding.etNewPwd.error = "请输入新密码"
            return
        }
        if (confirmPwd.isEmpty()) {
            binding.etConfirmPwd.error = "请再次输入新密码"
            return
        }
        if (newPwd != confirmPwd) {
            binding.etConfirmPwd.error = "两次输入的新密码不一致"
            return
        }

        // Disabling the button keeps a second tap from sending a duplicate request before the
        // reply arrives.
        binding.btnSubmit.isEnabled = false
        binding.progressBar.visibility = View.VISIBLE

        ApiClient.changePassword(oldPwd, newPwd) { resp ->
            binding.btnSubmit.isEnabled = true
            binding.progressBar.visibility = View.GONE

            // A null response fails this test and falls through to the generic "修改失败" toast.
            if (resp?.isSuccess == true) {
                Toast.makeText(this, "密码修改成功", Toast.LENGTH_SHORT).show()
                finish()
            } else {
                Toast.makeText(this, resp?.msg ?: "修改失败", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean { finish(); return true }
}
