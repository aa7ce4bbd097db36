/*
 * Tests the pre-registration and launch lists of PreRegistrationRepository, plus one
 * RecommendRepository read, against a Realtime Database whose content is the JSON file named by
 * the gcoupon.data system property. Each test points that property at a file, collects a
 * repository flow into a list and idles the main looper so answers posted there reach the list.
 * tearDown cancels every collecting job and clears the property, so no collector or data file
 * carries over into the next test.
 */
package com.cyranex.gcouponplay.repository

import android.os.Looper
import com.cyranex.gcouponplay.domain.FirebaseAnalyticsEvent
import com.cyranex.gcouponplay.domain.RecommendGame
import com.cyranex.gcouponplay.domain.RecommendGameRewardType
import com.cyranex.gcouponplay.domain.RecommendGames
import com.cyranex.gcouponplay.domain.Response
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.storage.FirebaseStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** J8: the pre-registration tab's lists, read from the Realtime Database stand-in's data file. */
@RunWith(RobolectricTestRunner::class)
class PreRegistrationRepositoryTest {
    @get:Rule
    val folder = TemporaryFolder()
    private val jobs = mutableListOf<Job>()
    private val repository = PreRegistrationRepository(FirebaseDatabase.getInstance(), FirebaseStorage.getInstance())

    /** Points the stand-in at [json] written to a fresh file, or at the shipped sample. */
    private fun useData(json: String?) {
        // With null the test uses the sample file, a path relative to the directory the tests run
        // in; otherwise a fresh temporary file holds the given JSON.
        val file = if (json == null) File("stubs/data/sample.json") else folder.newFile().apply { writeText(json) }
        System.setProperty("gcoupon.data", file.absolutePath)
    }

    /**
     * The returned list keeps growing while its job lives: the Unconfined dispatcher starts
     * collecting on this thread, the idle delivers whatever the main looper holds, and later
     * emissions are appended after the list is returned.
     */
    private fun <T> collect(flow: Flow<T>): List<T> = mutableListOf<T>().also { seen ->
        jobs += CoroutineScope(Dispatchers.Unconfined).launch { flow.collect { seen += it } }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun tearDown() {
        jobs.forEach { it.cancel() }
        System.clearProperty("gcoupon.data")
    }

    @Test
    fun preRegistrationGamesComeSortedWithLineBreaks() {
        useData(null)
        // single() requires exactly one emission by the time the looper is idle, so a Loading
        // value before the data would fail here.
        val games = (collect(repository.getPreRegistrationGames()).single() as Response.Success<RecommendGames>).data
        assertEquals(listOf("hiddenGame", "skyForge", "tinyFarm"), games.games.map { it.gameId })
        val skyForge = games.games[1]
        assertEquals("하늘 대장간\n사전예약", skyForge.title)
        assertEquals(RecommendGameRewardType.ONLY, skyForge.rewardType)
        assertEquals("promo-sky", skyForge.promotionId)
        assertEquals(FirebaseAnalyticsEvent.PRE_REGISTRATION, games.properties.analyticsEvent)
    }

    @Test
    fun launchListFollowsAWrite() {
        useData("""{"event_game": {"launching": {"games": [{"gameId": "a", "order": 2}]}}}""")
        val seen = collect(repository.getLaunchGames())
        // Writing the games node makes the collected flow emit a second list; the expected order
        // "c", "b" shows games are sorted by order (1 before 3), not by position.
        FirebaseDatabase.getInstance().getReference("event_game/launching").child("games")
            .setValue(listOf(RecommendGame(gameId = "b", order = 3), RecommendGame(gameId = "c", order = 1, title = "C\\nD")))
        shadowOf(Looper.getMainLooper()).idle()
        val lists = seen.map { (it as Response.Success<RecommendGames>).data.games }
        assertEquals(listOf(listOf("a"), listOf("c", "b")), lists.map { games -> games.map { it.gameId } })
        // The written title holds a backslash followed by n, and the repository turns it into a
        // real line break.
        assertEquals("C\nD", lists[1][0].title)
        // Fields the data leaves out keep the class defaults.
        assertEquals("99999", lists[0][0].promotionId)
    }

    @Test
    fun missingNodeAndUnreadableFileBecomeErrors() {
        useData("""{"recommend": {}}""")
        // An empty recommend node yields the cast error, while a missing data file yields an error
        // whose message names the file.
        assertEquals(Response.Error("RecommendGames 캐스팅에 실패 하였습니다."), collect(repository.getPreRegistrationGames()).single())
        System.setProperty("gcoupon.data", File(folder.root, "missing.json").path)
        val error = collect(RecommendRepository(FirebaseDatabase.getInstance(), FirebaseStorage.getInstance()).getRecommendGames()).single()
        assertTrue((error as Response.Error).message.contains("missing.json"))
    }
}
