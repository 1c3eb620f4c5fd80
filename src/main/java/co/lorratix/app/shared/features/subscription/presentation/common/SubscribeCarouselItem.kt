/*
 * Describes one page of the subscribe carousel: a required title string resource, plus optional
 * subtitle, resource ids, sizes, embedded composable content, a click target and button labels.
 */
package co.lorratix.app.shared.features.subscription.presentation.common

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import co.lorratix.app.core.navigation.Screen

/**
 * Only title is required; every other field has a default, so a page sets just what differs, and
 * null marks an optional resource as not given.
 */
data class SubscribeCarouselItem(
    @param:StringRes
    val title: Int,
    val firstPadding: Dp = 32.dp,
    @param:StringRes
    val subtitle: Int? = null,
    val background: Int? = null,
    val graphic: Int? = null,
    val graphicSize: Dp = 0.dp,
    val isTransparentPanelBackground: Boolean = false,
    val content: @Composable (content: () -> Unit) -> Unit = {},
    val contentClickTarget: Screen? = null,
    @param:StringRes
    val primaryButtonText: Int? = null,
    @param:StringRes
    val secondaryButtonText: Int? = null,
)
