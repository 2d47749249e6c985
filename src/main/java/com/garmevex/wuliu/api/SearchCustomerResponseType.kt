/*
 * Captures the generic type ApiResponse<List<Customer>> so Gson can deserialize the nested list.
 */
package com.garmevex.wuliu.api

import com.garmevex.wuliu.model.ApiResponse
import com.garmevex.wuliu.model.Customer
import com.google.gson.reflect.TypeToken

class SearchCustomerResponseType : TypeToken<ApiResponse<List<Customer>>>()
