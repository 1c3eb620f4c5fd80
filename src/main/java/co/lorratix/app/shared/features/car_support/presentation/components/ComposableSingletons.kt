/*
 * Keeps reusable composable lambdas in objects, so each is created once when its object is first
 * used. The button labels take a RowScope receiver and show uppercased text. The SetPinDialog
 * preview passes empty callbacks. The two warning callouts each pair a title resource with a
 * subtitle resource.
 */
package co.lorratix.app.shared.features.car_support.presentation.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

internal object ComposableSingletons {
    /**
     * The RowScope receiver lets this lambda go wherever a row-scoped content slot is expected,
     * such as a button's content.
     */
    val cancelButtonLabel: @Composable (RowScope.() -> Unit) =
        {
            Text(
                stringResource(co.lorratix.app.assets.R.string.gui_btn_cancel).uppercase(),
            )
        }

    val continueButtonLabel: @Composable (RowScope.() -> Unit) =
        {
            Text(
                stringResource(co.lorratix.app.assets.R.string.gui_btn_continue).uppercase(),
            )
        }

    /**
     * Unlike the labels above, this text is a literal, not a string resource, so it stays the same
     * in every language.
     */
    val applyButtonLabel: @Composable (RowScope.() -> Unit) =
        {
            Text(
                "Apply".uppercase(),
            )
        }

    /**
     * With empty callbacks, the dialog renders, but confirming or dismissing it has no effect.
     */
    val setPinDialogPreviewContent: @Composable (() -> Unit) =
        {
            co.lorratix.app.shared.features.car_support.presentation.components.SetPinDialog(
                onConfirmPin = { },
                onDismiss = { },
            )
        }
}

/**
 * These callouts read strings from the shared module's R, while the button labels read from the
 * assets module's R.
 */
internal object WarningCalloutSingletons {
    val noVehicleConnectedCallout: @Composable (() -> Unit) =
        {
            WarningCallout(
                title = co.lorratix.app.shared.R.string.gui_car_connection_no_vehicle_connected,
                subtitle = co.lorratix.app.shared.R.string.gui_car_connection_connect_your_phone,
            )
        }

    val noPinSetCallout: @Composable (() -> Unit) =
        {
            WarningCallout(
                title = co.lorratix.app.shared.R.string.gui_car_connection_no_pin_set,
                subtitle = co.lorratix.app.shared.R.string.gui_car_connection_pin_is_needed,
            )
        }
}
