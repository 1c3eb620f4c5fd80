/*
 * Helpers shared by the flags tests. registerApp signs the app's own user up through the app's use
 * cases, and runStartedServices starts the services the app queued with startService. RemoteUser
 * plays a second user over HTTP against the same flags server. Both registration paths read the
 * one-time code directly from the server with codeFor.
 */
package co.lorratix.app.flags

import co.lorratix.app.agreeToTerms
import android.app.Application
import android.app.Service
import co.lorratix.app.core.util.Resource
import co.lorratix.app.shared2.WithFlags
import dagger.hilt.android.EntryPointAccessors
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import co.lorratix.app.features.legal.data.database.AgreementDatabase
import co.lorratix.app.features.legal.data.model.Agreement
import co.lorratix.app.features.legal.data.repository.AgreementRepository
import co.lorratix.app.stubs.server.FlagsServer
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import org.robolectric.shadows.ShadowLooper

/** The app's own user, registered through the app's flags use cases with the code the server issued. */
fun registerApp(server: FlagsServer, identifier: String) = runBlocking {
    agreeToTerms()
    val app = ApplicationProvider.getApplicationContext<Application>()
    // The use cases come from the app's Hilt component through its entry point.
    val useCases = EntryPointAccessors.fromApplication(app, WithFlags.DepsProviderEntryPoint::class.java).flagsUseCases()
    useCases.registerUser(identifier)
    // check throws IllegalStateException when confirmation is not a Resource.Success, which stops
    // the test during setup.
    check(useCases.confirmUser(identifier, server.codeFor(identifier)!!) is Resource.Success)
}

/** Plays the system: creates and starts each service the app asked for with startService. */
fun runStartedServices() {
    val app = ApplicationProvider.getApplicationContext<Application>()
    // Loops until the queue is empty, so a service started during another service's startCommand
    // is started as well.
    while (true) {
        val intent = shadowOf(app).nextStartedService ?: return
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Service>
        // Started with flags 0 and start id 1, as on a first start.
        Robolectric.buildService(type, intent).create().startCommand(0, 1)
    }
}

/** A second person with the app, played over plain HTTP against the flags server. */
class RemoteUser(private val server: FlagsServer, val identifier: String) {
    /**
     * The server's base URL comes from the system property FlagsServer.PROPERTY; the !! fails if
     * it is unset.
     */
    private val base = System.getProperty(FlagsServer.PROPERTY)!!
    val key: String

    /**
     * Registers and then validates with the code the server issued. The key the server holds
     * afterwards is sent as the raw Authorization value.
     */
    init {
        post("/users", """{"user":{"identifier":"$identifier"}}""")
        post("/user/validate?identifier=$identifier&otp=${server.codeFor(identifier)}&agreed_to_terms_at=2026-01-01T00:00:00Z", "")
        key = server.user(identifier)!!.key
    }

    fun send(recipient: String, type: String, content: String, threadId: Long? = null): String {
        // For example, send(to, "statement", "Hi", 7) gives
        // {"message":{"content":"Hi","message_type":"statement","thread_id":7}}. With no threadId,
        // that field is left out.
        val dto = """{"message":{"content":${jsonString(content)},"message_type":"$type"${threadId?.let { ",\"thread_id\":$it" } ?: ""}}}"""
        return post("/messages?recipient_identifier=$recipient", dto, key)
    }

    private fun post(path: String, body: String, auth: String? = null): String {
        val connection = URL(base + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        auth?.let { connection.setRequestProperty("Authorization", it) }
        connection.outputStream.use { it.write(body.toByteArray()) }
        // Any status outside 200..299 throws IllegalStateException naming the path and the status.
        check(connection.responseCode in 200..299) { "POST $path: ${connection.responseCode}" }
        return connection.inputStream.bufferedReader().readText()
    }

    companion object {
        /**
         * JsonPrimitive's toString quotes the text and escapes quotes and backslashes, so any
         * content stays valid inside the JSON body.
         */
        fun jsonString(s: String) = kotlinx.serialization.json.JsonPrimitive(s).toString()
    }
}
