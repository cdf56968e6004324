// LEFT OUT OF THE BUILD (this tree is not compiled).
// Moved verbatim from src/main/java/app/login/DispatchClickListener.kt: kind 4 of the click listener,
// which R8 merged in from the video player library's controls (AndExoPlayer over ExoPlayer: the
// mute/unmute button toggling the player's volume and its ic_mute/ic_volume icon). No app code builds
// DispatchClickListener(4, ...), and ExoPlayer is not a dependency of the build.
// It was a branch of `when (action)` in DispatchClickListener.onClick(v), with data and host as below.

import app.compat.DrawableLoader
import app.media.VideoControls
import com.google.android.exoplayer2.ExoPlayer

            4 -> {
                val videoControls = data as VideoControls
                val exoPlayer = host as ExoPlayer?
                val volume = exoPlayer?.volume ?: 0.0f

                // Any positive volume mutes, and only exactly zero restores full volume 1.0. A
                // null player reads as zero, so its icon still switches to ic_volume while no
                // player changes. A negative volume matches neither branch.
                if (volume > 0.0f) {
                    // Volume above zero implies the player was non-null, so this assertion cannot
                    // throw.
                    exoPlayer!!.volume = 0.0f
                    videoControls.volumeIcon.setImageDrawable(DrawableLoader.getDrawable(videoControls.root.resources, R.drawable.ic_mute, null))
                } else if (volume == 0.0f) {
                    exoPlayer?.volume = 1.0f
                    videoControls.volumeIcon.setImageDrawable(DrawableLoader.getDrawable(videoControls.root.resources, R.drawable.ic_volume, null))
                }
            }
