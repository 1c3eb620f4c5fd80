/*
 * Gives Compose previews three sample messages, so that a preview taking this provider is drawn
 * once for each message: a yes/no question, a multiple-choice question with no options, and a
 * multiple-choice question with three options.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message.compose_preview_providers

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import co.lorratix.app.shared.features.flags.domain.model.FlagsMessageMultipleChoice
import co.lorratix.app.shared.features.flags.domain.model.FlagsMessageWithType
import co.lorratix.app.shared.features.flags.domain.model.FlagsMessageYesNo

import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

class MessageTypePreviewProvider : PreviewParameterProvider<FlagsMessageWithType> {
    /**
     * The second entry leaves out the options argument, so previews also show a multiple-choice
     * message before any choices have been added.
     */
    override val values: Sequence<FlagsMessageWithType> = sequenceOf(
        FlagsMessageYesNo(
            "Do you like strong Cheddar?"
        ),
        FlagsMessageMultipleChoice("When should we eat cheese?"),
        FlagsMessageMultipleChoice("Which type of cheese do you prefer?", mutableListOf("Jarlsberg", "Cheddar", "Brie"))
    )
}
