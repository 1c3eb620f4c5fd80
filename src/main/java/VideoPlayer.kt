/*
 * Plays a video stored as a raw resource in an endless loop inside a Compose screen and reports
 * buffering to the caller. One player is built, prepared and started inside remember, shown
 * through an embedded PlayerView, and released when the composable leaves composition. A listener
 * forwards loading changes and sets the same item again if loading stops while the player is idle.
 */
import android.content.Context
import android.net.Uri

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView

@Composable
fun VideoPlayerScreen(rawResourceId: Int, onIsLoading: (isLoading: Boolean) -> Unit) {
    val context = LocalContext.current
    // remember has no keys, so a later rawResourceId or onIsLoading is ignored: the player and its
    // listener keep the values from the first composition.
    val player = remember {
        val exoPlayer = SimpleExoPlayer.Builder(context).build()
        val mediaItem = getMediaItemFromRaw(context, rawResourceId)
        exoPlayer.setMediaItem(mediaItem)
        exoPlayer.repeatMode = Player.REPEAT_MODE_ONE
        exoPlayer.prepare()
        exoPlayer.playWhenReady = true

        exoPlayer.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                onIsLoading(false)
            }

            override fun onIsLoadingChanged(isLoading: Boolean) {
                // Loading is reported only while not playing; for example, isLoading true with
                // isPlaying true sends false, so buffering ahead during playback is not reported.
                onIsLoading(isLoading && !exoPlayer.isPlaying)
                // If loading stops while the player is idle, the same item is set again and playback
                // restarts.
                if (!isLoading && exoPlayer.playbackState == Player.STATE_IDLE) {
                    exoPlayer.setMediaItem(mediaItem)
                    exoPlayer.prepare()
                    exoPlayer.play()
                }
            }
        })

        exoPlayer
    }

    Box(modifier = Modifier.fillMaxSize()) {
        AndroidView(factory = { ctx ->
            PlayerView(ctx).apply {
                setPlayer(player)
            }
        }, modifier = Modifier.fillMaxSize())
    }

    DisposableEffect(Unit) {
        onDispose {
            // Runs when the composable leaves composition; the player cannot be used after
            // release.
            player.release()
        }
    }
}

fun getMediaItemFromRaw(context: Context, rawResourceId: Int): MediaItem {
    return MediaItem.fromUri(Uri.parse("android.resource://${context.packageName}/${rawResourceId}"))
}
