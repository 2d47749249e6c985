/*
 * Login screen that sends a returning session straight to the home screen. Otherwise it checks the
 * typed account and password, sends them to the server, and on success stores the user, network
 * data and permissions in the session before opening the home screen.
 */
package com.garmevex.wuliu.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.garmevex.wuliu.UserSession
import com.garmevex.wuliu.api.ApiClient
import com.garmevex.wuliu.databinding.ActivityLoginBinding

class LoginActivity : AppCompatActivity() {

    private lateinit var binding: ActivityLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 已登录则直接跳转
        if (UserSession.isLoggedIn()) {
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
            // Returning here keeps the listeners from being attached to an activity that is
            // already finishing.
            return
        }

        binding.btnLogin.setOnClickListener { doLogin() }

        // Any editor action on the password field, such as the keyboard's done key, also submits.
        binding.etPassword.setOnEditorActionListener { _, _, _ ->
            doLogin()
            true
        }
    }

    private fun doLogin() {
        // Both fields are trimmed, so input of only spaces counts as empty.
        val username = binding.etUsername.text.toString().trim()
        val password = binding.etPassword.text.toString().trim()

        if (username.isEmpty()) {
            binding.etUsername.error = "请输入账号"
            return
        }
        if (password.isEmpty()) {
            binding.etPassword.error = "请输入密码"
            return
        }

        // The button stays disabled until the callback re-enables it, which blocks repeat submits.
        binding.btnLogin.isEnabled = false
        binding.btnLogin.text = "登录中..."
        binding.progressBar.visibility = View.VISIBLE

        ApiClient.login(username, password) { response ->
            binding.btnLogin.isEnabled = true
            binding.btnLogin.text = "登 录"
            binding.progressBar.visibility = View.GONE

            // A null response is treated as a network failure and shown as a toast, not in the
            // inline error text.
            if (response == null) {
                Toast.makeText(this, "网络请求失败，请检查网络或服务器地址", Toast.LENGTH_LONG).show()
                return@login
            }

            if (response.isSuccess && response.data != null) {
                val data = response.data
                // Missing lists and maps become empty ones, but a missing user throws.
                UserSession.save(
                    data.user!!,
                    data.currentNet,
                    data.netList ?: emptyMap(),
                    data.viewPerms ?: emptyList(),
                    data.operatePerms ?: emptyList()
                )
                Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show()
                startActivity(Intent(this, HomeActivity::class.java))
                finish()
            } else {
                // Rejections show the server's message inline and keep the user on this screen.
                binding.tvError.text = response.msg
                binding.tvError.visibility = View.VISIBLE
            }
        }
    }
}
