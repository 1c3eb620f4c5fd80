/*
 * Shows three boxes stacked at the top-start of a column, each with a 1dp magenta border that
 * follows RoundedLowerCorner at its default 6dp corner size, so the same corners can be seen on a
 * square and on two wide boxes.
 */
package co.lorratix.app.core.components.custom_shapes

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun CustomShapeLowerRoundedCornerPreview(){
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = androidx.compose.ui.Alignment.Start
    ){
        // Padding comes after size, so the border traces the inner 48 by 48dp area (64 minus 8 on
        // each side).
        Box(
            modifier = Modifier
                .size(64.dp)
                .padding(8.dp)
                .border(
                    1.dp,
                    color = Color.Magenta,
                    shape = CustomShapes.RoundedLowerCorner()
                )
        )
        // Inside the padding this is 112 by 16dp, so each arc starts 6dp above the bottom and only
        // 10dp of each side is straight.
        Box(
            modifier = Modifier
                .size(width = 128.dp, height = 32.dp)
                .padding(8.dp)
                .border(
                    1.dp,
                    color = Color.Magenta,
                    shape = CustomShapes.RoundedLowerCorner()
                )
        )
        // This box is 112 by 48dp inside, so its corners keep the same 6dp radius along taller
        // sides.
        Box(
            modifier = Modifier
                .size(width = 128.dp, height = 64.dp)
                .padding(8.dp)
                .border(
                    1.dp,
                    color = Color.Magenta,
                    shape = CustomShapes.RoundedLowerCorner()
                )
        )
    }
}
