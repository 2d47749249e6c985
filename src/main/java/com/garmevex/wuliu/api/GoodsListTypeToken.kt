package com.garmevex.wuliu.api

import com.garmevex.wuliu.model.ApiResponse
import com.garmevex.wuliu.model.Goods
import com.garmevex.wuliu.model.ListResponse
import com.google.gson.reflect.TypeToken

/**
 * 产品列表 TypeToken
 */
class GoodsListTypeToken : TypeToken<ApiResponse<ListResponse<Goods>>>()
