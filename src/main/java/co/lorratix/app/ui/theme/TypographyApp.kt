/*
 * Defines the handset text styles that LorratixAppTheme passes to MaterialTheme, chosen by its
 * darkTheme flag; TypographyDrive derives its larger drive-mode styles from these.
 */
package co.lorratix.app.ui.theme

import androidx.compose.material.Typography
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

object TypographyApp {

    /**
     * Only body1 is set here; every other style keeps the Material Typography default.
     */
    val light = Typography(
        body1 = TextStyle(
            fontFamily = FontFamily.Default,
            fontWeight = FontWeight.Normal,
            fontSize = 16.sp,
            color = Color.White
        )
    )

    val dark = Typography(
        body1 = TextStyle(
            fontFamily = FontFamily.Default,
            fontWeight = FontWeight.Normal,
            fontSize = 16.sp,
            color = Color.White
        )
    )

}
