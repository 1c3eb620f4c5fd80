package co.lorratix.app.shared.features.car_support.presentation

/**
 * Same body as StartPinSetup and StartPinSetupRetry.
 */
private class StartPinSetupFromSetup(private val viewModel: CarConnectionViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.startPinSetup()
    }

}
