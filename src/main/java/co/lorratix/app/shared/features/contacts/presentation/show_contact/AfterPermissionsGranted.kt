/*
 * Supplies a no-argument callback whose invoke does nothing.
 */
package co.lorratix.app.shared.features.contacts.presentation.show_contact

internal object AfterPermissionsGranted : () -> Unit {
    override fun invoke() {
    }
}
