/*
 * Holds two composable lambdas as mutable static fields. The first renders MainNavigationBar with
 * no items, WidgetScreen's route and a remembered selection. The second wraps that bar in a
 * ContentBox on the theme background with 16 dp padding.
 */
package co.lorratix.app.core.components.app_frame.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import co.lorratix.app.core.components.ContentBox
import co.lorratix.app.core.navigation.Screen
import co.lorratix.app.ui.theme.themeColors

object ComposableSingletonsMainNavigationBarKt {
  // Navigation bar with no items, "Widgets" selected
  @JvmField
  var emptyNavigationBar: @Composable () -> Unit = @Composable {
    val items = emptyList<NavItem>()
    val selectedItemRoute = Screen.WidgetScreen.route
    // remember keeps this state across recompositions, so "Widgets" is set only on first
    // composition.
    val selected = remember { mutableStateOf("Widgets") }
    MainNavigationBar(
      selected,
      items,
      selectedItemRoute,
      {},
      true,
      {},
      {}
    )
  }

  @JvmField
  var emptyNavigationBarPreviewContent: @Composable () -> Unit = @Composable {
    // The field is read when this lambda runs, so reassigning emptyNavigationBar changes what is
    // shown.
    ContentBox(
      modifier = Modifier
        .background(color = MaterialTheme.themeColors.background)
        .padding(16.dp),
      content = ComposableSingletonsMainNavigationBarKt.emptyNavigationBar
    )
  }
}
