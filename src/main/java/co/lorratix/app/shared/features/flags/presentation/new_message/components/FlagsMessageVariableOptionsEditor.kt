/*
 * Edits a list of response-option strings, keeping a local snapshot-state copy that is rebuilt
 * whenever the caller passes a different options list. It draws one input row per option plus a
 * trailing blank row. Typing in the blank row appends a new option, editing a filled row replaces
 * it in place, and deleting removes it. Every change is reported through onChange, and a counter
 * below shows how many characters remain under CHARACTER_LIMIT across all options combined.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message.components

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import co.lorratix.app.core.components.VerticalSpacer
import co.lorratix.app.features.flags.presentation.new_message.components.FlagsMessageResponseOptionInput
import co.lorratix.app.shared.features.flags.domain.model.FlagsMessageMultipleChoice
import co.lorratix.app.ui.theme.LorratixAppTheme
import co.lorratix.app.ui.theme.dimensions
import co.lorratix.app.ui.theme.themeColors

@Composable
fun FlagsMessageVariableOptionsEditor(
    options: List<String>,
    onChange: (List<String>) -> Unit,
) {
    // Keyed on options, so a new list from the caller discards local edits and starts again from
    // that list. Reading this snapshot list also makes the total below recompute as entries
    // change.
    var optionsStateList = remember(options) {
        options.toMutableStateList()
    }

    // Total length of all items in the options list
    val totalLength = optionsStateList.sumOf { it.length }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.fillMaxWidth()
    ) {
        Row {
            Text(text = "Response Options")
        }
        VerticalSpacer()

        // One extra trailing row for entering a new option
        for (index in 0..(optionsStateList.size)) {
            // For the trailing row, index equals size, so getOrElse yields an empty string; with
            // three options, index 3 shows a blank field.
            val option = optionsStateList.getOrElse(index) { "" }
            // Only rows holding text count as committed, and that decides whether a delete button
            // is shown, so the blank trailing row never gets one.
            val shouldShowDeleteButton = option.isNotEmpty()
            Row(
                modifier = Modifier.fillMaxWidth()
            ) {
                FlagsMessageResponseOptionInput(
                    index = index,
                    initialValue = option,
                    onChange = {
                        val initialOption = optionsStateList.getOrNull(index);

                        // Don't allow entering empty space
                        if (initialOption.isNullOrEmpty() && it.isEmpty()) return@FlagsMessageResponseOptionInput

                        Log.d("FlagsMessageVariableOptionsEditor", "onChange: $it")

                        if (initialOption == null) {
                            // Reached only from the trailing row, where index equals size, so
                            // inserting at index appends the new option at the end.
                            optionsStateList.add(index, it)
                        } else {
                            optionsStateList[index] = it
                        }
                        onChange(optionsStateList)
                    },
                    onDelete = {
                        optionsStateList.removeAt(it)
                        onChange(optionsStateList)
                    },
                    isCommitted = shouldShowDeleteButton
                )
                VerticalSpacer()
            }


            VerticalSpacer()
        }

        // With the preview's answers Yes, No and Maybe, the total is 3 + 2 + 5 = 10, so the
        // counter receives CHARACTER_LIMIT minus 10.
        RemainingCharactersCounter(CHARACTER_LIMIT - totalLength)
    }

}

@Preview(showBackground = true)
@Composable
fun FlagsMessageVariableOptionsEditorPreview() {
    val choice = FlagsMessageMultipleChoice(
        message = "Do you like Pizza?",
        answers = listOf("Yes", "No", "Maybe")
    )
    LorratixAppTheme(true) {
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .background(MaterialTheme.themeColors.background)
                .padding(MaterialTheme.dimensions.detailViewPadding)
        ) {
            // The empty onChange keeps no updates, so edits in the preview live only in the
            // editor's remembered list.
            FlagsMessageVariableOptionsEditor(
                options = choice.answers,
                onChange = { _ ->

                }
            )
        }
    }
}
