/*
 * Callback that, whatever Boolean it gets, clears the session, opens the login screen and closes
 * the home screen.
 */
package com.garmevex.wuliu.ui

import android.content.Intent
import com.garmevex.wuliu.UserSession

internal class HomeActivityLogoutClosure(
    private val activity: HomeActivity
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        UserSession.logout()
        activity.startActivity(Intent(activity, LoginActivity::class.java))
        activity.finish()
    }
}
