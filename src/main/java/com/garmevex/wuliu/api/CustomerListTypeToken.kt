package com.garmevex.wuliu.api

import com.garmevex.wuliu.model.ApiResponse
import com.garmevex.wuliu.model.Customer
import com.garmevex.wuliu.model.ListResponse
import com.google.gson.reflect.TypeToken

/**
 * 客户列表 TypeToken
 */
class CustomerListTypeToken : TypeToken<ApiResponse<ListResponse<Customer>>>()
