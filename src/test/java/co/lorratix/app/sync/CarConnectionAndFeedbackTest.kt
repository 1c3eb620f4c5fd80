/*
 * Runs the app with an agreement already stored, then exercises car support and feedback. For car
 * support, a content provider registered under androidx.car.app.connection answers every query
 * from a static state the test controls. The test changes that state, broadcasts the connection
 * update, and waits on both the service's connection state and the analytics lines logged under
 * the debug handler's tag. For feedback, the form is filled and submitted, and the stored document
 * is read back from the Firestore instance's private documents map. Waits go through runUntil with
 * a timeout, because Room, Firestore and the service work off the main thread.
 */
package co.lorratix.app.sync

import co.lorratix.app.runUntil

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import co.lorratix.app.AppHost
import co.lorratix.app.features.legal.data.database.AgreementDatabase
import co.lorratix.app.features.legal.data.model.Agreement
import co.lorratix.app.features.legal.data.repository.AgreementRepository
import co.lorratix.app.shared.R
import co.lorratix.app.shared.features.car_support.CarSupportService
import co.lorratix.app.shared.features.car_support.domain.AutoConnectionDetector
import co.lorratix.app.shared.features.car_support.domain.CarConnectionState
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** Car connection detection, feedback and the analytics the app logs on the way. */
@RunWith(RobolectricTestRunner::class)
class CarConnectionAndFeedbackTest {
    private val host = AppHost()
    private val compose = createEmptyComposeRule()

    /**
     * AppHost is the outer rule, so it surrounds the Compose rule's whole lifetime.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(host).around(compose)

    /**
     * A getter, so the Application is looked up at each use rather than stored when the test
     * instance is built.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /** The Android Auto host's part: its car connection provider, answering the state it is given. */
    class CarHostProvider : ContentProvider() {
        override fun onCreate() = true
        // Every query, whatever its URI, projection or selection, gets a one-row cursor. Its
        // single column, named CAR_CONNECTION_STATE, holds the current state.
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?) =
            MatrixCursor(arrayOf(AutoConnectionDetector.CAR_CONNECTION_STATE)).apply { addRow(arrayOf(state)) }
        // Writes and type lookups play no part here: they return null or report zero rows changed.
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

