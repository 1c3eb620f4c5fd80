package co.lorratix.app.sync

import co.lorratix.app.shows
import co.lorratix.app.runUntil

import android.app.Application
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.room.Room
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import co.lorratix.app.AppHost
import co.lorratix.app.features.legal.data.database.AgreementDatabase
import co.lorratix.app.features.legal.data.model.Agreement
import co.lorratix.app.features.legal.data.repository.AgreementRepository
import co.lorratix.app.features.synchronization.extensions.SessionInformation.SessionRole
import co.lorratix.app.features.synchronization.pairing.states.PairingState
import co.lorratix.app.features.synchronization.session.manager.EphemeralSessionManager
import co.lorratix.app.features.synchronization.session.operation.Operation
import co.lorratix.app.features.synchronization.session.repository.SessionRepository
import co.lorratix.app.features.synchronization.session.documents.EncryptedSessionDocument
import co.lorratix.app.features.synchronization.session.documents.commands.Command
import co.lorratix.app.features.synchronization.session.documents.commands.requests.SendMessageRequest
import co.lorratix.app.features.synchronization.session.documents.commands.responses.SendMessageResponse
import co.lorratix.app.shared.MainActivity
import co.lorratix.app.feed.Capture
import co.lorratix.app.flags.RemoteUser
import co.lorratix.app.flags.registerApp
import co.lorratix.app.people.Person
import co.lorratix.app.people.StandInContactsProvider
import android.provider.ContactsContract.CommonDataKinds.Phone
import co.lorratix.app.features.synchronization.session.documents.events.Event
import kotlinx.coroutines.launch
import android.Manifest
import android.location.Location
import android.location.LocationManager
import org.robolectric.Shadows.shadowOf
import co.lorratix.app.shared.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Car pairing and sessions: the handset is the app from its start, the car is
 * the project's own slave and session classes in [CarDevice]; the test plays the backend's part
 * (the session document and the monitor's peer requests).
 */
@RunWith(RobolectricTestRunner::class)
class CarSyncTest {
    private val host = AppHost()
    private val compose = createEmptyComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(host).around(compose)

    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private fun text(id: Int) = app.getString(id)
    private lateinit var car: CarDevice

    @Before
    fun setUp() {
        TestKeyStore.install()
        freshFirebase()
        org.robolectric.shadows.ShadowLog.stream = System.out
        runBlocking {
            val db = Room.databaseBuilder(app, AgreementDatabase::class.java, AgreementDatabase.DATABASE_NAME).build()
            AgreementRepository(db.agreementDao()).insertAgreement(Agreement(agreedTermsAndConditions = true, agreedPrivacyPolicy = true))
            db.close()
        }
        car = CarDevice(app)
    }

    private fun waitFor(what: String, timeoutMs: Long = 20_000, condition: () -> Boolean) =
        compose.runUntil((timeoutMs / 1000).toInt(), what, condition)


    /** Types [pin] digit by digit, as the keyboard does. */
    private fun enterPin(pin: String) = pin.indices.forEach {
        compose.onNode(hasSetTextAction()).performTextReplacement(pin.take(it + 1))
        compose.waitForIdle()
    }

    /**
     * The car shows its pairing code, the handset opens it as a deep link, sets the PIN it asks
     * for, and pairs. Returns the open handset and the session id.
     */
    private fun pair(pin: String = "1234"): Pair<ActivityScenario<MainActivity>, String> {
        car.pairing.initializeSession("Test Car")
        waitFor("the car's pairing code") { car.pairing.generateQrCode() != null }
        val handset = host.launch(car.pairing.generateQrCode().toString())
        waitFor("PIN request") { compose.shows(text(R.string.no_pin_set_dialog_button)) }
        compose.onNodeWithText(text(R.string.no_pin_set_dialog_button)).performClick()
        waitFor("PIN dialog") { compose.shows(text(R.string.enter_new_pin)) }
        enterPin(pin)
        waitFor("PIN confirmation") { compose.shows(text(R.string.confirm_new_pin)) }
        enterPin(pin)
        waitFor("pairing", 30_000) { car.pairing.pairingStateFlow.value == PairingState.Success }
        waitFor("success dialog") { compose.shows(text(R.string.pairing_synchronization_complete)) }
        return handset to car.preferences.sessions.keys.single()
    }

    /**
     * The car asks the handset to resume the session with [pin], as its EphemeralSessionManager
     * does, while the test plays the backend: the session document with both participants, then
     * the peer request on the handset's monitor document once the car's request is there.
     */
    private fun resume(sessionId: String, pin: String): Operation.Result {
        val info = car.preferences.sessions[sessionId]!!
        val session = car.firestore.collection("sessions").document(sessionId)
        if (!session.get().result.exists()) {
            session.set(mapOf("sessionId" to sessionId, "participants" to listOf(info.receiver.uid, info.sender.uid)))
        }
        // Every state the document passes through: the handset may take the request out at once.
        val seen = java.util.concurrent.CopyOnWriteArrayList<String?>()
        val watch = session.addSnapshotListener({ it.run() }) { snapshot, _ ->
            snapshot?.toObject(EncryptedSessionDocument::class.java)?.commands?.forEach { seen += it.commandId }
        }
        val earlier = seen.toSet()
        val result = CoroutineScope(Dispatchers.IO).async {
            var result: Operation.Result? = null
            EphemeralSessionManager(car.preferences, SessionRepository(car.firestore), car.auth).apply {
                result = attemptResumeSession(sessionId, code = pin)
                destroy()
            }
            result!!
        }
        waitFor("the car's resume request") { (seen - earlier).isNotEmpty() }
        watch.remove()
        car.firestore.collection("monitor").document(info.receiver.uid!!)
            .set(mapOf("peerRequests" to mapOf(sessionId to emptyMap<String, Any>())))
        waitFor("the handset's answer", 40_000) { result.isCompleted }
        return runBlocking { result.await() }
    }

    /** The car's code opens the app, which pairs with it (and sets the PIN on the way). */
    @Test
    fun carCodeDeepLinkPairsAndThePairedCarIsListed() {
        pair().first.close()
        assertEquals(SessionRole.SLAVE, car.preferences.sessions.values.single()!!.sessionRole)

        host.launch("car_connection_screen").use {
            waitFor("paired car") { compose.shows("Test Car") }
            compose.onNodeWithText("Test Car").performClick()
            waitFor("paired device screen") { compose.shows(text(R.string.paired_device_toggle_forget_device)) }
        }
    }

    /** On pairing_screen: a wrong QR code is rejected, and the car's code entered next pairs. */
    @Test
    fun aWrongQrCodeThenTheCarsCodePairsOnThePairingScreen() {
        car.pairing.initializeSession("Test Car")
        waitFor("the car's pairing code") { car.pairing.generateQrCode() != null }
        host.launch("pairing_screen").use {
            waitFor("scanner") { compose.shows(text(R.string.gui_btn_ok)) }
            listOf("https://app.example/pair?code=notACode", car.pairing.generateQrCode().toString()).forEach { code ->
                compose.onNode(hasSetTextAction()).performTextReplacement(code)
                compose.onNodeWithText(text(R.string.gui_btn_ok)).performClick()
                compose.waitForIdle()
            }
            waitFor("pairing", 30_000) { car.pairing.pairingStateFlow.value == PairingState.Success }
        }
    }

    /** The car resumes the session with the handset's PIN through the monitor; a wrong PIN is refused. */
    @Test
    fun carResumesWithThePinAndAWrongPinIsRefused() {
        val (handset, sessionId) = pair("1234")
        handset.use {
            lateinit var activity: MainActivity
            handset.onActivity { activity = it }

            assertFalse(resume(sessionId, "0000").accepted)
            assertNull(activity.preferences.activeSessionId)
            assertNull(car.preferences.activeSessionId)

            assertTrue(resume(sessionId, "1234").accepted)
            waitFor("the handset's session") { activity.preferences.sessionEstablished }
            assertEquals(sessionId, activity.preferences.activeSessionId)
        }
    }

    /** Runs [block] on the car off the main thread and lets the handset work until it returns. */
    private fun <T> onCar(what: String, block: suspend () -> T): T {
        val result = CoroutineScope(Dispatchers.IO).async { block() }
        waitFor(what, 40_000) { result.isCompleted }
        return runBlocking { result.await() }
    }

    /** Contacts, send-message and shared-state requests from the car are answered by the handset. */
    @Test
    fun carRequestsAreAnsweredByTheHandset() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val friend = "004915187654321"
        registerApp(host.flags, "004915112345678")
        RemoteUser(host.flags, friend)
        StandInContactsProvider.install(Person(1, "Anna Berg", listOf(friend to Phone.TYPE_MOBILE)))
        val (handset, sessionId) = pair()
        handset.use {
            assertTrue(resume(sessionId, "1234").accepted)
            // Everything the two sides write to the session document, as stored there.
            val stored = mutableListOf<String>()
            val commands = mutableListOf<Command>()
            car.firestore.collection("sessions").document(sessionId).addSnapshotListener { snapshot, _ ->
                stored += snapshot!!.data.toString()
                snapshot.toObject(EncryptedSessionDocument::class.java)?.commands?.forEach { commands += it.toCommand() }
            }

            val contacts = onCar("contacts") { car.sessions.sendContactsRequest(emptyList(), onlyVip = false) }
            assertTrue(contacts.success)
            assertTrue(contacts.hasPermission)

            assertFalse(onCar("reply") { car.sessions.sendReply(null, "On my way") })
            val request = commands.first { it.request is SendMessageRequest }
            assertEquals("On my way", (request.request as SendMessageRequest).message.messageBody)
            val answer = commands.first { it.operationId == request.operationId && it.response != null }
            assertFalse((answer.response as SendMessageResponse).messageSent)
            assertTrue(stored.none { "On my way" in it })

            val locations = app.getSystemService(LocationManager::class.java)
            val state = CoroutineScope(Dispatchers.IO).async { car.sessions.sendSharedStateRequest() }
            waitFor("shared state", 40_000) {
                listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER).forEach {
                    shadowOf(locations).simulateLocation(Location(it).apply { latitude = 52.52; longitude = 13.40; time = System.currentTimeMillis() })
                }
                state.isCompleted
            }
            val shared = runBlocking { state.await() }!!.response!!
            assertEquals(52.52, shared.latitude!!, 0.001)
            assertTrue(shared.hasLocationPermission)

            // A location request for a contact goes out over flags with the location text.
            assertTrue(onCar("location request") { car.sessions.sendLocation(false, friend, null, null, null) })
            waitFor("the request at the flags server") { host.flags.messages().any { text(R.string.gui_label_please_share_location) in it.content } }
        }
    }

    /**
     * The car's disconnect ends the active session on both sides; its forget, delivered
     * through the monitor while the session is inactive, removes the session on both sides.
     */
    @Test
    fun disconnectAndForgetEndTheSessionOnBothSides() {
        val (handset, sessionId) = pair()
        handset.use {
            lateinit var activity: MainActivity
            handset.onActivity { activity = it }
            assertTrue(resume(sessionId, "1234").accepted)
            waitFor("the handset's session") { activity.preferences.activeSessionId == sessionId }

            assertTrue(onCar("disconnect") { car.sessions.disconnectSession(30_000) }.accepted)
            waitFor("the handset's disconnect") { activity.preferences.activeSessionId == null }
            assertNull(car.preferences.activeSessionId)

            val forget = CoroutineScope(Dispatchers.IO).async { car.sessions.forgetSession(sessionId) }
            val session = car.firestore.collection("sessions").document(sessionId)
            waitFor("the car's forget request") {
                (session.get().result.toObject(EncryptedSessionDocument::class.java)?.commands).orEmpty()
                    .any { it.senderUID == car.auth.uid && it.operationId != null && it.request != null }
            }
            car.firestore.collection("monitor").document(car.preferences.sessions[sessionId]!!.receiver.uid!!)
                .set(mapOf("peerRequests" to mapOf(sessionId to emptyMap<String, Any>())))
            waitFor("forget on both sides", 40_000) { forget.isCompleted && activity.preferences.sessions.isEmpty() }
            assertTrue(car.preferences.sessions.isEmpty())
        }
    }

    /** A message captured on the handset during a session is pushed to the car with smart replies. */
    @Test
    fun capturedMessageIsPushedToTheCarWithSmartReplies() {
        val (handset, sessionId) = pair()
        handset.use {
            lateinit var activity: MainActivity
            handset.onActivity { activity = it }
            assertTrue(resume(sessionId, "1234").accepted)
            waitFor("the handset's session") { activity.preferences.sessionEstablished }
            val events = java.util.concurrent.CopyOnWriteArrayList<Event>()
            val listening = CoroutineScope(Dispatchers.IO).launch { car.sessions.events.eventFlow.collect { events += it } }

            // The session's start is wall-clock time (kotlinx Clock), the capture's is Robolectric's
            // clock: bring the latter up to the wall clock, as on a device.
            android.os.SystemClock.setCurrentTimeMillis(java.time.Instant.now().toEpochMilli() + 60_000)
            Capture().post("com.whatsapp", "Are you coming to dinner tonight?")
            waitFor("the message on the car", 30_000) { events.any { it.notificationWithMessagesAndSenders != null } }
            val event = events.first { it.notificationWithMessagesAndSenders != null }
            assertEquals("Are you coming to dinner tonight?", event.notificationWithMessagesAndSenders!!.latestMessage?.body)
            assertTrue(event.smartResponses.isNotEmpty())
            listening.cancel()
        }
    }
}
