/*
 * Singleton function object of type () -> Unit; calling it changes nothing.
 */
package co.lorratix.app.shared.features.legal.presentation

internal object TermAndConditionsScreenContent2 : () -> Unit {
    override fun invoke() {
        // No-op default callback.
    }
}
