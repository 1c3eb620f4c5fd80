/*
 * Builds a SessionInformation from a pairing document as seen from one side of the pairing. Both
 * participants' details are copied into ParticipantInformation, and the two devices' millisecond
 * timestamps are subtracted to get a clock difference. The role then decides which participant is
 * placed first and which difference is kept. Debug logs record the raw values and the values after
 * defaults are applied.
 */
package co.lorratix.app.features.synchronization.extensions.SessionInformation

import android.util.Log
import co.lorratix.app.features.synchronization.device.ParticipantInformation
import co.lorratix.app.features.synchronization.device.SessionInformation
import co.lorratix.app.features.synchronization.pairing.documents.PairingDocument

/*
Create new session information from given pairing document
@param sessionRole - the role of the main device
* */
fun SessionInformation.Companion.fromPairingDocument(
    sessionId: String,
    pairingDocument: PairingDocument,
    sessionRole: SessionRole
)
        : SessionInformation {

    val masterInformation = ParticipantInformation(
        pairingDocument.master_uid,
        pairingDocument.master_public_key,
        pairingDocument.master_sync_id,
        pairingDocument.master_device_name
    )

    val slaveInformation = ParticipantInformation(
        pairingDocument.slave_uid,
        pairingDocument.slave_public_key,
        pairingDocument.slave_sync_id,
        pairingDocument.slave_device_name
    )


    val masterTimeInMillis = pairingDocument.master_time_in_millis
    // The time zone offsets are only logged and take no part in the difference.
    val masterTimeZoneOffset = pairingDocument.master_time_zone_offset
    val slaveTimeInMillis = pairingDocument.slave_time_in_millis
    val slaveTimeZoneOffset = pairingDocument.slave_time_zone_offset

    Log.d(
        "SessionInformation",
        "Master timestamp: $masterTimeInMillis/ offset: $masterTimeZoneOffset" +
                "\nSlave timestamp: $slaveTimeInMillis/ offset: $slaveTimeZoneOffset\n"
    )
    // Missing timestamps count as 0
    val masterTimeLocal: Long = pairingDocument.master_time_in_millis ?: 0
    val slaveTimeLocal: Long = pairingDocument.slave_time_in_millis ?: 0

    Log.d(
        "SessionInformation",
        "Master timestamp local: $masterTimeLocal" +
                "\nSlave timestamp local: $slaveTimeLocal\n"
    )

    // Time difference counted in milliseconds
    val masterToSlave = masterTimeLocal - slaveTimeLocal
    // Example: a master time of 1000 and a slave time of 400 give masterToSlave 600 and
    // slaveToMaster -600. If the slave time is missing, the difference equals the master's whole
    // timestamp.
    val slaveToMaster = slaveTimeLocal - masterTimeLocal

    Log.d(
        "SessionInformation",
        "Session time difference:\n Master to slave: $masterToSlave\n Slave to master: $slaveToMaster"
    )

    // MASTER keeps the master information first with masterToSlave, and SLAVE swaps the
    // participants and keeps slaveToMaster. Either way, the stored difference is this device's
    // time minus the other device's time.
    return when (sessionRole) {
        SessionRole.MASTER -> {
            SessionInformation(
                sessionId,
                sessionRole,
                masterInformation,
                slaveInformation,
                masterToSlave
            )
        }

        SessionRole.SLAVE -> {
            (SessionInformation(
                sessionId,
                sessionRole,
                slaveInformation,
                masterInformation,
                slaveToMaster
            ))
        }
    }
}
