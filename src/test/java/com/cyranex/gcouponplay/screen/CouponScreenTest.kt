/*
 * Drives CouponScreen in a plain ComponentActivity under Robolectric, with a real CouponViewModel
 * over CouponRepository, an on-disk Room database and Firebase instances whose Realtime Database
 * content is the JSON file that data() writes. Tests read the screen through the Compose semantics
 * of every window's root, click by a node's text by invoking its OnClick action, and wait with
 * await, which advances the main looper clock in steps while Room and the coupon API server answer
 * on other threads. tearDown destroys the activities and drains the looper before it closes the
 * database and clears the system properties, so no view model work touches a closed database.
 */
package com.cyranex.gcouponplay.screen

import android.app.Application
import android.content.ClipboardManager
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.converter.Converters
import com.cyranex.gcouponplay.KtorClient
import com.cyranex.gcouponplay.StartAppTest
import com.cyranex.gcouponplay.domain.Response
import com.cyranex.gcouponplay.entity.Ad
import com.cyranex.gcouponplay.entity.GameAccount
import com.cyranex.gcouponplay.repository.CouponRepository
import com.cyranex.gcouponplay.room.AppDatabase
import com.cyranex.gcouponplay.viewmodel.CouponViewModel
import com.cyranex.gcouponplay.widgets.GcheckTheme
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.storage.FirebaseStorage
import com.google.gson.Gson
import example.api.CouponApiServer
import java.time.Duration
import java.time.LocalDateTime
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import remoteconfig.FirebaseRemoteConfigRepository

