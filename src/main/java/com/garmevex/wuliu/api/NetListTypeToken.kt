package com.garmevex.wuliu.api

import com.garmevex.wuliu.model.ApiResponse
import com.google.gson.reflect.TypeToken

/**
 * 网点列表 TypeToken
 */
class NetListTypeToken : TypeToken<ApiResponse<Map<String, String>>>()
