/*
 * Takes a send callback and ignores it, doing nothing.
 */
package co.lorratix.app.shared.features.location.presentation

private object ShareLocationTimeoutContentSendHandler : (() -> Unit) -> Unit {
    override fun invoke(it: () -> Unit) = Unit
}
