/*
 * Builds drive-mode typography by scaling TypographyApp styles by 1.5.
 */
package co.lorratix.app.ui.theme

import androidx.compose.material.Typography

object TypographyDrive {
    /**
     * body1 grows from 16 to 24 sp and keeps its white color; h6 grows from the default 20 to 30
     * sp. Other styles are plain Typography defaults, not copies of TypographyApp.
     */
    val light = Typography(
        body1 = TypographyApp.light.body1.copy(
            fontSize = TypographyApp.light.body1.fontSize * 1.5
        ),
        h6 = TypographyApp.light.h6.copy(
            fontSize = TypographyApp.light.h6.fontSize * 1.5
        )
    )
    val dark = Typography(
        body1 = TypographyApp.dark.body1.copy(
            fontSize = TypographyApp.dark.body1.fontSize * 1.5
        ),
        h6 = TypographyApp.dark.h6.copy(
            fontSize = TypographyApp.dark.h6.fontSize * 1.5
        )
    )
}
