/*
 * Holds a user record read with Gson, mapping snake_case JSON keys to properties, and derives a
 * role label and admin or company checks from the numeric level.
 */
package com.garmevex.wuliu.model

import com.google.gson.annotations.SerializedName

data class User(
    val id: Int = 0,
    val username: String = "",
    @SerializedName("user_name") val userName: String = "",
    @SerializedName("user_level") val userLevel: Int = 4,
    @SerializedName("bind_net") val bindNet: String = "",
    @SerializedName("view_auth") val viewAuth: String = "",
    @SerializedName("operate_auth") val operateAuth: String = ""
) {
    /**
     * Only levels 1 to 4 have labels; any other value, such as 0 or 5, falls to the else label.
     */
    fun levelText(): String = when (userLevel) {
        1 -> "系统管理员"
        2 -> "业务主体"
        3 -> "网点负责人"
        4 -> "开单员"
        else -> "未知"
    }
    
    fun isAdmin() = userLevel == 1
    fun isCompany() = userLevel == 2
}
