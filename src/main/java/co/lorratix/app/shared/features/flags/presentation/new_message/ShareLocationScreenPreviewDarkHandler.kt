/*
 * Accepts a message and ignores it, so nothing is sent; a stateless placeholder for any message
 * handler.
 */
package co.lorratix.app.shared.features.flags.presentation.new_message

import co.lorratix.app.shared.features.flags.domain.model.FlagsMessageWithType

internal data object ShareLocationScreenPreviewDarkHandler : (FlagsMessageWithType) -> Unit {
    override fun invoke(it: FlagsMessageWithType) {}
}
