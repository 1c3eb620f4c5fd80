/*
 * The states a contact fetch can report, from failure through in-progress to done.
 */
package co.lorratix.app.shared.features.contacts.data.data_source

enum class ContactFetchStatus {
    Error,
    Syncing,
    Completed
}
