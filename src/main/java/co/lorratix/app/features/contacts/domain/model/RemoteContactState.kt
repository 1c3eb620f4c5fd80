/*
 * Maps contact states to the integer codes kept in RemoteContact.status.
 */
package co.lorratix.app.features.contacts.domain.model

enum class RemoteContactState(val value: Int) {
    UNCLASSIFIED(0),
    IGNORED(2),
}
