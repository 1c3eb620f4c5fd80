package co.lorratix.app.features.synchronization.session.manager

import android.util.Log

import co.lorratix.app.features.synchronization.session.documents.commands.Command
import co.lorratix.app.features.synchronization.session.documents.commands.EncryptedCommand

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * Nothing is stored when there is no active session or receiver public key; those cases are only
 * logged.
 */
suspend fun CoroutineScope.sendCommand(command: Command, with: SessionCommandHandler) {
    // Log the command that is about to be sent
    Log.d(this::class.simpleName, "Preparing to send command: $command")

    // Take the current active session information
    val sessionInformation = with.sessionManager.deviceActiveSessionInformation.first()

    // Validate if the session information is not null. If null, abort the process
    if (sessionInformation == null) {
        Log.e(this::class.simpleName, "sendCommand aborted: Session information is null")
        return
    }
    // This check lets publicKey be passed below as non-null.
    if (sessionInformation.receiver.publicKey == null) {
        Log.e(this::class.simpleName, "sendCommand aborted: Sender has no public key")
        return
    }

    // Log the command before it is sent
    Log.d(this::class.simpleName, "Sending command: $command")

    // Encrypt the command with the receiver's public key and store it in the session repository
    with.sessionRepository.addSessionCommandSuspend(
        EncryptedCommand.fromCommand(
            command = command.copy(senderUID = sessionInformation.sender.uid),
            encryptionKey = sessionInformation.receiver.publicKey
        )
    )
}
