/*
 * Shows the string extras of the launching intent as a message form that can appear over the lock
 * screen. The activity sets lock-screen and screen-on behaviour and asks the keyguard to dismiss,
 * then hosts CreateMessageScreen with its own finish as the dismiss action. The composable reaches
 * the hosting activity through LocalContext, logs the intent and every extra, and fills five text
 * fields from them. Its two buttons either close the activity or start a voice command activity.
 */
package co.lorratix.app.features.messages.presentation.create

import android.app.KeyguardManager
import android.content.Context
import android.os.Bundle
import androidx.activity.compose.setContent
import dagger.hilt.android.AndroidEntryPoint
import android.content.Intent
import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import co.lorratix.app.core.findActivity

@AndroidEntryPoint
class CreateMessageActivity : Hilt_CreateMessageActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window behaviour is set before super.onCreate and setContent, so it applies before any
        // content is shown.
        showWhenLockedAndTurnScreenOn()
        super.onCreate(savedInstanceState)
        setContent {
            CreateMessageScreen(finish = { finish() })
        }
    }

    private fun showWhenLockedAndTurnScreenOn() {
        setShowWhenLocked(true)
        setTurnScreenOn(true)
        val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        // A null callback means the activity is not told whether the keyguard was dismissed or the
        // request was cancelled.
        keyguardManager.requestDismissKeyguard(this, null)
    }
}

@Composable fun CreateMessageScreen(finish: () -> Unit = {}) {
  val context = LocalContext.current
  // When no activity is found, intent is null and every field below falls back to an empty string.
  val activity = context.findActivity()
  val intent = activity?.intent
  // A null intent logs as the text "null" rather than throwing.
  Log.d("CreateMessageActivity", intent.toString())
  intent?.extras?.let { extras ->
    for (key in extras.keySet()) {
      Log.d("CreateMessageActivity", "$key: ${extras.get(key)}")
    }
  }

  // A missing extra, or one that is not a String, gives an empty string.
  val name = intent?.extras?.getString("name") ?: ""
  val text = intent?.extras?.getString("text") ?: ""
  val email = intent?.extras?.getString("email") ?: ""
  val disambiguatingDescription: String =
    intent?.extras?.getString("disambiguatingDescription") ?: ""
  val telephone = intent?.extras?.getString("telephone") ?: ""

  val modifier = Modifier.fillMaxWidth()

  Column(
    modifier = Modifier.fillMaxWidth().padding(16.dp),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    Text(text = "Name", modifier = modifier)
    // The change handler ignores input, so each field keeps showing the intent's value and typing
    // has no effect.
    TextField(value = name, onValueChange = {}, modifier = modifier)
    Text(text = "Text", modifier = modifier)
    TextField(value = text, onValueChange = {}, modifier = modifier)
    Text(text = "Email", modifier = modifier)
    TextField(value = email, onValueChange = {}, modifier = modifier)
    Text(text = "Disambiguating description", modifier = modifier)
    TextField(value = disambiguatingDescription, onValueChange = {}, modifier = modifier)
    Text(text = "Telephone", modifier = modifier)
    TextField(value = telephone, onValueChange = {}, modifier = modifier)
    Row(
      modifier = modifier.padding(vertical = 8.dp),
      horizontalArrangement = Arrangement.SpaceBetween,
      verticalAlignment = Alignment.Top,
    ) {
      // remember keyed on finish keeps one click lambda across recompositions until a different
      // finish is passed.
      Button(onClick = remember(finish) { { finish() } }) { Text("Dismiss") }
      // This starts the voice command activity from the composable's context and leaves this
      // activity open.
      Button(
        onClick = {
          ContextCompat.startActivity(context, Intent("android.intent.action.VOICE_COMMAND"), null)
        }
      ) { Text("Next") }
    }
  }
}
