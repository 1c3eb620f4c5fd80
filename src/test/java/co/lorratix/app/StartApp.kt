package co.lorratix.app

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import co.lorratix.app.shared.MainActivity
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/**
 * The start command's host part (build/start.sh): Robolectric creates LorratixFeedApplication from
 * the manifest, this launches MainActivity with the intent given by -Dlorratix.start (a route for
 * action_navigate, or a deep link URL), lets the main looper run, prints what the screen shows and
 * writes target/screen.png. Its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        val start = System.getProperty("lorratix.start").orEmpty()
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        when {
            start.contains("://") -> intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(start))
            start.isNotEmpty() -> intent.setAction("action_navigate").putExtra("route", start)
        }
        ActivityScenario.launch<MainActivity>(intent).use {
            repeat(20) {
                ShadowLooper.idleMainLooper()
                compose.waitForIdle()
            }
            println(compose.onRoot(useUnmergedTree = true).printToString(maxDepth = 100))
            val file = File(System.getProperty("lorratix.screenshot", "target/screen.png"))
            file.outputStream().use { out ->
                compose.onRoot().captureToImage().asAndroidBitmap().compress(Bitmap.CompressFormat.PNG, 100, out)
            }
            println("Screenshot: ${file.absolutePath}")
        }
    }
}
