package co.lorratix.app.features.voice

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import co.lorratix.app.features.voice.regexmatcher.common.CancelRegexMatcher
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CancelRegexMatcherTest {

    private val cancel = CancelRegexMatcher(ApplicationProvider.getApplicationContext()).cancel

    @Test
    fun theCancelPhrasesOfTheAppsArraysMatchAndOtherSpeechDoesNot() {
        assertTrue(cancel.containsMatchIn("cancel the assistant"))
        assertFalse(cancel.containsMatchIn("read my new messages"))
    }
}
