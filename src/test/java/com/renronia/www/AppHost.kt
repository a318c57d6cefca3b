package com.renronia.www

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.security.Permission
import java.time.Duration

/**
 * The app's host here: plays the part of Android's launcher and activity manager under Robolectric.
 * It launches the launcher activity, starts every activity the app asks for, runs the main looper
 * while the app's own timers and background work go on, taps views the way a user does, and shows
 * what a user sees (visible texts, PNG of the windows). It holds no screen logic of the app.
 */
class AppHost {
    val controllers = mutableListOf<ActivityController<out Activity>>()

    /** The activity on top (the last started one that is not finishing). */
    val top: Activity? get() = controllers.map { it.get() }.lastOrNull { !it.isFinishing && !it.isDestroyed }

    fun launch(): AppHost {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        start(intent)
        return settle()
    }

    private fun start(intent: Intent) {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        controllers += Robolectric.buildActivity(cls, intent).setup()
    }

    /**
     * Runs the main looper for [millis] of real time, its clock moving along, starting the activities
     * the app asks for and ending finished ones. Ends early once the app is quiet: nothing due on the
     * main looper before the end, and none of its worker threads (coroutines, OkHttp, Glide) running.
     */
    fun settle(millis: Long = 1500): AppHost {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val looper = shadowOf(Looper.getMainLooper())
        val start = System.currentTimeMillis()
        val looperEnd = SystemClock.uptimeMillis() + millis
        var quiet = 0
        do {
            looper.idleFor(Duration.ofMillis(20))
            var started = false
            while (true) {
                val next = app.nextStartedActivity ?: break
                if (next.component != null) start(next).also { started = true }
            }
            controllers.filter { it.get().isFinishing && !it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
            Thread.sleep(20)
            val due = looper.nextScheduledTaskTime.toMillis().let { it != 0L && it <= looperEnd }
            quiet = if (started || due || !looper.isIdle || !workersIdle()) 0 else quiet + 1
        } while (System.currentTimeMillis() < start + millis && (quiet < 15 || System.currentTimeMillis() < start + 500))
        looper.idle()
        return this
    }

    private fun workersIdle() = Thread.getAllStackTraces().keys.none {
        it.state == Thread.State.RUNNABLE && it !== Thread.currentThread() &&
            listOf("DefaultDispatcher", "OkHttp", "glide", "Thread-", "pool-").any { p -> it.name.startsWith(p) }
    }

    /** Root views of every window shown now (activity and dialogs), bottom to top. */
    fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val names = global.javaClass.getMethod("getViewRootNames").invoke(global) as Array<String>
        val getRoot = global.javaClass.getMethod("getRootView", String::class.java)
        return names.mapNotNull { getRoot.invoke(global, it) as View? }.filter { it.isShown }
    }

    fun texts(): List<String> = windows().flatMap { collectTexts(it) }

    private fun collectTexts(v: View): List<String> = when {
        !v.isShown || !v.getGlobalVisibleRect(Rect()) -> emptyList()
        v is ViewGroup -> (0 until v.childCount).flatMap { collectTexts(v.getChildAt(it)) }
        v is TextView && v.text.isNotBlank() -> listOf(v.text.toString())
        else -> emptyList()
    }

    /** A shown view whose text, content description or id name equals [label]. */
    fun find(label: String): View? = windows().reversed().firstNotNullOfOrNull { find(it, label) }

    private fun find(v: View, label: String): View? {
        if (!v.isShown || !v.getGlobalVisibleRect(Rect())) return null
        val idName = if (v.id != View.NO_ID) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null
        if ((v is TextView && v.text.toString() == label) || v.contentDescription?.toString() == label || idName == label) return v
        if (v is ViewGroup) for (i in v.childCount - 1 downTo 0) find(v.getChildAt(i), label)?.let { return it }
        return null
    }

    /** Taps the view labelled [label] (text, description or id name), then lets the app run. */
    fun tap(label: String, millis: Long = 1500): AppHost {
        val v = find(label) ?: error("nothing labelled '$label' is shown; visible: ${texts()}")
        var target: View? = v
        while (target != null && !target.isClickable) target = target.parent as? View
        (target ?: v).performClick()
        return settle(millis)
    }

    /** Types [text] into the shown text field labelled [label] (id name or current text), as the keyboard does. */
    fun type(label: String, text: String): AppHost {
        (find(label) as? TextView ?: error("no text field '$label' is shown")).text = text
        return settle(200)
    }

    private var answered: Any? = null

    /**
     * Answers the app's last permission request, if not answered yet, as a user answers Android's permission
     * dialog: grants or refuses what it asked for and hands the result to the activity. False if none is pending.
     */
    fun answerPermissions(grant: Boolean): Boolean {
        val act = top ?: return false
        val req = shadowOf(act).lastRequestedPermission?.takeIf { it !== answered } ?: return false
        answered = req
        if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*req.requestedPermissions)
        act.onRequestPermissionsResult(req.requestCode, req.requestedPermissions,
            IntArray(req.requestedPermissions.size) { if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED })
        settle(3000)
        return true
    }

    /**
     * Runs [block] with the app's own exit (System.exit) stopped before it ends this JVM, which stands for the
     * app's process: returns the status the app exited with, or null if it did not exit.
     */
    fun exitStatus(block: () -> Unit): Int? {
        var status: Int? = null
        System.setSecurityManager(object : SecurityManager() {
            override fun checkExit(code: Int) { status = code; throw SecurityException("exit $code") }
            override fun checkPermission(perm: Permission) {}
        })
        try { block() } catch (e: Exception) { if (status == null) throw e } finally { System.setSecurityManager(null) }
        return status
    }

    /** Draws every shown window, bottom to top, into one PNG of the screen's size. */
    fun screenshot(file: File): File {
        val roots = windows()
        val w = roots.maxOf { it.width }.coerceAtLeast(1)
        val h = roots.maxOf { it.height }.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        roots.forEach { root ->
            val at = IntArray(2).also { root.getLocationOnScreen(it) }
            canvas.save(); canvas.translate(at[0].toFloat(), at[1].toFloat()); root.draw(canvas); canvas.restore()
        }
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
