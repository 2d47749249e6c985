/*
 * Reports logout success as a Boolean from a raw (body, error) handler, looking only at whether an
 * error arrived.
 */
package com.garmevex.wuliu.api

/**
 * 登出回调
 */
internal class ApiClientLogoutClosure(
    private val callback: (Boolean) -> Unit
) : (String?, Exception?) -> Unit {

    override fun invoke(body: String?, error: Exception?) {
        // 忽略响应内容，仅在没有异常时视为成功
        callback(error == null)
    }
}
