package com.cyranex.gcouponplay

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.MessageQueue
import android.provider.Settings
import android.view.View
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavHostController
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.ads.AdLoadCallback
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer

/** Drives the app under Robolectric as Android would: activities from the manifest, the main looper by bounded steps. */
class AppDriver {
    val app: App = ApplicationProvider.getApplicationContext()
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    private val errors = mutableListOf<Throwable>()
    private val handler = Thread.currentThread().uncaughtExceptionHandler

    init {
        StartAppTest.installProviders(app)
        // A phone always has its device id; Robolectric has none.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        // Frames only as the clock moves: an endless animation (a progress indicator) would keep idle() busy.
        ShadowChoreographer.setPaused(true)
    }

    private fun rethrow() = errors.firstOrNull()?.let { errors.clear(); throw AssertionError("crash on the main thread", it) }

    /** Creates the activity the manifest resolves for [intent] (only onCreate when not [setup]). */
    fun create(intent: Intent, setup: Boolean = true): ActivityController<out Activity> {
        val name = app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name ?: intent.component!!.className
        // A crash on the main thread (a composition, a coroutine) fails the test.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> errors += e }
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent)
        controllers += controller
        return if (setup) controller.setup() else controller.create()
    }

    /** Launches [intent]; a trampoline that finishes at once (SchemeActivity) is followed to the activity it started. */
    fun launch(intent: Intent): Activity {
        val first = create(intent).get()
        val next = shadowOf(first).nextStartedActivity
        return if (first.isFinishing && next != null) create(next).get() else first
    }

    fun controllerOf(activity: Activity) = controllers.first { it.get() === activity }

    fun launcher(): Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

    /** Runs the main looper in 50 ms steps of its clock until [done] holds or [ms] of wall time pass. */
    fun pump(ms: Long = 10_000, done: () -> Boolean = { false }): Boolean {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            idleFor(50)
            if (done()) return true
            Thread.sleep(20)
        }
        return done()
    }

    fun idleFor(ms: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        rethrow()
    }

    /** The NavController MainScreen hands its DeepLinkConsumer. */
    fun nav(activity: Activity): NavHostController {
        val field = ComponentActivity::class.java.getDeclaredField("onNewIntentListeners").apply { isAccessible = true }
        val consumer = { (field.get(activity) as List<*>).filterIsInstance<DeepLinkConsumer>().singleOrNull() }
        pump(5_000) { consumer() != null }
        return consumer()!!.navController
    }

    fun route(activity: Activity): String? = nav(activity).currentDestination?.route

    fun shows(activity: Activity, text: String) = StartAppTest.texts(activity.window.decorView).contains(text)

    /** Clicks the clickable node that shows [text]. */
    fun click(activity: Activity, text: String) = click(activity) { it.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }

    /** Clicks the first clickable node whose semantics [matches]. */
    fun click(activity: Activity, matches: (SemanticsConfiguration) -> Boolean) {
        val node = StartAppTest.composeRoot(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(true).first {
            matches(it.config) && it.config.getOrNull(SemanticsActions.OnClick) != null
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** True while a pre-draw listener (the splash screen's keep condition) holds the first frame back. */
    fun splashKept(activity: Activity) = activity.findViewById<View>(android.R.id.content)!!.viewTreeObserver.dispatchOnPreDraw()

    /**
     * The app's own callback of an ad load waiting in the main queue for the stand-in's "no fill"
     * answer; that answer is taken out, so the test can hand the callback an ad instead.
     */
    fun <T : AdLoadCallback<*>> pendingLoad(type: Class<T>): T? {
        val queue: MessageQueue = Looper.getMainLooper().queue
        var message = MessageQueue::class.java.getDeclaredField("mMessages").apply { isAccessible = true }.get(queue) as Message?
        val next = Message::class.java.getDeclaredField("next").apply { isAccessible = true }
        while (message != null) {
            val runnable = message.callback
            val callback = runnable?.javaClass?.declaredFields
                ?.map { it.isAccessible = true; it.get(runnable) }?.firstOrNull { type.isInstance(it) }
            if (callback != null) {
                (message.target as Handler).removeCallbacks(runnable)
                return type.cast(callback)
            }
            message = next.get(message) as Message?
        }
        return null
    }

    /** Ends every activity this driver created and lets the main looper settle (the sandbox is reused). */
    fun close() {
        for (c in controllers.reversed()) {
            runCatching { if (!c.get().isDestroyed) c.pause().stop().destroy() }
        }
        controllers.clear()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.currentThread().uncaughtExceptionHandler = handler
        rethrow()
    }
}
