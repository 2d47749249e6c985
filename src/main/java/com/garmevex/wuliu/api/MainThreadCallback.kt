/*
 * Bridges an OkHttp Callback to a (body, error) function, posting each outcome through
 * ApiClient.mainHandler so exactly one of body or error is set.
 */
package com.garmevex.wuliu.api

import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class MainThreadCallback internal constructor(private val callback: (String?, Exception?) -> Unit) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        ApiClient.mainHandler.post { callback(null, e) }
    }

    override fun onResponse(call: Call, response: Response) {
        val body = try {
            response.use {
                // A non-2xx status becomes an IOException, so it takes the failure path with a
                // null body.
                if (!it.isSuccessful) throw IOException("HTTP ${it.code}")
                it.body?.string() ?: ""
            }
        } catch (e: IOException) {
            // Returning here skips the success post, so the callback runs once per call.
            return onFailure(call, e)
        }
        ApiClient.mainHandler.post { callback(body, null) }
    }
}
