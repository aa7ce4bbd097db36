/*
 * Copies text to the clipboard and then shows a snackbar of copyMessage followed by the text in
 * brackets. The running job is kept in a Ref holder that can be shared between actions, so they
 * all use one slot.
 */
package com.cyranex.gcouponplay.screen

import androidx.compose.material3.SnackbarHostState
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AccountCopyAction(
    private val copyJob: Ref.ObjectRef<Job?>,
    private val scope: CoroutineScope,
    private val clipboardManager: ClipboardManager,
    private val snackbarHostState: SnackbarHostState,
    private val copyMessage: String,
) : (String) -> Unit {
    override fun invoke(text: String) {
        // Cancel the previous copy job so only the latest snackbar is shown
        copyJob.element?.cancel()
        // Writing the new job back is what lets the next call find it and cancel it.
        copyJob.element = scope.launch {
            clipboardManager.setText(annotatedString = AnnotatedString(text))
            snackbarHostState.showSnackbar("$copyMessage  [ $text ]")
        }
    }
}
