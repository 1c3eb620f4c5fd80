/*
 * Checks the insights use case the app builds. A long text must come back summarised in words
 * taken from it, a question must get exactly three given replies, and a short text must come back
 * unchanged as its own summary.
 */
package co.lorratix.app.flags

import co.lorratix.app.AppHost
import co.lorratix.app.features.messages.domain.use_case.insights.InsightsUseCase
import co.lorratix.app.shared.service.NotificationHandlerService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Summaries and smart replies from the insights API, through the app's InsightsUseCase. */
@RunWith(RobolectricTestRunner::class)
class InsightsTest {
    /**
     * Only the host rule is used here, with no Compose rule.
     */
    @get:Rule
    val host = AppHost()

    // The use case the app's capture service holds, injected by the app's Hilt component.
    private val insights: InsightsUseCase by lazy {
        // lazy defers building the service to first use inside a test, after the rule has run,
        // rather than to construction of the test instance.
        Robolectric.buildService(NotificationHandlerService::class.java).create().get().notificationPublisher.insightsUseCase
    }

    private val longText = "The delivery of the new kitchen is planned for Monday morning. " +
        "Please make sure somebody is at home to let the fitters in. " +
        "The kitchen fitters will need about three hours for the kitchen. Parking is free in the street."

    @Test
    fun aLongMessageIsSummarisedAndAQuestionGetsFittingReplies() = runBlocking {
        // Each result has one job with one output, whose text is the summary.
        val summary = insights.getSummarizationMessageUseCase(longText, "en").res_jobs.single().output.single().text
        assertNotEquals(longText, summary)
        // The summary's first sentence must occur in the original. For example, "The delivery of
        // the new kitchen is planned for Monday morning." would pass.
        assertTrue(summary, summary.isNotBlank() && longText.contains(summary.substringBefore(".")))

        val replies = insights.getSmartReplyUseCase("Can you pick me up at 6pm?", "en").res_jobs.single().output.map { it.text }
        // The replies must match exactly, in this order.
        assertEquals(listOf("Yes", "No", "Yes, at 6pm works for me"), replies)
    }

    @Test
    fun aShortMessageIsItsOwnSummaryWithoutAskingTheService() = runBlocking {
        val text = "See you at the station"
        assertEquals(text, insights.getSummarizationMessageUseCase(text, "en").res_jobs.single().output.single().text)
    }
}