        companion object {
            /**
             * Volatile, since the test thread writes the state while queries may run on the app's
             * own threads.
             */
            @Volatile
            var state = AutoConnectionDetector.CONNECTION_TYPE_NOT_CONNECTED
        }
    }

    @Before
    fun setUp() {
        // Sends Robolectric's log to stdout. ShadowLog also keeps the entries that analytics()
        // searches.
        ShadowLog.stream = System.out
        freshFirebase()
        // The agreement is written into the app's Room database under its real name before any
        // launch. The splash router then treats both the terms and the privacy policy as agreed.
        // runBlocking waits until the insert is done.
        runBlocking {
            val db = Room.databaseBuilder(app, AgreementDatabase::class.java, AgreementDatabase.DATABASE_NAME).build()
            AgreementRepository(db.agreementDao()).insertAgreement(Agreement(agreedTermsAndConditions = true, agreedPrivacyPolicy = true))
            // Closing releases this builder's connection before the app opens the same database.
            db.close()
        }
    }

    /**
     * Takes milliseconds for readability and passes whole seconds to runUntil, truncating. For
     * example, 20_000 gives 20 and 1_500 gives 1.
     */
    private fun waitFor(what: String, timeoutMs: Long = 20_000, condition: () -> Boolean) =
        compose.runUntil((timeoutMs / 1000).toInt(), what, condition)

    /**
     * The trailing comma in the pattern keeps aauto_connected from matching a longer event name
     * that starts with the same text.
     */
    private fun analytics(event: String) =
        ShadowLog.getLogsForTag("DebugAnalyticsHandler").any { it.msg.startsWith("Analytics: $event,") }

    /** The service MainActivity starts follows Android Auto's connection state and logs the changes. */
    @Test
    fun carSupportServiceFollowsTheCarConnection() {
        // Registered and set to projection before launch, so the detector's first query already
        // reports a car.
        Robolectric.setupContentProvider(CarHostProvider::class.java, "androidx.car.app.connection")
        CarHostProvider.state = AutoConnectionDetector.CONNECTION_TYPE_PROJECTION
        host.launch().use {
            // MainActivity's service start is only recorded by Robolectric. The recorded intents
            // are drained in order until the one for CarSupportService. If that intent never
            // appears, the sequence ends at null and first throws.
            val start = generateSequence { shadowOf(app).nextStartedService }
                .first { it.component?.className == CarSupportService::class.java.name }
            // The service is built by hand from that same intent, created, and given one start
            // command with flags 0 and start id 1.
            val service = Robolectric.buildService(CarSupportService::class.java, start).create().startCommand(0, 1).get()
            waitFor("connected") { service.appStateManager.carConnectionState == CarConnectionState.CONNECTED }
            // The event is confirmed in the log under the tag the debug handler writes to.
            waitFor("connect event") { analytics("aauto_connected") }

            // Changing the provider's answer only takes effect once something queries again. The
            // update broadcast is what prompts the detector to read it.
            CarHostProvider.state = AutoConnectionDetector.CONNECTION_TYPE_NOT_CONNECTED
            app.sendBroadcast(Intent(AutoConnectionDetector.ACTION_CAR_CONNECTION_UPDATED))
            waitFor("disconnected") { service.appStateManager.carConnectionState == CarConnectionState.DISCONNECTED }
            waitFor("disconnect event") { analytics("aauto_disconnected") }
        }
    }

    /** The documents of Firestore's general_feedback collection, as stored by the stand-in. */
    @Suppress("UNCHECKED_CAST")
    private fun generalFeedback(): List<Map<String, Any?>> {
        // getInstance returns the instance the app writes its feedback to.
        val firestore = FirebaseFirestore.getInstance()
        // Reads the instance's private documents field by reflection. It is a map keyed by
        // collection/id paths.
        val documents = FirebaseFirestore::class.java.getDeclaredField("documents").apply { isAccessible = true }
            .get(firestore) as Map<String, Map<String, Any?>>
        // The map is filtered and copied while holding the instance's lock. Callers get a new list
        // rather than a view of the live map, and the "general_feedback/" prefix selects that
        // collection's documents.
        return synchronized(firestore) { documents.filterKeys { it.startsWith("general_feedback/") }.values.toList() }
    }

    /** A rating and a message sent from general_feedback_screen are stored in general_feedback. */
    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone's screen: the form's Submit button lies below Robolectric's default one
    fun feedbackIsStoredInGeneralFeedback() {
        host.launch("general_feedback_screen").use {
            // The button label comes from string resources, so a change in wording does not break
            // the finder.
            val submit = app.getString(R.string.gui_label_feedback_submit_action)
            // The form appears asynchronously, so the test waits for the button instead of
            // settling a fixed number of rounds.
            waitFor("feedback form") { compose.onAllNodesWithText(submit).fetchSemanticsNodes().isNotEmpty() }
            // The star for rating 4 is found by its content description "4".
            compose.onNodeWithContentDescription("4").performClick()
            // onNode requires exactly one match, so the message field must be the form's only node
            // with a text-setting action.
            compose.onNode(hasSetTextAction()).performTextInput("Works well in the car")
            compose.onNodeWithText(submit).performClick()
            // The test waits first for the stored document, then for the thank-you snackbar.
            waitFor("stored feedback") { generalFeedback().isNotEmpty() }
            waitFor("thanks") {
                compose.onAllNodesWithText(app.getString(R.string.gui_snackbar_thankyou_general_feedback)).fetchSemanticsNodes().isNotEmpty()
            }
            // single with a predicate requires exactly one document with this message, so a
            // duplicate submission fails the test.
            val feedback = generalFeedback().single { it["message"] == "Works well in the car" }
            // The rating is read as Number and converted, so an integer stored as Int or Long both
            // compare equal to 4.
            assertEquals(4, (feedback["star_rating"] as Number).toInt())
            // sent_at must be a non-empty string; its format is not checked.
            assertTrue((feedback["sent_at"] as String).isNotEmpty())
        }
    }
}
