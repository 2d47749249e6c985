/*
 * Gives Gson the full ApiResponse<Any> type for parsing sign-order replies.
 */
package com.garmevex.wuliu.api

import com.garmevex.wuliu.model.ApiResponse
import com.google.gson.reflect.TypeToken

class SignOrderResponseType : TypeToken<ApiResponse<Any>>()
