package com.cyranex.gcouponplay.screen

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.cyranex.gcouponplay.domain.FirebaseAnalyticsEvent
import com.cyranex.gcouponplay.domain.SupportGame

/**
 * Click action for a game card: logs the event, then launches the game if it
 * is installed or opens its Play Store page otherwise.
 * [context] may be null, in which case nothing is started.
 */
internal class GameCardClickAction(
    private val context: Context?,
    private val item: SupportGame,
    private val logEvent: (FirebaseAnalyticsEvent, String) -> Unit
) : () -> Unit {
    override fun invoke() {
        val packageNm = item.packageNm
        // Null when context is null or the package has no launch intent, such as when it is not
        // installed.
        val myIntent = context?.packageManager?.getLaunchIntentForPackage(packageNm)
        // The event is logged before any activity starts, whichever target is chosen.
        val ref = if (context?.packageManager?.getLaunchIntentForPackage(packageNm) == null)
            FirebaseAnalyticsEvent.MORE_APP
        else FirebaseAnalyticsEvent.PLAY_APP
        logEvent(ref, item.gameId)
        val url = "https://play.google.com/store/apps/details?id=$packageNm"
        val intent: Intent = if (myIntent == null) {
            // Falls back to the Play Store details page for the package.
            Intent(Intent.ACTION_VIEW, Uri.parse(url))
        } else {
            myIntent.apply {
                // NEW_TASK lets the launch start from a non-activity context.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }
        context?.startActivity(intent)
    }
}

/** Home's Play/More chip. */
fun openGameApp(context: Context?, item: SupportGame, logEvent: (FirebaseAnalyticsEvent, String) -> Unit) =
    GameCardClickAction(context, item, logEvent)()
