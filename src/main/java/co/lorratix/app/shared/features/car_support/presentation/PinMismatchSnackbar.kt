/*
 * Callback that sends the localized PIN-mismatch text to the view model as a snackbar event. The
 * string is read from the context on each call.
 */
package co.lorratix.app.shared.features.car_support.presentation

import android.content.Context

import co.lorratix.app.shared.R
import co.lorratix.app.shared.core.ViewModelEvent

internal class PinMismatchSnackbar(private val viewModel: CarConnectionViewModel, private val context: Context) : () -> Unit {
    override fun invoke() {
        viewModel.onEvent(
            ViewModelEvent.ShowSnackbar(
                context.getString(R.string.gui_car_connection_pin_mismatch)
            )
        )
    }

}
