/*
 * Draws the memo editor's button row: cancel, an optional delete and a primary action whose label
 * and enabled state come from MemoActionState. A weighted spacer pushes the buttons to the row's
 * end. The end padding and gaps shrink when showSmallerView reports a small layout for the current
 * locale. Nothing is drawn for the None state.
 */
package co.lorratix.app.shared.features.memos.presentation.item_details.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.unit.dp
import co.lorratix.app.core.components.HorizontalSpacer
import co.lorratix.app.shared.R
import co.lorratix.app.shared.features.common.ButtonText
import co.lorratix.app.shared.features.common.ConfirmationButton
import co.lorratix.app.shared.features.contacts.presentation.contacts_overview.condition
import co.lorratix.app.shared.features.memos.presentation.item_details.MemoActionState
import co.lorratix.app.shared.features.widget.showSmallerView
import co.lorratix.app.ui.theme.dimensions

@Composable
fun MemoActionViews(
    modifier: Modifier = Modifier,
    memoActionState: MemoActionState,
    id: Long?,
    inputValue: String,
    onCancel: () -> Unit,
    onDelete: () -> Unit,
    onActionClicked: () -> Unit,
) {
    // Computed once and reused for every padding choice below, so all the spacing switches
    // together.
    val smallRes = showSmallerView(locale = Locale.current)
    if (memoActionState !is MemoActionState.None) {
        // The caller's modifier is added after the fixed padding with then, so it applies inside
        // that padding.
        Row(
            Modifier
                .fillMaxWidth()
                .padding(
                    top = MaterialTheme.dimensions.largePadding,
                    end = condition(smallRes,
                        ifTrue = MaterialTheme.dimensions.smallPadding,
                        ifFalse = MaterialTheme.dimensions.largePadding)!!,
                    bottom = MaterialTheme.dimensions.largePadding,
                )
                .then(modifier),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Takes all leftover width, which pushes the buttons to the end of the row.
            HorizontalSpacer(Modifier.weight(1f))
            // Gap after cancel: none on small layouts, extra-small padding otherwise.
            val start = condition(smallRes,
                ifTrue = 0.dp,
                ifFalse = MaterialTheme.dimensions.xxSmallPadding)!!
            ButtonText(
                modifier = Modifier.padding(end = start),
                text = stringResource(R.string.gui_btn_cancel).uppercase(),
                onClick = onCancel,
            )
            // Delete is hidden only when id is exactly -1000; a null id still shows it.
            if (id == null || id != -1000L) {
                // This gap after delete is one step larger than the one after cancel: extra-small
                // on small layouts, small otherwise.
                val start = condition(smallRes,
                    ifTrue = MaterialTheme.dimensions.xxSmallPadding,
                    ifFalse = MaterialTheme.dimensions.smallPadding)!!
                ConfirmationButton(
                    modifier = Modifier.padding(end = start),
                    text = stringResource(R.string.gui_btn_delete).uppercase(),
                    onClick = onDelete,
                )
            }
            // None is filtered out by the outer check, so its branch only keeps the when
            // expression exhaustive and reuses the Next label.
            val title = stringResource(
                when (memoActionState) {
                    is MemoActionState.Create -> R.string.memo_details_create
                    is MemoActionState.Update -> R.string.memo_details_update
                    is MemoActionState.Next -> R.string.next
                    is MemoActionState.None -> R.string.next
                },
            ).uppercase()

            // Enabled when the state's flag is set or the typed input is non-blank. For example, a
            // state holding false with input "a" is enabled, but with input " " it stays disabled.
            ConfirmationButton(text = title,
                enabled = memoActionState.enabled || inputValue.isNotBlank(),
                onClick = { onActionClicked() })
        }
    }
}
