/*
 * Renders a debug screen that prints the hosting activity's launch intent action to standard
 * output, then shows two buttons that each fire an action-only voice intent through
 * ContextCompat.startActivity, above a LocationMap.
 */
package co.lorratix.app.shared.features.development

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import co.lorratix.app.core.findActivity
import co.lorratix.app.features.location.LocationMap

@Composable
fun DevelopmentScreen() {
    val context = LocalContext.current
    val activity = context.findActivity()

    // Safe calls make a null activity give a null intent, so the print shows null instead of
    // throwing.
    val intent = activity?.intent
    // This runs on every composition of the function, not once per launch, so the same action can
    // be printed repeatedly.
    println("intent?.action = ${intent?.action}")

    // Log when the screen was opened with the CREATE_THING action
    if (intent?.action == "actions.intent.CREATE_THING") {
        println("Got CREATE_THING intent ${intent?.data}")
    }

    // These local helpers are recreated on each composition; their intents carry only an action,
    // so the system picks the handling activity.
    fun startGoogleAssistantVoiceCommand(context: Context) {
        val voiceCommandIntent = Intent("android.intent.action.VOICE_COMMAND")
        ContextCompat.startActivity(context, voiceCommandIntent, null)
    }

    fun startGoogleAssistantVoiceAssist(context: Context) {
        val voiceCommandIntent = Intent("android.intent.action.VOICE_ASSIST")
        ContextCompat.startActivity(context, voiceCommandIntent, null)
    }

    Scaffold { paddingValues ->
        Column(
            modifier = Modifier.padding(paddingValues),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Button(
                onClick = {
                    startGoogleAssistantVoiceCommand(context)
                },
                modifier = Modifier.padding(paddingValues)
            ) {
                Text(text = "Start Google Assistant VOICE_COMMAND")
            }

            Button(
                onClick = {
                    startGoogleAssistantVoiceAssist(context)
                },
                modifier = Modifier.padding(paddingValues)
            ) {
                Text(text = "Start Google Assistant VOICE_ASSIST")
            }

            // The map is placed below the two buttons in the top-aligned column.
            LocationMap()
        }
    }
}
