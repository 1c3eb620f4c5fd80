/*
 * Callback that starts PIN setup on the view model, just as StartPinSetup does.
 */
package co.lorratix.app.shared.features.car_support.presentation

internal class StartPinSetupFromSetup(private val viewModel: CarConnectionViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.startPinSetup()
    }

}
