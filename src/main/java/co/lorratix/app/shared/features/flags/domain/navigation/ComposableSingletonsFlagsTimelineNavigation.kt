/*
 * Holds the content of the invite-contact and contacts-overview screens as top-level composable
 * lambdas, each created once and calling its screen with no arguments.
 */
package co.lorratix.app.shared.features.flags.domain.navigation

import androidx.compose.runtime.Composable
import co.lorratix.app.shared.features.flags.presentation.contacts_overview.FlagsContactsOverviewScreen
import co.lorratix.app.shared.features.flags.presentation.new_message.invite.InviteContactScreen

internal val inviteContactScreenContent: @Composable () -> Unit = {
    InviteContactScreen()
}

internal val contactsOverviewScreenContent: @Composable () -> Unit = {
    FlagsContactsOverviewScreen()
}
