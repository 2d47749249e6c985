package com.garmevex.wuliu.api

import com.garmevex.wuliu.model.ApiResponse
import com.garmevex.wuliu.model.LoginData
import com.google.gson.reflect.TypeToken

/**
 * 用户信息 TypeToken
 */
class UserInfoTypeToken : TypeToken<ApiResponse<LoginData>>()
