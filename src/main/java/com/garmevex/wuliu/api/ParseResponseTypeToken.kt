package com.garmevex.wuliu.api

import com.google.gson.reflect.TypeToken

/**
 * 通用 JSON TypeToken（用于通用 parseResponse）
 */
class ParseResponseTypeToken : TypeToken<Any>()
