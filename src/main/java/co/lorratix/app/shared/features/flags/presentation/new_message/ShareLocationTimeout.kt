package co.lorratix.app.shared.features.flags.presentation.new_message

import java.time.Instant

/**
 * The epoch second at which a location shared now for [hours] stops being valid, as
 * SharedLocation.timeout carries it. -1 (shared until stopped) stays -1.
 */
fun shareLocationTimeoutInSeconds(hours: Int): Long =
    if (hours == -1) -1L else Instant.now().epochSecond + hours * 3600L
