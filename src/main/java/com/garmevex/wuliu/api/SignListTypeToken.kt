package com.garmevex.wuliu.api

import com.garmevex.wuliu.model.ApiResponse
import com.garmevex.wuliu.model.ListResponse
import com.garmevex.wuliu.model.Order
import com.google.gson.reflect.TypeToken

/**
 * 签收列表 TypeToken
 */
class SignListTypeToken : TypeToken<ApiResponse<ListResponse<Order>>>()
