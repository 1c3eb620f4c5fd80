/*
 * Exposes a Command's commandId through an inline extension that returns it unchanged, including
 * null.
 */
package co.lorratix.app.shared.core.components.app_frame

import co.lorratix.app.features.synchronization.session.documents.commands.Command

@Suppress("NOTHING_TO_INLINE")
internal inline fun Command.selectCommandId(): String? {
    return this.commandId
}
