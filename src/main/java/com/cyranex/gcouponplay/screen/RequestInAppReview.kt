/*
 * After a one-second delay, asks Play's review API for a review flow and launches it only if that
 * request succeeds.
 */
package com.cyranex.gcouponplay.screen

import android.app.Activity
import android.content.Context
import com.google.android.play.core.review.ReviewManagerFactory
import kotlinx.coroutines.delay

suspend fun requestInAppReview(context: Context) {
  delay(1_000)
  val reviewManager = ReviewManagerFactory.create(context)
  reviewManager.requestReviewFlow().addOnCompleteListener { task ->
    if (task.isSuccessful) {
      // Launching needs an Activity, so any other context skips the review silently.
      val activity = context as? Activity ?: return@addOnCompleteListener
      reviewManager.launchReviewFlow(activity, task.result)
    }
  }
}
