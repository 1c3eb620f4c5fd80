package co.lorratix.app.features.synchronization.device

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.json.Json

/**
 * Secured data about this device, kept in the app's private storage: its uuid, the paired sessions,
 * the active session and the handset PIN. Every instance shares the device data and the sessions.
 * An instance with a [label] (an ephemeral session manager's, labelled with its session id) starts
 * on that session and keeps its active session in memory, so it never changes the active session
 * of the unlabelled instance.
 */
class SecureDevicePreferences(application: Application, private val label: String? = null) {
    private val preferences =
        application.getSharedPreferences("secure_device_preferences", Context.MODE_PRIVATE)
    private val sessionPreferences =
        application.getSharedPreferences("secure_device_sessions", Context.MODE_PRIVATE)
    @Volatile
    private var labelActiveSessionId: String? = label
    @Volatile
    private var labelSessionEstablished = false

    val uuid: String = synchronized(SecureDevicePreferences::class.java) {
        preferences.getString(KEY_UUID, null)
            ?: UUID.randomUUID().toString().also { preferences.edit().putString(KEY_UUID, it).commit() }
    }

    /** Session id to its information; null where the stored information cannot be read. */
    val sessions: Map<String, SessionInformation?>
        get() = sessionPreferences.all.mapValues { (_, value) ->
            (value as? String)?.let { runCatching { json.decodeFromString<SessionInformation>(it) }.getOrNull() }
        }

    var activeSessionId: String?
        get() = if (label != null) labelActiveSessionId else preferences.getString(KEY_ACTIVE_SESSION_ID, null)
        set(value) {
            // Without an active session no session is established.
            if (label != null) {
                labelActiveSessionId = value
                if (value == null) labelSessionEstablished = false
            } else {
                val editor = preferences.edit().putString(KEY_ACTIVE_SESSION_ID, value)
                if (value == null) editor.putBoolean(KEY_SESSION_ESTABLISHED, false)
                editor.apply()
            }
            refresh()
        }

    val activeSessionInformation: SessionInformation?
        get() = activeSessionId?.let { sessions[it] }

    var sessionEstablished: Boolean
        get() = if (label != null) labelSessionEstablished else preferences.getBoolean(KEY_SESSION_ESTABLISHED, false)
        set(value) {
            if (label != null) labelSessionEstablished = value
            else preferences.edit().putBoolean(KEY_SESSION_ESTABLISHED, value).apply()
            refresh()
        }

    var handsetAuthCode: String?
        get() = preferences.getString(KEY_HANDSET_AUTH_CODE, null)
        set(value) = preferences.edit().putString(KEY_HANDSET_AUTH_CODE, value).apply()

    var allowAuthBypass: Boolean
        get() = preferences.getBoolean(KEY_ALLOW_AUTH_BYPASS, false)
        set(value) = preferences.edit().putBoolean(KEY_ALLOW_AUTH_BYPASS, value).apply()

    private val _sessionsFlow = MutableStateFlow(sessions.toList().toTypedArray())
    val sessionsFlow: StateFlow<Array<Pair<String, SessionInformation?>>> = _sessionsFlow.asStateFlow()

    private val _activeSessionInformationFlow = MutableStateFlow(activeSessionInformation)
    val activeSessionInformationFlow: StateFlow<SessionInformation?> =
        _activeSessionInformationFlow.asStateFlow()

    private val _sessionEstablishedFlow = MutableStateFlow(sessionEstablished)
    val sessionEstablishedFlow: StateFlow<Boolean> = _sessionEstablishedFlow.asStateFlow()

    // Held here because SharedPreferences keeps its listeners only weakly. It follows changes made
    // through other instances, e.g. a session removed by an ephemeral session manager.
    private val changeListener =
        SharedPreferences.OnSharedPreferenceChangeListener { _, _ -> refresh() }

    init {
        preferences.registerOnSharedPreferenceChangeListener(changeListener)
        sessionPreferences.registerOnSharedPreferenceChangeListener(changeListener)
    }

    fun addSession(sessionInformation: SessionInformation) {
        sessionPreferences.edit()
            .putString(sessionInformation.sessionId, json.encodeToString(SessionInformation.serializer(), sessionInformation))
            .apply()
        refresh()
    }

    fun removeSession(sessionId: String) {
        sessionPreferences.edit().remove(sessionId).apply()
        refresh()
    }

    private fun refresh() {
        val current = sessions
        if (!(current.toList().toTypedArray() contentEquals _sessionsFlow.value)) {
            _sessionsFlow.value = current.toList().toTypedArray()
        }
        _activeSessionInformationFlow.value = activeSessionId?.let { current[it] }
        _sessionEstablishedFlow.value = sessionEstablished
    }

    private companion object {
        const val KEY_UUID = "uuid"
        const val KEY_ACTIVE_SESSION_ID = "active_session_id"
        const val KEY_SESSION_ESTABLISHED = "session_established"
        const val KEY_HANDSET_AUTH_CODE = "handset_auth_code"
        const val KEY_ALLOW_AUTH_BYPASS = "allow_auth_bypass"
        val json = Json { ignoreUnknownKeys = true }
    }
}
