/*
 * Builds full-width heading rows with a text label at the start and optional trailing content,
 * centred vertically. HeadingRow takes its style and colour as arguments. SectionHeadingRow and
 * ScreenHeadingRow read h5 typography and themeColors.onBackground from MaterialTheme, so they
 * must run inside a theme such as LorratixAppTheme.
 */
package co.lorratix.app.core.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import co.lorratix.app.core.R
import co.lorratix.app.ui.theme.LorratixAppTheme
import co.lorratix.app.ui.theme.themeColors

/**
 * fillMaxWidth is chained after the caller's modifier, so the row always spans its parent.
 * SpaceBetween then pushes any additional content to the trailing edge.
 */
@Composable
fun HeadingRow(
    text: String,
    style: TextStyle,
    color: Color,
    modifier: Modifier = Modifier,
    additional: @Composable (() -> Unit)? = null
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            color = color,
            style = style
        )
        // When additional is null, nothing is drawn here and the row holds only the text.
        additional?.invoke()
    }
}

@Preview
@Composable
fun SectionHeadingRowPreview() {
    // The previews pass true to LorratixAppTheme.
    LorratixAppTheme(true) {
        SectionHeadingRow(
            text = "Location",
            modifier = Modifier.clickable(onClick = {}),
            additional = {
                Icon(
                    painterResource(id = R.drawable.ic_arrow_outward),
                    tint = MaterialTheme.themeColors.onBackground,
                    contentDescription = null
                )
            }
        )
    }
}

/**
 * Passes modifier and additional through, so callers can make the whole row clickable and add a
 * trailing icon, as the preview does.
 */
@Composable
fun SectionHeadingRow(
    text: String,
    modifier: Modifier = Modifier,
    additional: @Composable (() -> Unit)? = null
) =
    HeadingRow(text, MaterialTheme.typography.h5, MaterialTheme.themeColors.onBackground, modifier, additional)

@Preview
@Composable
fun ScreenHeadingRowPreview() {
    LorratixAppTheme(true) {
        ScreenHeadingRow(
            text = "New Task"
        )
    }
}

/**
 * Accepts no modifier or trailing content, so it always renders a bare, full-width text row.
 */
@Composable
fun ScreenHeadingRow(text: String) =
    HeadingRow(text, MaterialTheme.typography.h5, MaterialTheme.themeColors.onBackground)
