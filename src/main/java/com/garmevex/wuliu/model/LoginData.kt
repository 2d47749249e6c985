/*
 * Carries a user, the current net, a net map and view and operate permission lists; any absent one
 * stays null.
 */
package com.garmevex.wuliu.model

import com.google.gson.annotations.SerializedName

data class LoginData(
    val user: User? = null,
    @SerializedName("current_net") val currentNet: String = "",
    @SerializedName("net_list") val netList: Map<String, String>? = null,
    @SerializedName("view_perms") val viewPerms: List<String>? = null,
    @SerializedName("operate_perms") val operatePerms: List<String>? = null
)
