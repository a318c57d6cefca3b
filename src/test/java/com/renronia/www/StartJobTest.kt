/*
 * Covers the first-launch path through splash, privacy policy, guide and main screen. Each test
 * makes its own AppHost: launch starts from the launcher as a new user, while launchReturning
 * starts with consent and the guide already done. The tests check the screen shown and the flags
 * saved in CacheUtil. They also cover the policy link's dialog, leaving and returning to the
 * splash, and declining, which ends the process.
 */
package com.renronia.www

import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.renronia.www.activity.mainactivity.MainActivity
import com.renronia.www.activity.splash.GuideActivity
import com.renronia.www.activity.splash.SplashActivity
import com.renronia.www.utils.CacheUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** A1: splash, privacy policy, guide, main screen. */
class StartJobTest : JobTest() {

    @Test
    fun firstRunAgreesThenGuideThenMainWithHomeSelected() {
        // A new user sees the agree and decline buttons on the splash first.
        host = AppHost().launch()
        assertTrue(host.texts().containsAll(listOf("同意", "不同意")))
        host.tap("同意")
        assertTrue(host.top is GuideActivity)
        host.tap("tv_skip", 3000)
        assertTrue(host.top is MainActivity)
        // Agreeing and skipping the guide both persist their flags.
        assertTrue(CacheUtil.hasAgreeRule())
        assertFalse(CacheUtil.isFirst())
        assertEquals(R.id.menu_main, (host.find("mainBottom") as BottomNavigationView).selectedItemId)
    }

    @Test
    fun homePressedOnTheSplashThenBackShowsThePolicy() {
        val app = RuntimeEnvironment.getApplication()
        // Builds the splash by hand from the launcher intent so that its lifecycle can be driven
        // step by step.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        // The controller is added to the host so that host queries see this activity.
        host = AppHost().apply { controllers += splash }
        // Pausing and stopping mimics pressing Home. Restarting and resuming mimics coming back,
        // and the policy must be shown again.
        splash.pause().stop()
        host.settle(2000)
        splash.restart().resume()
        host.settle()
        assertTrue(host.texts().containsAll(listOf("同意", "不同意")))
    }

    @Test
    fun returningUserGoesStraightToMain() {
        launchReturning()
        assertTrue(host.top is MainActivity)
        assertFalse(host.texts().contains("同意"))
    }

    @Test
    fun policyLinkOpensTheWebDialog() {
        host = AppHost().launch()
        // Walks the last window breadth-first. generateSequence yields one level of views at a
        // time and stops when ifEmpty turns an empty level into null. It then takes the first
        // TextView holding a ClickableSpan.
        val text = host.windows().last().let { root ->
            generateSequence(listOf(root)) { level -> level.flatMap { v -> (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }.ifEmpty { null } }
                .flatten().filterIsInstance<TextView>().first { (it.text as? Spanned)?.getSpans(0, it.text.length, ClickableSpan::class.java)?.isNotEmpty() == true }
        }
        (text.text as Spanned).getSpans(0, text.text.length, ClickableSpan::class.java).first().onClick(text)
        host.settle()
        // The policy link adds a dialog window, and three windows are expected in total.
        assertEquals(3, host.windows().size)
    }

    @Test
    fun decliningExitsTheApp() {
        host = AppHost().launch()
        val splash = host.top!!
        // exitStatus captures the process exit, and declining must exit with status 0.
        assertEquals(0, host.exitStatus { host.tap("不同意") })
        assertTrue(splash.isFinishing)
        // Declining must not save the agreement.
        assertFalse(CacheUtil.hasAgreeRule())
    }
}
