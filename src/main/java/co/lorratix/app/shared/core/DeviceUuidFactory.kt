package co.lorratix.app.shared.core

import android.content.Context
import java.util.UUID

class DeviceUuidFactory constructor(context: Context) {
    companion object {
        private const val PREFS_FILE = "device_id.xml"
        private const val PREFS_DEVICE_ID = "device_id"
    }
    var deviceUuid: UUID? = null
        private set

    init {
        if (deviceUuid == null) {
            // The lock is on the class, so concurrent constructions run one at a time, and a later
            // one reads the id an earlier one put with apply().
            synchronized(DeviceUuidFactory::class.java) {
                if (deviceUuid == null) {
                    val prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE)
                    val id = prefs.getString(PREFS_DEVICE_ID, null)

                    // Once stored, every later instance returns the same id until app data is
                    // cleared; apply() writes to disk asynchronously.
                    if (id != null) {
                        // Use the ids previously computed and stored in the prefs file
                        deviceUuid = UUID.fromString(id)
                    } else {
                        // Generate a deviceUuid for the device
                        deviceUuid = UUID.randomUUID()

                        // Write the value out to the prefs file
                        prefs.edit().putString(PREFS_DEVICE_ID, deviceUuid.toString())
                            .apply()
                    }
                }
            }
        }
    }
}
