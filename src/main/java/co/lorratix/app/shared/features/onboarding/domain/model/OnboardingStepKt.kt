/*
 * Turns camel-case text into lower snake case for tags.
 */
@file:JvmName("OnboardingStepKt")

package co.lorratix.app.shared.features.onboarding.domain.model

import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toLowerCase

/**
 * FlagsAccountRegistration becomes flags_account_registration; only a lower-case letter followed
 * by a capital splits, so runs of capitals stay joined.
 */
fun String.toUnderscore(locale: Locale = Locale.current): String =
    replace(Regex("([a-z])([A-Z])"), "$1_$2").toLowerCase(locale)
