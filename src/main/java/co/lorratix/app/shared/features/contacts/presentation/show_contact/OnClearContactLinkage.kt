/*
 * An empty suspending scope extension; calling it has no effect.
 */
package co.lorratix.app.shared.features.contacts.presentation.show_contact

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.onClearContactLinkage() {
}
