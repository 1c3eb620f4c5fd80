/*
 * Draws one full-width row with an optional icon and a text label on the left and a Material
 * switch on the right. The caller owns the checked state. The switch only reports a tap through
 * onCheckedChange, passing back this row's key so that one handler can serve many rows. The row
 * shows the new position only after the caller passes a new checked value.
 */
package co.lorratix.app.core.components

import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import co.lorratix.app.ui.theme.LorratixAppTheme
import co.lorratix.app.ui.theme.dimensions
import co.lorratix.app.ui.theme.themeColors
import com.google.accompanist.drawablepainter.rememberDrawablePainter

@Composable
fun ToggleSwitchListItem(
    modifier: Modifier = Modifier,
    label: String,
    key: String? = null,
    enabled: Boolean = true,
    checked: Boolean = false,
    iconDrawable: Drawable? = null,
    onCheckedChange: (name: String?, checked: Boolean) -> Unit
){

  // The caller's modifier is chained after the fixed full width and 16dp padding, so it can add to
  // them but cannot remove them.
  Row(
    modifier = Modifier
        .fillMaxWidth()
        .padding(16.dp)
        .then(modifier),
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.CenterVertically,
  ){
    Row(
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically,
    ){
      // The spacer is emitted only with the icon, so a row without one starts the label flush at
      // the padding.
      if(iconDrawable !=null){
      Image(
        painter = rememberDrawablePainter(iconDrawable),
        contentDescription = null,
        modifier = Modifier
          .height(MaterialTheme.dimensions.avatarSize)
          .width(MaterialTheme.dimensions.avatarSize)
      )
        Spacer(Modifier.width(16.dp))
      }
      Text(
        text = label,
        color = if (enabled) {
          MaterialTheme.themeColors.switchUncheckedThumb
        } else {
          // When disabled, the label takes the default disabled track colour for the current
          // checked state, so it fades along with the switch.
          SwitchDefaults.colors().trackColor(false, checked = checked).value.copy()
        },
        textAlign = TextAlign.Start
      )
    }
    // The test tag is built from the label, so rows with the same label share a tag.
    // checkedTrackAlpha of 1 draws the checked track at the full themed colour.
    Switch(
      checked = checked,
      onCheckedChange = {
        onCheckedChange(key, it)
      },
      modifier = Modifier.testTag("toggle-switch:$label"),
      enabled = enabled,
      colors = SwitchDefaults.colors(
        checkedThumbColor = MaterialTheme.themeColors.switchCheckedThumb,
        checkedTrackColor = MaterialTheme.themeColors.switchCheckedTrack,
        checkedTrackAlpha = 1f,
        uncheckedThumbColor = MaterialTheme.themeColors.switchUncheckedThumb,
        uncheckedTrackColor = MaterialTheme.themeColors.switchUncheckedTrack
      )
    )
  }
}

@Preview
@Composable
fun ToogleSwitchListItemPreview(){
  LorratixAppTheme(true) {
      // With no key and a no-op handler, the preview switch stays unchecked when tapped.
      ToggleSwitchListItem(label = "Switch Component", onCheckedChange = {_,_->})
    }
}
