package com.cyranex.gcouponplay

import android.app.Activity
import android.content.ComponentName
import android.content.ContentProvider
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.webkit.WebView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import example.local.LocalData
import java.io.File
import java.time.Duration
import java.util.Locale
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import timber.log.Timber

/**
 * The start: Robolectric creates App from the manifest and launches the activity the manifest
 * resolves for the intent (the launcher, or a deep link given as -Dstart.uri), runs until the main
 * looper is idle and the texts stop changing, prints them and writes target/screenshots/start.png.
 * -Dstart.click="A;B;back" then taps the node showing text (or content description) A, settles, and so on
 * ("back" presses back, "@x,y" taps that point of the screenshot, "+ms" lets that much time pass, "LABEL=TEXT" types TEXT
 * into the field showing LABEL), printing the texts, the activities started and a screenshot start-N.png after each.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppTest {

    @Test
    fun startLandsOnHome() {
        val texts = start(System.getProperty("start.uri"))
        println("== texts on screen ==\n" + texts.joinToString("\n"))
        if (System.getProperty("start.uri") == null && System.getProperty("start.click") == null) {
            assertTrue(texts.toString(), texts.any { it == "홈" })
        }
    }

    companion object {
        fun start(uri: String?): List<String> {
            val context = ApplicationProvider.getApplicationContext<App>()
            installProviders(context)
            // The app's own debug log (Timber) goes to the output; the app plants no tree itself.
            Timber.plant(object : Timber.Tree() {
                override fun log(priority: Int, tag: String?, message: String, t: Throwable?) = println("log: $message")
            })
            // -Dstart.user=UID: someone signed in, as the Google sign-in would leave it (its service is a stand-in here).
            System.getProperty("start.user")?.let { FirebaseAuth.getInstance().currentUser = FirebaseUser(it, "$it@example.com") }
            // Frames come as the clock advances, so endless animations (shimmers, auto-scroll) cannot hold the looper.
            ShadowChoreographer.setPaused(true)
            RuntimeEnvironment.setQualifiers(System.getProperty("start.qualifiers", "w411dp-h891dp"))
            // -Dstart.installed=PKG,PKG: apps on the phone before the launch.
            System.getProperty("start.installed")?.split(',')?.filter { it.isNotBlank() }?.forEach { install(context, it.trim()) }
            // Push messages (-Dstart.messages=FILE) before the launch; -Dstart.work=eventLog,adStatistic gets its work something to do.
            System.getProperty("start.messages")?.let { StartMessages.handMessages(context, it) }
            val work = System.getProperty("start.work")?.split(',')?.filter { it.isNotBlank() }
            work?.let { StartMessages.given(context, it) }
            val intent = if (uri == null) {
                context.packageManager.getLaunchIntentForPackage(context.packageName)!!
            } else {
                Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(context.packageName)
            }
            val info = context.packageManager.resolveActivity(intent, 0)!!.activityInfo
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(info.name) as Class<Activity>
            lateinit var activity: Activity
            var controller: ActivityController<Activity>? = null
            // -Dstart.runs=2: the app is opened again (a later run, no longer the first) after the first is closed.
            for (run in 1..Integer.getInteger("start.runs", 1)) {
                if (run > 1) println("== run $run ==").also { controller?.pause()?.stop()?.destroy() }
                controller = Robolectric.buildActivity(type, intent).setup()
                // A trampoline (SchemeActivity) hands on to MainActivity.
                shadowOf(controller!!.get()).nextStartedActivity?.takeIf { controller!!.get().isFinishing && it.component != null }?.let {
                    @Suppress("UNCHECKED_CAST")
                    controller = Robolectric.buildActivity(Class.forName(it.component!!.className) as Class<Activity>, it).setup()
                }
                activity = controller!!.get()
                // The start asks for the notification permission at once, or after the open ad (at most 10 s).
                val launched = SystemClock.uptimeMillis()
                while (shadowOf(activity).lastRequestedPermission == null && SystemClock.uptimeMillis() - launched < 10_000) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                }
                println("notification permission " + (shadowOf(activity).lastRequestedPermission?.let {
                    "asked ${SystemClock.uptimeMillis() - launched} ms after the launch: ${it.requestedPermissions.toList()}"
                } ?: "not asked"))
            }
            var texts = settle(activity)
            // The work the launch enqueued runs once its period and constraints are met.
            work?.let { StartMessages.runWork(context, it); texts = settle(activity) }
            val png = System.getProperty("start.png", "target/screenshots/start.png")
            System.getProperty("start.click")?.split(";")?.filter { it.isNotBlank() }?.forEachIndexed { i, target ->
                println("== texts on screen ==\n" + texts.joinToString("\n") + "\n== tap: $target ==")
                if (target == "back") (activity as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
                else if (target.startsWith("+")) repeat(target.drop(1).toInt() / 100) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
                else if (target.startsWith("@")) tap(activity.window.decorView, target.drop(1).split(",").map { it.trim().toFloat() })
                else if ('=' in target) type(activity.window.decorView, target.substringBefore('='), target.substringAfter('='))
                else click(activity.window.decorView, target)
                texts = settle(activity)
                generateSequence { shadowOf(activity).nextStartedActivity }.forEach {
                    println("started: $it ${it.extras?.keySet()}" + (it.dataString?.let { d -> "\n  data " + Uri.decode(d) } ?: ""))
                }
                screenshot(activity.window.decorView, File(png).resolveSibling("start-${i + 1}.png").path)
            }
            screenshot(activity.window.decorView, png)
            // -Dstart.firestore=a,b prints those Firestore collections (the stand-in's, writes included) at the end.
            System.getProperty("start.firestore")?.split(',')?.forEach { println("== Firestore $it ==\n" + StartMessages.firestore(it).joinToString("\n")) }
            return texts
        }

        /** Runs the main looper until the texts on screen stop changing (at most 20 s). */
        private fun settle(activity: Activity): List<String> {
            var texts = emptyList<String>()
            var stable = 0
            val end = System.currentTimeMillis() + 20_000
            while (stable < 10 && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(100)
                // What changed is laid out before it is read, as drawing the next frame would.
                roots(activity.window.decorView).forEach { it.measureAndLayoutForTest() }
                val now = texts(activity.window.decorView)
                stable = if (now == texts) stable + 1 else 0
                texts = now
            }
            return texts
        }

        /** The nodes showing [target] as text, content description or a field's text (dialogs first). */
        private fun hits(decor: View, target: String) = nodes(decor).filter {
            it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == target } ||
                it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(target) ||
                it.config.getOrNull(SemanticsProperties.EditableText)?.text == target
        }.ifEmpty { error("nothing shows \"$target\"") }

        private fun SemanticsNode.ancestors() = generateSequence(this) { it.parent }

        /** Types [text] into the text field showing [label] (label, placeholder or its text), as the keyboard sets it. */
        private fun type(decor: View, label: String, text: String) {
            val setText = hits(decor, label).firstNotNullOfOrNull { hit -> hit.ancestors().firstNotNullOfOrNull { it.config.getOrNull(SemanticsActions.SetText) } }
            setText?.action?.invoke(AnnotatedString(text)) ?: error("\"$label\" is no text field")
        }

        /** Taps the first node showing [target] as text or content description (dialogs first). */
        private fun click(decor: View, target: String) {
            val hits = hits(decor, target)
            fun SemanticsNode.onClick() = config.getOrNull(SemanticsActions.OnClick)
            // The node or its nearest clickable parent; else something clickable beside it in its row (a switch).
            val action = hits.firstNotNullOfOrNull { hit -> hit.ancestors().firstNotNullOfOrNull { it.onClick() } }
                ?: hits.firstNotNullOfOrNull { hit ->
                    val row = hit.boundsInRoot
                    hit.ancestors().firstNotNullOfOrNull { node ->
                        node.flatten().firstOrNull { it.onClick() != null && it.boundsInRoot.top < row.bottom && it.boundsInRoot.bottom > row.top }?.onClick()
                    }
                }
            action?.action?.invoke() ?: error("\"$target\" is not clickable")
        }

        /** A finger's tap at a point of the screenshot ("@x,y" in its pixels), for what shows no text. */
        private fun tap(decor: View, point: List<Float>) {
            val time = SystemClock.uptimeMillis()
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                decor.dispatchTouchEvent(MotionEvent.obtain(time, time, action, point[0], point[1], 0))
            }
        }

        /**
         * Installs [pkg] as a phone has it: launchable, labelled, and installed by the store that the data file's store
         * entry names for that package (its game name in the phone's language is the label).
         */
        private fun install(context: App, pkg: String) {
            val stores = LocalData.get(listOf("service_game_localization"))?.asJsonObject?.entrySet().orEmpty()
                .sortedBy { it.key != Locale.getDefault().language }
                .flatMap { locale -> locale.value.asJsonObject.entrySet().flatMap { it.value.asJsonObject.getAsJsonArray("storeList")?.toList().orEmpty() } }
            val store = stores.map { it.asJsonObject }.firstOrNull { it.get("packageNm")?.asString == pkg }
            val label = store?.get("gameName")?.asString ?: pkg
            val installer = store?.get("installer")?.asString
            installApp(context, pkg, label, installer)
            println("installed: $pkg \"$label\", installer $installer")
        }

        /** Puts [pkg] on Robolectric's device: a launcher activity, [label], and the store that installed it. */
        fun installApp(context: Context, pkg: String, label: String = pkg, installer: String? = null) {
            val pm = shadowOf(context.packageManager)
            pm.installPackage(PackageInfo().apply {
                packageName = pkg
                applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
            })
            val main = ComponentName(pkg, "$pkg.Main")
            pm.addActivityIfNotPresent(main)
            pm.addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
            installer?.let { pm.setInstallSourceInfo(pkg, it, it) }
        }

        /** Android creates the manifest's content providers (Firebase's init, androidx.startup) at start. */
        fun installProviders(context: App) {
            if (started) return
            started = true
            // Every device has an ANDROID_ID (the repositories read it as the ssaid); Robolectric's has none.
            if (Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) == null) {
                Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
            }
            @Suppress("DEPRECATION")
            val providers = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
            for (info in providers.sortedByDescending { it.initOrder }) {
                @Suppress("UNCHECKED_CAST")
                Robolectric.buildContentProvider(Class.forName(info.name) as Class<ContentProvider>).create(info)
            }
        }

        private var started = false

        /** The texts on screen; a text field's own text follows its label or placeholder. */
        fun texts(decor: View): List<String> = nodes(decor).flatMap {
            it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } +
                listOfNotNull(it.config.getOrNull(SemanticsProperties.EditableText)?.text?.takeIf { t -> t.isNotEmpty() })
        }

        /** The semantics nodes of the activity's window and of the windows above it (dialogs), top window first. */
        private fun nodes(decor: View): List<SemanticsNode> = roots(decor).flatMap { it.semanticsOwner.rootSemanticsNode.flatten() }

        /** The Compose roots of the activity's window and of the windows above it, top window first. */
        private fun roots(decor: View): List<ViewRootForTest> {
            val global = WindowManagerGlobal.getInstance()
            return (global.viewRootNames.map { global.getRootView(it) }.filter { it !== decor }.reversed() + decor).mapNotNull { composeRoot(it) }
        }

        private fun SemanticsNode.flatten(): List<SemanticsNode> = listOf(this) + children.flatMap { it.flatten() }

        /** The WebViews in [v]'s view tree. */
        fun webViews(v: View): List<WebView> =
            listOfNotNull(v as? WebView) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { webViews(g.getChildAt(it)) } } ?: emptyList())

        internal fun composeRoot(v: View): ViewRootForTest? {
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
