/*
 * Kinds of data a message can carry; Other covers everything else.
 */
package co.lorratix.app.shared.features.messages.domain.model

/**
 * Types of message data.
 */
enum class MessageDataType {
    DriverStatus,
    RequestDriverStatus,
    ShareLocation,
    ShareEta,
    RequestLocation,
    RequestEta,
    Other
}
