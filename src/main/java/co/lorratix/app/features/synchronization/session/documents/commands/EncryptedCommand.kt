package co.lorratix.app.features.synchronization.session.documents.commands

import co.lorratix.app.features.synchronization.session.documents.commands.requests.IRPCRequest
import co.lorratix.app.features.synchronization.session.documents.commands.responses.IRPCResponse
import co.lorratix.app.features.synchronization.utils.MessageEncryption
import java.util.Base64
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * Represents a command where the request and response are stored in encrypted format
 * using the receiver's public key
 */
@Serializable
data class EncryptedCommand(
    val commandId: String? = null,
    val operationId: String? = null,
    val senderUID: String? = null,
    val request: String? = null,  // Base64-encoded encrypted JSON

    val response: String? = null  // Base64-encoded encrypted JSON
) {
    companion object {
        /**
         * Creates an EncryptedCommand from a Command by encrypting request and response
         * using the provided public key string
         *
         * @param command The command to encrypt
         * @param encryptionKey Public key string used to encrypt the payloads
         * @return EncryptedCommand with encrypted payloads
         */
        fun fromCommand(command: Command, encryptionKey: String): EncryptedCommand {
            // A null request stays null instead of being encrypted, so toCommand also returns a
            // null request.
            val encryptedRequest = command.request?.let { request ->
                val jsonString = Json.encodeToString(IRPCRequest.serializer(), request)
                val encryptedBytes = MessageEncryption.encryptWithForeignPublicKey(
                    jsonString.toByteArray(Charsets.UTF_8),
                    encryptionKey
                )
                // The standard Base64 alphabet must match the decoder in toCommand, which throws
                // IllegalArgumentException on URL-safe or malformed input.
                Base64.getEncoder().encodeToString(encryptedBytes)
            }

            // Encrypted separately with the same key, so either payload can be decrypted without
            // the other.
            val encryptedResponse = command.response?.let { response ->
                val jsonString = Json.encodeToString(IRPCResponse.serializer(), response)
                val encryptedBytes = MessageEncryption.encryptWithForeignPublicKey(
                    jsonString.toByteArray(Charsets.UTF_8),
                    encryptionKey
                )
                Base64.getEncoder().encodeToString(encryptedBytes)
            }

            // Only request and response are encrypted; commandId, operationId and senderUID are
            // stored as plain text.
            return EncryptedCommand(
                commandId = command.commandId,
                operationId = command.operationId,
                senderUID = command.senderUID,
                request = encryptedRequest,
                response = encryptedResponse
            )
        }
    }

    /**
     * Converts this EncryptedCommand back to a Command by decrypting the fields
     * using the stored private key
     *
     * @return Command with decrypted request and response
     */
    fun toCommand(): Command {
        // Both payloads are decrypted before either is parsed
        val decryptedRequestBytes = request?.let { encryptedBase64 ->
            val encryptedBytes = Base64.getDecoder().decode(encryptedBase64)
            // The decrypted bytes are the UTF-8 JSON written by fromCommand, and decodeToString
            // below reads them back as UTF-8.
            MessageEncryption.decryptWithStoredPrivateKey(encryptedBytes)
        }

        val decryptedResponseBytes = response?.let { encryptedBase64 ->
            val encryptedBytes = Base64.getDecoder().decode(encryptedBase64)
            MessageEncryption.decryptWithStoredPrivateKey(encryptedBytes)
        }

        // Parsing uses default Json settings, so a decrypted payload that doesn't match its
        // serializer throws here.
        return Command(
            commandId = commandId,
            operationId = operationId,
            senderUID = senderUID,
            request = decryptedRequestBytes?.let { Json.decodeFromString(IRPCRequest.serializer(), it.decodeToString()) },
            response = decryptedResponseBytes?.let { Json.decodeFromString(IRPCResponse.serializer(), it.decodeToString()) }
        )
    }
}
