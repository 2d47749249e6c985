package com.garmevex.wuliu.api

import com.garmevex.wuliu.model.ApiResponse
import com.garmevex.wuliu.model.ListResponse
import com.garmevex.wuliu.model.Order
import com.google.gson.reflect.TypeToken

/**
 * 配送列表 TypeToken
 */
class DispatchListTypeToken : TypeToken<ApiResponse<ListResponse<Order>>>()
