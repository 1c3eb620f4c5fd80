package co.lorratix.app

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLooper

/**
 * The start command's host part (build/start.sh): Robolectric creates LorratixFeedApplication from
 * the manifest, this launches MainActivity with the intent given by -Dlorratix.start (a route for
 * action_navigate, or a deep link URL), lets the main looper run, prints what the screen shows and
 * writes a PNG screenshot. Its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON) // created after AppHost's servers, so it reads the Sentry DSN
class StartApp {
    private val host = AppHost()
    private val compose = createEmptyComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(host).around(compose)

    @Test
    fun start() {
        host.launch(System.getProperty("lorratix.start").orEmpty()).use { scenario ->
            repeat(30) {
                ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
                compose.waitForIdle()
            }
            println(compose.onRoot(useUnmergedTree = true).printToString(maxDepth = 100))
            val file = File(System.getProperty("lorratix.screenshot", "target/screen.png"))
            scenario.onActivity { activity ->
                val view = activity.window.decorView
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                view.draw(Canvas(bitmap))
                file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
            println("Screenshot: ${file.absolutePath}")
        }
    }
}
