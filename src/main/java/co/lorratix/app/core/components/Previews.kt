package co.lorratix.app.core.components

import androidx.compose.ui.tooling.preview.Preview

/** The app's usual component preview: on a background, in the dark mode the app runs in. */
@Preview(showBackground = true, uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES)
annotation class MyPreview

/** Marks code that coverage reports leave out, such as previews and plain wrappers. */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.CLASS)
annotation class ExcludeFromCoverage
