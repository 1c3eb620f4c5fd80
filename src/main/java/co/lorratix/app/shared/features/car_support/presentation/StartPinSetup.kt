/*
 * Callback that starts PIN setup on the car connection view model.
 */
package co.lorratix.app.shared.features.car_support.presentation

internal class StartPinSetup(private val viewModel: CarConnectionViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.startPinSetup()
    }

}
