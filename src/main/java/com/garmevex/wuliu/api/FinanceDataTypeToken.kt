package com.garmevex.wuliu.api

import com.garmevex.wuliu.model.ApiResponse
import com.google.gson.reflect.TypeToken

/**
 * 财务数据 TypeToken
 */
class FinanceDataTypeToken : TypeToken<ApiResponse<Map<String, Any>>>()
