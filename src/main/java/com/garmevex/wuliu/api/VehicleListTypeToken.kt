package com.garmevex.wuliu.api

import com.garmevex.wuliu.model.ApiResponse
import com.garmevex.wuliu.model.ListResponse
import com.garmevex.wuliu.model.Vehicle
import com.google.gson.reflect.TypeToken

/**
 * 车辆列表 TypeToken
 */
class VehicleListTypeToken : TypeToken<ApiResponse<ListResponse<Vehicle>>>()
