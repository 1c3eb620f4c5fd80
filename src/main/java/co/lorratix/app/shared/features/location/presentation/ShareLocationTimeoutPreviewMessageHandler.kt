/*
 * Accepts a message and does nothing with it. No state is read or changed.
 */
package co.lorratix.app.shared.features.location.presentation

import co.lorratix.app.shared.features.flags.domain.model.FlagsMessageWithType

private object ShareLocationTimeoutPreviewMessageHandler : (FlagsMessageWithType) -> Unit {
    override fun invoke(it: FlagsMessageWithType) = Unit
}
