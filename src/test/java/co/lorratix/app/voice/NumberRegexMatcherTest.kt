package co.lorratix.app.voice

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import co.lorratix.app.features.voice.regexmatcher.eta_sharing.send.SelectETASharingTimeRegexMatcher
import co.lorratix.app.features.voice.regexmatcher.flags.SelectFlagMessageTypeRegexMatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Numbers in answers, spoken or written, as the flag type and ETA time questions take them. */
@RunWith(RobolectricTestRunner::class)
class NumberRegexMatcherTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun spokenAndWrittenNumbersStandForTheSameValues() {
        val type = SelectFlagMessageTypeRegexMatcher(context)
        val spoken = type.selectFlagMessageTypeRegex().matchEntire("two")?.groups?.get("number")?.value
        assertEquals(2, type.selectFlagMessageTypeToInteger(spoken))
        // Zero-led minutes still count, as in 5:07 pm.
        assertTrue(SelectETASharingTimeRegexMatcher(context).selectTimeRegex().matches("anna 5:07 pm"))
    }
}
