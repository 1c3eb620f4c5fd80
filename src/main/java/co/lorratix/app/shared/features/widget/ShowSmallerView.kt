package co.lorratix.app.shared.features.widget

import androidx.compose.ui.text.intl.Locale

/**
 * German texts run longer than English ones, so views switch to their smaller text and spacing
 * for it.
 */
fun showSmallerView(locale: Locale): Boolean = locale.language == "de"
