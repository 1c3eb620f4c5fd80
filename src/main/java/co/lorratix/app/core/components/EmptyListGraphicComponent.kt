/*
 * Fills all available space with the theme's header background and shows a caller-supplied
 * message, centered horizontally below a fixed top gap, plus a preview wrapped in the app theme.
 */
package co.lorratix.app.core.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import co.lorratix.app.ui.theme.LorratixAppTheme
import co.lorratix.app.ui.theme.themeColors

@Composable
fun EmptyListGraphicComponent(
  text: String
) {
  // Only horizontal alignment is set, so the message sits near the top of the filled area rather
  // than vertically centered.
  Column(
    modifier = Modifier
      .fillMaxSize()
      .background(color = MaterialTheme.themeColors.headerBackgroundColor),
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    // The column places content from its top edge, so this gap sets the message's distance from
    // the top.
    Spacer(Modifier.height(32.dp))
    // TextAlign.Center also centers each wrapped line of a long message.
    Text(
      text = text,
      color = MaterialTheme.themeColors.textColorLightGrey,
      textAlign = TextAlign.Center,
      style = MaterialTheme.typography.body1
    )
  }
}

@Preview
@Composable
fun EmptyListGraphicComponentPreview() {
  LorratixAppTheme(true, content = {
    EmptyListGraphicComponent("No Interactions with Living Logs")
  })
}
