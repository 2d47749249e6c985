/*
 * Runs the app under Robolectric rather than as a test. It starts the backend server, points
 * ApiClient at it, then resolves the manifest's launch activity and drives it through setup. It
 * prints the app class, the activity, the title and every visible text view, and always stops the
 * server afterwards.
 */
package com.garmevex.wuliu

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.garmevex.wuliu.api.ApiClient
import com.garmevex.wuliu.stub.StubServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * 启动本应用（不是测试）：宿主是 Robolectric。
 * 先起后端替身（stubs/backend），把 ApiClient.BASE_URL 指向它，
 * 由 Robolectric 按清单创建 WuliuApp，启动清单里的启动页，并打印屏幕上显示的内容。
 * 运行：mvn -B -ntp -q test -Dtest=StartApp（-Dstub.port=端口 可指定替身端口）
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        // A stub.port value that is not a number throws NumberFormatException before any server
        // starts; the default "0" means any free port.
        val server = StubServer.start(System.getProperty("stub.port", "0").toInt())
        try {
            // BASE_URL is set before the activity is built, so any request made during setup goes
            // to this server.
            ApiClient.BASE_URL = server.baseUrl
            val app = RuntimeEnvironment.getApplication()
            // The !! fails if the manifest declares no launcher activity.
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(launch.component!!.className) as Class<Activity>
            // setup() drives the activity through create, start, resume and becoming visible, so
            // the views are laid out before they are printed.
            val activity = Robolectric.buildActivity(cls, launch).setup().get()

            println("应用: ${app.javaClass.name}，后端替身: ${server.baseUrl}")
            println("界面: ${activity.javaClass.name}")
            println("标题: ${(activity as? AppCompatActivity)?.supportActionBar?.title ?: activity.title}")
            printViews(activity.window.decorView)
        } finally {
            server.stop()
        }
    }

    private fun printViews(view: View) {
        // Returning here skips the whole subtree, so a visible child inside a hidden parent is
        // never printed.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView) {
            // Views without an ID are labelled by their class name, for example "TextView".
            val name = if (view.id != View.NO_ID) view.resources.getResourceEntryName(view.id) else view.javaClass.simpleName
            // Only text views with some text or a hint are printed; buttons count too, since they
            // are TextView subclasses.
            if (view.text.isNotEmpty() || !view.hint.isNullOrEmpty()) {
                println("  $name: \"${view.text}\"" + (if (!view.hint.isNullOrEmpty()) " (提示: ${view.hint})" else ""))
            }
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) printViews(view.getChildAt(i))
    }
}
