/*
 * Singleton function object of type (Boolean) -> Unit; ignores its argument entirely.
 */
package co.lorratix.app.shared.features.legal.presentation

internal object TermAndConditionsScreenContent4 : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // No-op default callback.
    }
}
