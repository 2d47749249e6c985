/*
 * Holds OkHttp cookies in memory keyed by host; responses merge in by cookie name, and requests
 * get that host's whole list.
 */
package com.garmevex.wuliu.api

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/** 简单的内存 Cookie 存储（session 级别，App 存活期间有效） */
class SimpleCookieJar : CookieJar {
    private val cookieStore = mutableMapOf<String, MutableList<Cookie>>()

    @Synchronized
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        // 只替换同名的 Cookie，其余（如登录时的会话 Cookie）保留
        val kept = cookieStore[url.host].orEmpty().filter { old -> cookies.none { it.name == old.name } }
        cookieStore[url.host] = (kept + cookies).toMutableList()
    }

    @Synchronized
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        // Cookies are matched by exact host only, so subdomains share nothing.
        return cookieStore[url.host] ?: emptyList()
    }
}