/** J6/J7: the coupon screen of the game "star" on a small data file; ads answer no fill. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w411dp-h1600dp")
class CouponScreenTest {
    @get:Rule
    val folder = TemporaryFolder()
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val db = Room.databaseBuilder(app, AppDatabase::class.java, "gcoupon_play.db")
        .addTypeConverter(Converters(Gson())).build()
    private var server: CouponApiServer? = null
    private lateinit var activity: ComponentActivity
    private lateinit var viewModel: CouponViewModel
    private val launched = mutableListOf<ActivityController<ComponentActivity>>()
    /**
     * Tests may change the game before data() and launch(), because both the JSON and the view
     * model's saved state take it from here.
     */
    private var game = "star"

    /**
     * banned fills expulsion_user, input becomes the third tab's contentType, action the
     * couponInput actionType, and oldExpires the expiry of OLD-1. The default is in the past, so
     * OLD-1 is the expired card, while NEW-2 has an empty expiry.
     */
    private fun data(banned: String = "", input: String = "Button", action: String = "Proxy", oldExpires: String = "2020-01-31") {
        val json = """{"expulsion_user": ["$banned"], "code": {"$game": {
          "codes": [{"code": "OLD-1", "expires": "$oldExpires", "items": [{"type": "gem", "amount": "5"}]},
            {"code": "NEW-1", "expires": "2099-01-01 10:00", "category": "event", "items": [{"type": "gem", "amount": "50"}]},
            {"code": "NEW-2", "expires": ""}],
          "screen": {"couponInput": {"enabled": true, "actionType": "$action", "url": "https://game-coupon.example/coupon/$game"}, "tabs": [{"name": "Coupons", "type": "Coupon"},
            {"name": "Accounts", "type": "Account", "contentType": "UseSub", "accountPlaceholder": "member"},
            {"name": "Site", "type": "Input", "contentType": "$input", "url": "https://star.example/coupon"}]},
          "adProperties": {"adFrequency": 2}}}}"""
        System.setProperty("gcoupon.data", folder.newFile().apply { writeText(json) }.absolutePath)
    }

    @Before
    fun setUp() {
        // FirebaseApp outlives a single test, and initializing the default app twice throws, so it
        // is set up only when none exists.
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app, FirebaseOptions.Builder()
            .setApplicationId("1:1:android:1").setApiKey("key").setProjectId("gcoupon").build())
        // This device id is the one aBannedDeviceSeesNoCodes lists in expulsion_user.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        // Spinners stand still, so the main looper can run through the reward ad's 5 s wait.
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
    }

    @After
    fun tearDown() {
        // Destroying the activities ends their view models' work before the database closes. The
        // looper runs dry, so no dispatch of Compose's (shared) UI dispatcher is left behind.
        launched.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
        // Restores the normal animation scale once the activities are gone.
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f)
        server?.stop()
        db.close()
        System.clearProperty(KtorClient.COUPON_API_PROPERTY)
        System.clearProperty("gcoupon.data")
    }

    /** Shows the screen as its route does: the view model is the one the back stack entry holds. */
    private fun launch(): View {
        // Everything is built by hand; the gameId in SavedStateHandle is what the view model
        // reads, as a navigation argument would supply it.
        val repository = CouponRepository(app, FirebaseDatabase.getInstance(), db, FirebaseStorage.getInstance())
        val vm = CouponViewModel(app, FirebaseRemoteConfigRepository(FirebaseRemoteConfig.getInstance()), repository,
            FirebaseAnalytics.getInstance(app), SavedStateHandle(mapOf("gameId" to game)))
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { launched += it }.get()
        // The factory hands back the prepared instance, so the activity's ViewModelProvider holds
        // exactly this view model; each launch() makes a new activity with a new view model.
        viewModel = ViewModelProvider(activity, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = vm as T
        })[CouponViewModel::class.java]
        activity.setContent { GcheckTheme { CouponScreen(game, "Star", viewModel) {} } }
        return activity.window.decorView
    }

    /**
     * Searches depth first for the first view that is a Compose root, or returns null when the
     * tree has none.
     */
    private fun root(v: View): ViewRootForTest? = v as? ViewRootForTest
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    // Every window: dialogs have their own root views.
    private fun nodes() = ReflectionHelpers.getField<List<View>>(
        ReflectionHelpers.callStaticMethod<Any>(Class.forName("android.view.WindowManagerGlobal"), "getInstance"), "mViews")
        .mapNotNull { root(it) }.flatMap { it.semanticsOwner.rootSemanticsNode.all() }

    /**
     * A node's texts are its Text values followed by its content descriptions, so icons named only
     * by a description can be found as well.
     */
    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    private fun texts() = nodes().flatMap { it.texts() }

    /** Runs the main looper (Room and the server answer on their own threads) until [done] holds. */
    private fun await(step: Long = 50, done: () -> Boolean) {
        // With the default 50 ms step, 200 rounds advance the looper clock by 10 s; with 500 ms,
        // by 100 s. The 10 ms real sleep gives other threads time to answer, and on timeout the
        // error lists the visible texts.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
            if (done()) return
            Thread.sleep(10)
        }
        error("not reached: ${texts()}")
    }

    private fun await(text: String) = await { texts().any { it.contains(text) } }

    /**
     * Matches the whole text exactly; index picks among duplicates in tree order, so 1 selects the
     * second card's button.
     */
    private fun node(text: String, index: Int = 0) = nodes().filter { n -> n.texts().any { it == text } }[index]

    private fun click(text: String, index: Int = 0) =
        generateSequence(node(text, index)) { it.parent }.first { it.config.contains(SemanticsActions.OnClick) }
            .config[SemanticsActions.OnClick].action!!.invoke()

    /**
     * With an empty clipboard this gives the string "null", so comparing it with a code fails
     * instead of throwing.
     */
    private fun clip() = app.getSystemService(ClipboardManager::class.java)!!.primaryClip?.getItemAt(0)?.text.toString()

    private fun accounts() = runBlocking { db.gameAccountDao().getAccountsByGameId("star").first() }

    @Test
    fun validCodesComeBeforeTheExpiredAndATapMarksTheCardOnScreenOnly() {
        data()
        launch()
        await("OLD-1")
        val texts = texts()
        // Valid codes come first (NEW-2, then NEW-1), then the expired heading, then OLD-1; the
        // indexes must already be in ascending order.
        val order = listOf("NEW-2", "NEW-1", "만료된 쿠폰", "OLD-1").map { texts.indexOf(it) }
        assertEquals(order.sorted(), order)
        // An item is shown as its type, a multiplication sign and its amount; the category is
        // shown as its own text.
        assertTrue("gem✕50" in texts && "event" in texts)
        click("NEW-1")
        // The tap marks the card only in the view model's map.
        await { viewModel.couponActions["NEW-1"] == true }
        // Only copy and input record a CouponAction: a relaunch shows the card unmarked.
        launch()
        await("OLD-1")
        assertEquals(emptyList<Any>(), runBlocking { db.couponActionDao().getCouponActions("star") })
        assertEquals(null, viewModel.couponActions["NEW-1"])
    }

    @Test
    fun anExpiryThePatternCannotReadKeepsItsCodeAmongTheValid() {
        // The date prefix is well formed, the seconds are more than "yyyy-MM-dd HH:mm" reads.
        data(oldExpires = "2020-01-31 10:00:00")
        launch()
        await("OLD-1")
        assertFalse("만료된 쿠폰" in texts())
    }

    @Test
    fun copyPlaysTheRewardAdThenPutsTheCodeOnTheClipboard() {
        data()
        launch()
        await("NEW-2")
        click("복사")
        await("쿠폰 복사")
        click("확인")
        // No ad fills: the reward follows after the 5 s the flow waits for one.
        await(step = 500) { clip() == "NEW-2" }
        await("쿠폰을 복사했습니다.  [ NEW-2 ]")
        assertEquals("copy_reward", runBlocking { db.adDao().getAdByType("copy_reward").first() }?.type)
    }

    @Test
    fun withNoAdDueCopyIsImmediate() {
        data()
        // A copy_reward earned just now keeps the ad from being due within adFrequency hours, so
        // the copy needs no dialog.
        runBlocking { db.adDao().insertAd(Ad(null, "star", LocalDateTime.now(), "copy_reward")) }
        launch()
        await("NEW-1")
        click("복사", 1)
        await { clip() == "NEW-1" }
        assertEquals(true, viewModel.couponActions["NEW-1"])
    }

    @Test
    fun inputWithoutAccountsAsksForOne() {
        data()
        launch()
        await("NEW-2")
        click("입력")
        await("입력할 계정이 없습니다.")
    }

    /** Stores [accounts] (account to sub), then enters the first valid code through the stand-in server; no ad fills. */
    private fun input(vararg accounts: Pair<String, String>) {
        // Port 0 lets the server pick a free port; its URL goes out through the property the
        // client reads.
        server = CouponApiServer.start(0)
        System.setProperty(KtorClient.COUPON_API_PROPERTY, server!!.url)
        runBlocking { accounts.forEach { (account, sub) -> db.gameAccountDao().insert(GameAccount(null, game, account, sub)) } }
        launch()
        // Waits until the view model has loaded every stored account, so the input covers all of
        // them.
        await { viewModel.gameAccountsState.size == accounts.size && "NEW-2" in texts() }
        click("입력")
        await("쿠폰 입력")
        click("확인")
    }

    @Test
    fun proxyInputShowsTheServersMessagePerAccountOrTheFallback() {
        data()
        input("p1" to "s1", "p2" to "")
        // Each account is listed under its sub: "s1 p1" for the first, and "p2" on its own line
        // because its sub is empty.
        await(step = 500) { texts().any { "s1 p1" in it && "\np2\n" in it && "The coupon was redeemed" in it } }

        // The input ad is not due again for adFrequency hours: the next input goes straight out.
        System.setProperty(KtorClient.COUPON_API_PROPERTY, "http://127.0.0.1:1")
        // Closes the result dialog; the input button of the second card then starts the next
        // input.
        click("확인")
        click("입력", 1)
        await(step = 500) { texts().any { "\uc11c\ubc84\uac00 \uc751\ub2f5\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4" in it && "s1 p1" in it } }
    }

    @Test
    fun directInputPostsEachAccountToTheGamesUrlAndShowsItsCodesMeaning() {
        // Set before data(), because the JSON key and the coupon URL both use the game.
        game = "cookierunKingdom"
        data(action = "Direct")
        input("me@mail.example" to "", "p2" to "")
        // The game's answers 20000 (redeemed) and 40006 (not an account) in the app's words.
        await(step = 500) { texts().any { "me@mail.example\n\uc0c1\ud488\uc774 \uc815\uc0c1\uc801\uc73c\ub85c" in it && "p2\nDevPlay \uacc4\uc815\uc744" in it } }
    }

    @Test
    fun aBannedDeviceSeesNoCodes() {
        data(banned = "device-1")
        launch()
        // Two seconds of looper time pass, yet the codes state is still Loading for a banned
        // device.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(Response.Loading, viewModel.codesResponseState.value)
        assertFalse(texts().contains("NEW-1"))
    }

    @Test
    fun accountsAreAddedEditedCopiedAndDeletedInRoom() {
        data()
        launch()
        await("Accounts")
        click("Accounts")
        // The button's label (ad_add_account) is cleared from its semantics; its icon names it.
        await("계정추가")
        repeat(2) { i ->
            click("계정추가")
            // Each tap stores one more row; the wait uses longer steps to get through the add
            // flow's ad wait.
            await(step = 500) { accounts().size == i + 1 }
        }
        await("계정을 추가했습니다.")
        // Each row: the sub field, then the account field.
        // A row added while the list shows changes only its layout, which nothing here draws.
        await { root(activity.window.decorView)!!.measureAndLayoutForTest(); nodes().count { it.config.contains(SemanticsActions.SetText) } == 4 }
        // Index 1 is the first row's account field.
        nodes().filter { it.config.contains(SemanticsActions.SetText) }[1]
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("p1"))
        // The edit reaches Room for the first row only; the second row's account stays empty.
        await { accounts().map { it.account } == listOf("p1", "") }
        click("복사", 1)
        await { clip() == "p1" }
        // Deleting through the second row's button leaves only the first row's account.
        click("삭제", 1)
        await { accounts().map { it.account } == listOf("p1") }
    }

    @Test
    fun theButtonInputTabOpensItsUrl() {
        data()
        launch()
        await("Site")
        click("Site")
        await("입력 페이지로 이동")
        click("입력 페이지로 이동")
        // The button starts an ACTION_VIEW intent carrying the tab's URL, which Robolectric
        // records instead of opening.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://star.example/coupon", intent.action to intent.dataString)
    }

    @Test
    fun theSiteInputTabKeepsItsPageAcrossTabs() {
        data(input = "Site")
        val decor = launch()
        await("Site")
        click("Site")
        await { StartAppTest.webViews(decor).size == 1 }
        val page = StartAppTest.webViews(decor).single()
        assertEquals("https://star.example/coupon", shadowOf(page).lastLoadedUrl)
        click("Coupons")
        // Switching tabs takes the WebView out of the view tree, and returning puts the same
        // instance back, as the identity check below shows.
        await { StartAppTest.webViews(decor).isEmpty() }
        click("Site")
        await { StartAppTest.webViews(decor).size == 1 }
        assertTrue(page === StartAppTest.webViews(decor).single())
    }
}
