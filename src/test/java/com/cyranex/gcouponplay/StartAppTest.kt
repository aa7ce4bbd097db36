package com.cyranex.gcouponplay

import android.app.Activity
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/**
 * The start: Robolectric creates App from the manifest and launches the activity the manifest
 * resolves for the intent (the launcher, or a deep link given as -Dstart.uri), runs until the main
 * looper is idle and the texts stop changing, prints them and writes target/screenshots/start.png.
 * -Dstart.click="A;B;back" then taps the node showing text (or content description) A, settles, and so on
 * ("back" presses back), printing the texts, the activities started and a screenshot start-N.png after each.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppTest {

    @Test
    fun startLandsOnHome() {
        val texts = start(System.getProperty("start.uri"))
        println("== texts on screen ==\n" + texts.joinToString("\n"))
        if (System.getProperty("start.uri") == null) {
            assertTrue(texts.toString(), texts.any { it == "홈" })
        }
    }

    companion object {
        fun start(uri: String?): List<String> {
            val context = ApplicationProvider.getApplicationContext<App>()
            installProviders(context)
            // Frames come as the clock advances, so endless animations (shimmers, auto-scroll) cannot hold the looper.
            ShadowChoreographer.setPaused(true)
            val intent = if (uri == null) {
                context.packageManager.getLaunchIntentForPackage(context.packageName)!!
            } else {
                Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(context.packageName)
            }
            val info = context.packageManager.resolveActivity(intent, 0)!!.activityInfo
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(info.name) as Class<Activity>
            var activity: Activity = Robolectric.buildActivity(type, intent).setup().get()
            // A trampoline (SchemeActivity) hands on to MainActivity.
            shadowOf(activity).nextStartedActivity?.takeIf { activity.isFinishing && it.component != null }?.let {
                @Suppress("UNCHECKED_CAST")
                activity = Robolectric.buildActivity(Class.forName(it.component!!.className) as Class<Activity>, it).setup().get()
            }
            var texts = settle(activity)
            System.getProperty("start.click")?.split(";")?.filter { it.isNotBlank() }?.forEachIndexed { i, target ->
                println("== texts on screen ==\n" + texts.joinToString("\n") + "\n== tap: $target ==")
                if (target == "back") (activity as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
                else click(activity.window.decorView, target)
                texts = settle(activity)
                generateSequence { shadowOf(activity).nextStartedActivity }.forEach { println("started: $it ${it.extras?.keySet()}") }
                screenshot(activity.window.decorView, "target/screenshots/start-${i + 1}.png")
            }
            screenshot(activity.window.decorView, System.getProperty("start.png", "target/screenshots/start.png"))
            return texts
        }

        /** Runs the main looper until the texts on screen stop changing (at most 20 s). */
        private fun settle(activity: Activity): List<String> {
            var texts = emptyList<String>()
            var stable = 0
            val end = System.currentTimeMillis() + 20_000
            while (stable < 5 && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(100)
                val now = texts(activity.window.decorView)
                stable = if (now == texts) stable + 1 else 0
                texts = now
            }
            return texts
        }

        /** Taps the first node showing [target] as text or content description, or its nearest clickable parent. */
        private fun click(decor: View, target: String) {
            val nodes = composeRoot(decor)?.semanticsOwner?.rootSemanticsNode?.flatten().orEmpty()
            var node: SemanticsNode? = nodes.firstOrNull {
                it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == target } ||
                    it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(target)
            } ?: error("nothing shows \"$target\"")
            while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
            node?.config?.get(SemanticsActions.OnClick)?.action?.invoke() ?: error("\"$target\" is not clickable")
        }

        /** Android creates the manifest's content providers (Firebase's init, androidx.startup) at start. */
        fun installProviders(context: App) {
            if (started) return
            started = true
            @Suppress("DEPRECATION")
            val providers = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
            for (info in providers.sortedByDescending { it.initOrder }) {
                @Suppress("UNCHECKED_CAST")
                Robolectric.buildContentProvider(Class.forName(info.name) as Class<ContentProvider>).create(info)
            }
        }

        private var started = false

        fun texts(decor: View): List<String> =
            composeRoot(decor)?.semanticsOwner?.rootSemanticsNode?.flatten()
                ?.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
                .orEmpty()

        private fun SemanticsNode.flatten(): List<SemanticsNode> = listOf(this) + children.flatMap { it.flatten() }

        private fun composeRoot(v: View): ViewRootForTest? {
            if (v is ViewRootForTest) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) composeRoot(v.getChildAt(i))?.let { return it }
            return null
        }

        private fun screenshot(view: View, path: String) {
            val root = view.rootView
            val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bmp))
            val out = File(path)
            out.parentFile?.mkdirs()
            out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screenshot: ${out.absolutePath}")
        }
    }
}
