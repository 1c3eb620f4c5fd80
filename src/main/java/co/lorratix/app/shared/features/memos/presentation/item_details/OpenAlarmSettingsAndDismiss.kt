/*
 * Callback that asks the view model to open alarm settings, then runs the dismiss callback.
 */
package co.lorratix.app.shared.features.memos.presentation.item_details

private class OpenAlarmSettingsAndDismiss(
    private val viewModel: MemoDetailsViewModel,
    private val dismiss: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        viewModel.openAlarmSettings()
        dismiss()
    }
}
