/*
 * Captures ApiResponse<Any> as a runtime type for Gson deserialization.
 */
package com.garmevex.wuliu.api

import com.garmevex.wuliu.model.ApiResponse
import com.google.gson.reflect.TypeToken

class UpdateCustomerResponseType : TypeToken<ApiResponse<Any>>()
