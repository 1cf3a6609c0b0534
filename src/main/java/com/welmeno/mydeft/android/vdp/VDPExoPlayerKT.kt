/*
 * Plays one video address in an ExoPlayer view. onCreate builds and starts the player, and
 * onDestroy releases it.
 */
package com.welmeno.mydeft.android.vdp

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.welmeno.mydeft.android.R
import com.welmeno.mydeft.android.databinding.ActivityVdpexoPlayerKtBinding

/** Plays the video whose address comes in the extra "video" (an offer's video, OfferViewActivity). */
class VDPExoPlayerKT : AppCompatActivity() {

    private lateinit var binding: ActivityVdpexoPlayerKtBinding
    private var player: SimpleExoPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_vdpexo_player_kt)
        // finish() returns Unit, so onCreate ends here without a player when the extra is missing.
        val video = intent.getStringExtra("video") ?: return finish()
        player = SimpleExoPlayer.Builder(this).build().also {
            binding.idExoPlayerVIew.player = it
            it.setMediaItem(MediaItem.fromUri(video))
            it.prepare()
            // playWhenReady starts playback as soon as prepare has buffered enough.
            it.playWhenReady = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releasing frees the decoders and network resources, and setting the field to null keeps
        // a released player from being used again.
        player?.release()
        player = null
    }
}
