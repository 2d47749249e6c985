package com.garmevex.wuliu.api

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/** 简单的内存 Cookie 存储（session 级别，App 存活期间有效） */
class SimpleCookieJar : CookieJar {
    private val cookieStore = mutableMapOf<String, MutableList<Cookie>>()

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        cookieStore[url.host] = cookies.toMutableList()
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        return cookieStore[url.host] ?: emptyList()
    }
}
