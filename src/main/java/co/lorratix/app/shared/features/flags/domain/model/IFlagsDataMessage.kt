/*
 * Contract for message types that carry a FlagsDataMessagePayload as data.
 */
package co.lorratix.app.shared.features.flags.domain.model

interface IFlagsDataMessage {
    val data: FlagsDataMessagePayload
}
