package util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/**
 * The activity behind a Compose context, unwrapping ContextWrappers; null when there is none.
 */
fun Context.findActivity(): Activity? {
    var context = this
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}
