/*
 * Publishes the Application in instance during onCreate. Reading instance earlier throws, because
 * the lateinit field is still unset.
 */
package com.garmevex.wuliu

import android.app.Application

/**
 * Application 入口：持有进程级单例，供 UserSession / SharedPreferences 等使用
 */
class WuliuApp : Application() {

    companion object {
        lateinit var instance: WuliuApp
            private set
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
    }
}
