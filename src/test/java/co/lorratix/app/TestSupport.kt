package co.lorratix.app

import android.app.Application
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.printToString
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import co.lorratix.app.features.legal.data.database.AgreementDatabase
import co.lorratix.app.features.legal.data.model.Agreement
import co.lorratix.app.features.legal.data.repository.AgreementRepository
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import org.robolectric.shadows.ShadowLooper

/** Lets the main looper, Compose and the IO threads run until [done] holds (at most [seconds]). */
fun ComposeTestRule?.runUntil(seconds: Int = 20, what: String = "condition", done: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000L
    while (!done()) {
        if (System.currentTimeMillis() > end) {
            this?.let { println(it.onAllNodes(isRoot(), useUnmergedTree = true).printToString(maxDepth = 100)) }
            Thread.getAllStackTraces().filter { (_, st) -> st.any { it.className.startsWith("co.lorratix") } }
                .forEach { (t, st) -> println("THREAD ${t.name}\n  " + st.take(40).joinToString("\n  ")) }
            fail("Timed out waiting for $what")
        }
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        this?.waitForIdle()
        Thread.sleep(20)
    }
}

/** Whether some node shows [text]. */
fun ComposeTestRule.shows(text: String) = onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

/** Waits for the timeline, where the app opens once the terms are agreed and the apps chosen. */
fun ComposeTestRule.awaitTimeline() = runUntil(what = "timeline") { onAllNodesWithTag("timeline_screen").fetchSemanticsNodes().isNotEmpty() }

/** The terms agreement the user gives on terms_and_conditions_screen, stored in the app's database. */
fun agreeToTerms() = runBlocking {
    val app = ApplicationProvider.getApplicationContext<Application>()
    val db = Room.databaseBuilder(app, AgreementDatabase::class.java, AgreementDatabase.DATABASE_NAME).build()
    AgreementRepository(db.agreementDao()).insertAgreement(Agreement(System.currentTimeMillis() / 1000, agreedTermsAndConditions = true, agreedPrivacyPolicy = true))
    db.close()
}
