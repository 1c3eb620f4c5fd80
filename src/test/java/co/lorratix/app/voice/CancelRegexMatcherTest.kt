/*
 * Builds CancelRegexMatcher from the app's resources under Robolectric and checks that its cancel
 * regex finds a cancel phrase inside a longer utterance but not in an ordinary request.
 */
package co.lorratix.app.voice

import androidx.test.core.app.ApplicationProvider
import co.lorratix.app.features.voice.regexmatcher.common.CancelRegexMatcher
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CancelRegexMatcherTest {

    private val cancel = CancelRegexMatcher(ApplicationProvider.getApplicationContext()).cancel

    @Test
    fun theCancelPhrasesOfTheAppsArraysMatchAndOtherSpeechDoesNot() {
        assertTrue(cancel.containsMatchIn("cancel the assistant"))
        assertFalse(cancel.containsMatchIn("read my new messages"))
    }
}
