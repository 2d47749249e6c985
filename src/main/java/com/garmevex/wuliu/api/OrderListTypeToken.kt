package com.garmevex.wuliu.api

import com.garmevex.wuliu.model.ApiResponse
import com.garmevex.wuliu.model.ListResponse
import com.garmevex.wuliu.model.Order
import com.google.gson.reflect.TypeToken

/**
 * 订单列表 TypeToken
 */
class OrderListTypeToken : TypeToken<ApiResponse<ListResponse<Order>>>()
