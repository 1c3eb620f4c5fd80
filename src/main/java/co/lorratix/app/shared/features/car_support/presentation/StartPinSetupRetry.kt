/*
 * File-private callback that starts PIN setup on the view model when invoked.
 */
package co.lorratix.app.shared.features.car_support.presentation

private class StartPinSetupRetry(private val viewModel: CarConnectionViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.startPinSetup()
    }

}
