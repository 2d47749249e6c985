package com.garmevex.wuliu.api

import com.garmevex.wuliu.model.ApiResponse
import com.garmevex.wuliu.model.Order
import com.google.gson.reflect.TypeToken

/**
 * 订单详情 TypeToken
 */
class OrderDetailTypeToken : TypeToken<ApiResponse<Order>>()
