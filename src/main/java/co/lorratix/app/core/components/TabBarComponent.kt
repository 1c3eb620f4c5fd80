/*
 * Draws a centered, single-row tab bar in which the tab whose label equals the current value of
 * selectedTabLabelState is filled dark, and the other tabs are transparent. Each label becomes a
 * selectable box that passes its own label to onClick. The caller owns the selection state and
 * must update it for the highlight to move. The first and last tabs get rounded outer corners so
 * the row reads as one pill-shaped control, and an optional composable is drawn before the
 * selected label.
 */
package co.lorratix.app.core.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.AbsoluteRoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import co.lorratix.app.ui.theme.LorratixAppTheme

/**
 * A tab bar component
 *
 * @param tabLabels list of tab titles
 * @param onClick callback invoked on tab click
 * @param modifier modifier to apply
 * @param selectedTabPrefix composable function to draw before selected tab label
 */
@Composable
fun TabBarComponent(
    modifier: Modifier = Modifier,
    tabLabels: List<String>,
    selectedTabLabelState: State<String>,
    onClick: (String) -> Unit = {},
    selectedTabPrefix: (@Composable () -> Unit)? = null
) {
    // selectableGroup marks the tabs as one choice group for accessibility, while fillMaxWidth
    // with Center arrangement keeps the tabs together in the middle of the row.
    Row(
        modifier
            .fillMaxWidth()
            .selectableGroup(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
    ) {
        // Rounds the outer corners of the first and last tabs
        fun roundEnd(index: Int, distance: Dp = 100.dp): Shape {
            // Index 0 is tested first, so a single tab is rounded only on the left. With three
            // tabs, index 0 is rounded left, index 2 right and index 1 stays square.
            return when (index) {
                0 -> AbsoluteRoundedCornerShape(topLeft = distance, bottomLeft = distance)
                tabLabels.size - 1 -> AbsoluteRoundedCornerShape(topRight = distance, bottomRight = distance)
                else -> RectangleShape
            }
        }

        // An empty list draws an empty row. Reading the state's value here recomposes the bar when
        // the selection changes, and duplicate labels would all show as selected.
        tabLabels.forEachIndexed { index, tabLabel ->

            val selected = selectedTabLabelState.value == tabLabel
            // The same shape feeds both background and border so that the fill and the outline
            // line up.
            val shape = roundEnd(index)

            // Background and border come before padding, so they span the full 32dp box while the
            // padding only insets the content.
            Box(
                Modifier
                    .testTag("tab_bar_button_${tabLabel}")
                    .selectable(
                        selected = selected,
                        enabled = true,
                        onClick = { onClick(tabLabel) }
                    )
                    .background(
                        shape = shape,
                        color = if (selected)
                            Color(0xFF2F3038)
                        else
                            Color.Transparent
                    )
                    .border(
                        width = 1.dp,
                        color = Color(0xFF899393),
                        shape = shape
                    )
                    .height(32.dp)
                    .padding(16.dp, 8.dp),
            ) {
                Row(
                    Modifier
                        .fillMaxHeight(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center,
                ) {
                    // The prefix appears only on the selected tab, and only when a prefix is
                    // supplied.
                    if (selected && selectedTabPrefix != null) {
                        Box(
                            Modifier.testTag("flags_new_message_form_tab_bar_selected_label_prefix")
                        ) { selectedTabPrefix() }
                        HorizontalSpacer()
                    }

                    Text(
                        tabLabel,
                        Modifier,
                        fontSize = 14.sp,
                        fontStyle = FontStyle.Normal,
                        lineHeight = 20.sp
                    )
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun TabBarComponentPreview() {
    LorratixAppTheme(darkTheme = true) {
    }
}
