/*
 * Stores user settings and account flags in one SharedPreferences file as typed properties. Each
 * getter reads the stored value or a fixed default, and each setter goes through updateSetting.
 * updateSetting writes by runtime type, removes the key for null or empty collections, applies the
 * edit, and then notifies Observable observers with the key name. The flags identifier is also
 * mirrored into a StateFlow.
 */
package co.lorratix.app.core

import android.content.Context
import android.content.SharedPreferences
import co.lorratix.app.features.digest.presentation.settings.DigestFrequency
import java.util.Date
import java.util.LinkedHashSet
import java.util.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@Suppress("TooManyFunctions")
open class PreferencesManager(
    val context: Context,
    private val sharedPreferences: SharedPreferences
) : Observable() {

    /**
     * Seeded once from the stored identifier at construction. After that, only the flagsIdentifier
     * setter updates it, so writing that key through updateSetting directly never reaches
     * collectors.
     */
    val flagsIdentifierFlow: MutableStateFlow<String?> = MutableStateFlow(flagsIdentifier)

    // Assignments are ignored; the value stays at its default.
    var summaryOption: SummaryDisplayOption = SummaryDisplayOption.NO_SYNOPSES
        set(theValue) {
        }

    /**
     * Reads as Long.MAX_VALUE until something is stored.
     */
    var digestTimeframe: Long
        get() = sharedPreferences.getLong("digestTimeframe", Long.MAX_VALUE)
        set(theValue) = updateSetting("digestTimeframe", theValue)

    /**
     * updateSetting removes an empty set instead of storing it, so an emptied set reads back as
     * this empty default.
     */
    open var enabledPackages: Set<String>
        get() = sharedPreferences.getStringSet("enabledPackages", LinkedHashSet())!!
        set(theValue) = updateSetting("enabledPackages", theValue)

    var enabledDevices: Set<String>
        get() = sharedPreferences.getStringSet("enabledDevices", LinkedHashSet())!!
        set(theValue) = updateSetting("enabledDevices", theValue)

    var welcomeTimelineItemDismissed: Boolean
        get() = sharedPreferences.getBoolean("welcomeTimelineItemDismissed", false)
        set(theValue) = updateSetting("welcomeTimelineItemDismissed", theValue)

    var shouldPublishNotifications: Boolean
        get() = sharedPreferences.getBoolean("shouldPublishNotifications", true)
        set(theValue) = updateSetting("shouldPublishNotifications", theValue)

    var biometricLoginEnabled: Boolean
        get() = sharedPreferences.getBoolean("biometricLoginEnabled", false)
        set(theValue) = updateSetting("biometricLoginEnabled", theValue)

    /**
     * Stored via toString and read back with valueOf, so a stored string that is not a constant
     * name makes the getter throw. EVERY_MESSAGE is used when nothing is stored.
     */
    var digestFrequency: DigestFrequency
        get() = DigestFrequency.valueOf(
            sharedPreferences.getString("digestFrequency", DigestFrequency.EVERY_MESSAGE.toString())!!
        )
        set(theValue) = updateSetting("digestFrequency", theValue.toString())

    var digestCustomInterval: Long
        get() = sharedPreferences.getLong("digestCustomInterval", 2L)
        set(theValue) {
            updateSetting("digestCustomInterval", theValue)
        }

    open var hasSeenTutorial: Boolean
        get() = sharedPreferences.getBoolean("hasSeenTutorial", false)
        set(theValue) = updateSetting("hasSeenTutorial", theValue)

    var isFirstVisit: Boolean
        get() = sharedPreferences.getBoolean("isFirstVisit", true)
        set(theValue) = updateSetting("isFirstVisit", theValue)

    var latestFlagMessageId: String?
        get() = sharedPreferences.getString("latestFlagMessageId", null)
        set(theValue) = updateSetting("latestFlagMessageId", theValue)

    open var flagsIdentifier: String?
        get() = sharedPreferences.getString("flagsIdentifier", null)
        set(theValue) {
            // Clearing the identifier marks registration as skipped, and any non-null value
            // unmarks it. Observers get two notifications, flagsRegistrationSkipped and then
            // flagsIdentifier, launched in that order.
            flagsIdentifierFlow.value = theValue
            flagsRegistrationSkipped = theValue == null
            updateSetting("flagsIdentifier", theValue)
        }

    open var flagsRegistrationSkipped: Boolean
        get() = sharedPreferences.getBoolean("flagsRegistrationSkipped", false)
        set(theValue) = updateSetting("flagsRegistrationSkipped", theValue)

    var flagsAuthToken: String?
        get() = sharedPreferences.getString("flagsAuthToken", null)
        set(theValue) = updateSetting("flagsAuthToken", theValue)

    var isTestAccount: Boolean
        get() = sharedPreferences.getBoolean("isTestAccount", false)
        set(theValue) = updateSetting("isTestAccount", theValue)

    var testUserHasSubscribed: Boolean
        get() = sharedPreferences.getBoolean("testUserHasSubscribed", false)
        set(theValue) = updateSetting("testUserHasSubscribed", theValue)

    var flagsCountryCode: String?
        get() = sharedPreferences.getString("flagsCountryCode", null)
        set(theValue) = updateSetting("flagsCountryCode", theValue)

    open var trialEndDate: Date?
        get() {
            // Kept as epoch milliseconds, and a null date removes the key. Any stored value of 0
            // or below reads back as null.
            val dateMilliseconds = sharedPreferences.getLong("trialEndDate", 0)
            return if (dateMilliseconds > 0) Date(dateMilliseconds) else null
        }
        set(theValue) = updateSetting("trialEndDate", theValue?.time)

    /**
     * The key is noAccountDraftMessage, not the property name, so renaming the property must leave
     * this string alone.
     */
    var noAccountMessageDraft: String?
        get() = sharedPreferences.getString("noAccountDraftMessage", null)
        set(theValue) = updateSetting("noAccountDraftMessage", theValue)

    var shouldCaptureNotifications: Boolean
        get() = sharedPreferences.getBoolean("shouldCaptureNotifications", true)
        set(theValue) = updateSetting("shouldCaptureNotifications", theValue)

    var showCarPairingPrompt: Long
        get() = sharedPreferences.getLong("showsCarPairingPrompt", 0L)
        set(theValue) = updateSetting("showsCarPairingPrompt", theValue)

    var displayedNotifications: Set<String>
        get() = sharedPreferences.getStringSet("displayedNotifications", emptySet()) ?: emptySet()
        set(value) = updateSetting("displayedNotifications", value)

    var repliedDrivingStatusRequest: Set<String>
        get() = sharedPreferences.getStringSet("repliedDrivingStatusRequest", emptySet()) ?: emptySet()
        set(value) = updateSetting("repliedDrivingStatusRequest", value)

    var hasGeneratedVipContacts: Boolean
        get() = sharedPreferences.getBoolean("hasGeneratedVipContacts", false)
        set(value) = updateSetting("hasGeneratedVipContacts", value)

    /**
     * Picks the editor call from the runtime type of value, so a Long property must be passed a
     * Long to be read back with getLong. A value of an unmatched type, such as Float or an enum,
     * writes nothing, but observers are still notified.
     */
    fun updateSetting(name: String, value: Any?) {
        val edit = sharedPreferences.edit()

        when (value) {
            is String -> edit.putString(name, value)
            is Boolean -> edit.putBoolean(name, value)
            is Int -> edit.putInt(name, value)
            is Long -> edit.putLong(name, value)
            is Set<*> -> {
                // A set is written only if its first element is a String, and the unchecked cast
                // assumes the rest are Strings too.
                if (value.isEmpty()) edit.remove(name)
                else if (value.first() is String) {
                    @Suppress("UNCHECKED_CAST")
                    val stringSetValue = value as Set<String>
                    edit.putStringSet(name, stringSetValue)
                }
            }
            is List<*> -> {
                // Lists become string sets, so order and duplicates are lost: ["a", "a", "b"] is
                // stored as {"a", "b"}.
                if (value.isEmpty()) edit.remove(name)
                else if (value.first() is String) {
                    @Suppress("UNCHECKED_CAST")
                    val stringSetValue = value.toSet() as Set<String>
                    edit.putStringSet(name, stringSetValue)
                }
            }
            // Null clears the key, so the getter falls back to its default.
            null -> edit.remove(name)
        }
        // Apply in memory now (the disk write is asynchronous), then tell observers which key changed
        edit.apply()
        // Observers run on an IO thread and receive the key name. setChanged must come first,
        // because Observable notifies no one unless the changed flag is set.
        CoroutineScope(Dispatchers.IO).launch {
            setChanged()
            notifyObservers(name)
        }
    }

    /**
     * Captured when the instance is built and never persisted.
     */
    val currentSessionStart: Long = System.currentTimeMillis()
}
