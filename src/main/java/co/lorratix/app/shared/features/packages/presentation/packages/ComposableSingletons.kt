/*
 * Holds composable lambdas for the packages screen as shared values: a back arrow icon, a list
 * item that keeps space clear of the bottom bar, and a Continue label. Each lambda has a RowScope
 * or LazyItemScope receiver, so it can go straight into a slot that expects that scope.
 */
package co.lorratix.app.shared.features.packages.presentation.packages

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import co.lorratix.app.assets.R
import co.lorratix.app.core.components.app_frame.components.bottom_bar.BottomBarSafeZoneSpacer
import co.lorratix.app.ui.theme.getThemeColors

/**
 * The lambdas are created once, on the object's first access. Because they are vars, any caller
 * can swap one out for every later user.
 */
internal object ComposableSingletons {
  // Back button icon
  internal var backButtonIcon: @Composable RowScope.() -> Unit = {
    Icon(
      imageVector = Icons.Default.ArrowBack,
      contentDescription = stringResource(R.string.gui_btn_back),
      tint = MaterialTheme.colors.onBackground,
    )
  }

  // Spacer keeping the list clear of the bottom action bar
  internal var bottomBarSafeZoneSpacerItem: @Composable LazyItemScope.() -> Unit = {
    BottomBarSafeZoneSpacer()
  }

  // Continue button label
  internal var continueButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
      "Continue",
      color = MaterialTheme.getThemeColors().dialog,
    )
  }
}
