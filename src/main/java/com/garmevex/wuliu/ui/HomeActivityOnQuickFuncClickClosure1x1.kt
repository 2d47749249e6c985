package com.garmevex.wuliu.ui

import android.content.Intent
import com.garmevex.wuliu.UserSession

internal class HomeActivityOnQuickFuncClickClosure1x1(
    private val activity: HomeActivity
) : Function1<Boolean, Unit> {
    override operator fun invoke(it: Boolean) {
        UserSession.logout()
        activity.startActivity(Intent(activity, LoginActivity::class.java))
        activity.finish()
    }
}
