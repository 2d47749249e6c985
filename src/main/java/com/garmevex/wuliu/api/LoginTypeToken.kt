package com.garmevex.wuliu.api

import com.garmevex.wuliu.model.ApiResponse
import com.garmevex.wuliu.model.LoginData
import com.google.gson.reflect.TypeToken

/**
 * 登录 TypeToken
 */
class LoginTypeToken : TypeToken<ApiResponse<LoginData>>()
