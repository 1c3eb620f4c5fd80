package co.lorratix.app.features.messages.presentation.create

import android.app.KeyguardManager
import android.content.Context
import android.os.Bundle
import androidx.activity.compose.setContent
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CreateMessageActivity : Hilt_CreateMessageActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the lock-screen flags are set before the window shows.
        showWhenLockedAndTurnScreenOn()
        super.onCreate(savedInstanceState)
        setContent {
            CreateMessageScreen(onBack = { finish() })
        }
    }

    private fun showWhenLockedAndTurnScreenOn() {
        setShowWhenLocked(true)
        setTurnScreenOn(true)
        val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        // Null callback, so whether the keyguard is actually dismissed is never checked.
        keyguardManager.requestDismissKeyguard(this, null)
    }
}
