package com.garmevex.wuliu.api

import com.garmevex.wuliu.model.ApiResponse
import com.garmevex.wuliu.model.DashboardStats
import com.google.gson.reflect.TypeToken

/**
 * 仪表盘统计 TypeToken
 */
class DashboardStatsTypeToken : TypeToken<ApiResponse<DashboardStats>>()
