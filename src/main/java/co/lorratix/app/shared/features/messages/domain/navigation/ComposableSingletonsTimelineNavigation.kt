/*
 * Holds one prebuilt composable lambda per screen, each wrapping a single screen call. All but the
 * pairing lambda use Navigation Compose's destination-content signature, an AnimatedContentScope
 * receiver plus the NavBackStackEntry. Only the paired-device and reminder-details lambdas read
 * the entry's arguments bundle; the rest ignore the entry.
 */
package co.lorratix.app.shared.features.messages.domain.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import co.lorratix.app.shared.features.car_pairing.PairedDeviceScreen
import co.lorratix.app.shared.features.car_pairing.PairingScreen
import co.lorratix.app.shared.features.car_support.presentation.CarConnectionScreen
import co.lorratix.app.shared.features.feedback.presentation.GeneralFeedbackScreen
import co.lorratix.app.shared.features.flags.presentation.new_message.location_eta.LocationEtaScreen
import co.lorratix.app.shared.features.location.presentation.LocationMapScreen
import co.lorratix.app.shared.features.memos.presentation.item_details.MemoType
import co.lorratix.app.shared.features.memos.presentation.item_details.NotesDetailsScreen
import co.lorratix.app.shared.features.memos.presentation.item_details.ReminderDetailsScreen
import co.lorratix.app.shared.features.voice_control.google_assistant.VoiceCommandsHelpScreen

/**
 * Takes no receiver or back-stack entry, so its type differs from the destination-content lambdas
 * below.
 */
val pairingScreenLambda: @Composable () -> Unit = @Composable {
    PairingScreen()
}

val pairedDeviceScreenLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = @Composable {
    // Throws IllegalArgumentException when the entry has no arguments bundle at all. A bundle
    // lacking "title" or "sessionId" does not throw; orEmpty turns each missing string into "".
    val args = requireNotNull(it.arguments)
    PairedDeviceScreen(
        title = args.getString("title").orEmpty(),
        sessionId = args.getString("sessionId").orEmpty()
    )
}

val voiceCommandsHelpScreenLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = @Composable {
    VoiceCommandsHelpScreen()
}

val carConnectionScreenLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = @Composable {
    CarConnectionScreen()
}

val generalFeedbackScreenLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = @Composable {
    GeneralFeedbackScreen()
}

val locationMapScreenLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = @Composable {
    LocationMapScreen()
}

val reminderDetailsScreenLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = @Composable {
    // The MemoType.List fallback applies only when the bundle itself is null. Bundle.getInt
    // returns 0 for a missing key, so a bundle without "memoType" passes 0 to fromValue.
    val memoType = MemoType.fromValue(it.arguments?.getInt("memoType") ?: MemoType.List.value)
    ReminderDetailsScreen(memoType)
}

val notesDetailsScreenLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = @Composable {
    NotesDetailsScreen()
}

val locationEtaScreenLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = @Composable {
    LocationEtaScreen()
}
