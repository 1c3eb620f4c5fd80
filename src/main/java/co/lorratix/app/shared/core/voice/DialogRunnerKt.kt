/*
 * Suspending helpers that wait on a DialogRunner's state flows for a dialog to start and then to
 * finish.
 */
package co.lorratix.app.shared.core.voice

import co.lorratix.app.features.voice.DialogProgress
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first

const val DIALOG_RUNNER_CURRENT_LINE_DEFAULT = -1

suspend fun DialogRunner.waitForDialog(): Boolean {
    // Waiting for Start first keeps a leftover end state from an earlier dialog from counting as
    // this one's result.
    progressState.filter { it == DialogProgress.Start }.first()
    return progressState.filter {
        it == DialogProgress.Complete ||
        it == DialogProgress.Cancelled ||
        it is DialogProgress.Error
    }.first() == DialogProgress.Complete
}

suspend fun DialogRunner.waitForUserInput(): Boolean {
    // In the same way, a false must arrive before a true is accepted.
    userVoiceInputCompletionState.filter { !it }.first()
    return userVoiceInputCompletionState.filter { it }.first()
}
