package co.lorratix.app.shared

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the app's activities. AppCompat applies the night mode that LorratixFeedApplication
 * forces.
 */
abstract class BaseActivity : AppCompatActivity()
