/*
 * Turns system volume-change broadcasts into callbacks carrying the stream type, its current
 * volume and its maximum, both read from AudioManager. register must be called to start receiving
 * and unregister to stop; unregister swallows any exception, so calling it when not registered
 * does not throw.
 */
package io.video.app.extensions.volume

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager

class VolumeChangeObserver(
    private val context: Context,
    private val onVolumeChanged: (streamType: Int, volume: Int, maxVolume: Int) -> Unit
) {
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(ctx: Context, intent: Intent) {
            if (intent.action == "android.media.VOLUME_CHANGED_ACTION") {
                val stream = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1)
                // -1 is the default for a missing stream extra; such broadcasts are ignored.
                if (stream != -1) {
                    val vol = audioManager.getStreamVolume(stream)
                    val max = audioManager.getStreamMaxVolume(stream)
                    onVolumeChanged(stream, vol, max) // 回调音量值
                }
            }
        }
    }

    fun register() {
        context.registerReceiver(receiver, IntentFilter("android.media.VOLUME_CHANGED_ACTION"))
    }

    fun unregister() {
        try {
            context.unregisterReceiver(receiver)
        } catch (_: Exception) {
        }
    }
}
