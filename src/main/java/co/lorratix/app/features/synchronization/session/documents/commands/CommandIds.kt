/*
 * Lists the string keys that name commands; each key is its constant's name plus a _REQUEST or
 * _RESPONSE suffix.
 */
package co.lorratix.app.features.synchronization.session.documents.commands

sealed class CommandIds {
    enum class Requests(val key: String) {
        PIN_VERIFICATION("PIN_VERIFICATION_REQUEST"),
        READ_NOTIFICATIONS_MESSAGES("READ_NOTIFICATIONS_MESSAGES_REQUEST"),
        FORGET_SESSION("FORGET_SESSION_REQUEST"),
        DISCONNECT("DISCONNECT_REQUEST")
    }

    enum class Responses(val key: String) {
        /**
         * Only PIN verification has a response key.
         */
        PIN_VERIFICATION("PIN_VERIFICATION_RESPONSE")
    }
}
