/*
 * Takes a duration callback and ignores it, doing nothing.
 */
package co.lorratix.app.shared.features.location.presentation

private object ShareLocationTimeoutContentDurationHandler : ((Int) -> Unit) -> Unit {
    override fun invoke(it: (Int) -> Unit) = Unit
}
