// LEFT OUT OF THE BUILD (this tree is not compiled).
// Moved verbatim from src/main/java/app/melvitia/ItemClickListener.kt: the last branch of the
// click listener, which R8 merged in from a video player library's track selection dialog
// (ExoPlayer/media3 UI: applying a track override to the player's config and dismissing the
// dialog). It uses that library's internal classes (app.engine.PlayerImpl, app.config.PlayerConfig*,
// app.player.Track*, app.playback.AbstractPlayerHandle, app.review.*, app.collect.ArrayUtils) with no
// public counterpart; no app code builds it. The app's branch 0 (absence reason picked) stays.
package app.melvitia

import app.collect.ArrayUtils
import app.config.PlayerConfig
import app.config.PlayerConfigBuilder
import app.engine.PlayerImpl
import app.playback.AbstractPlayerHandle
import app.player.TrackGroupInfo
import app.player.TrackOverride
import app.review.ExperienceView
import app.review.ReviewDialogHolder

        when (branch) {
            else -> {
                val dialogAdapter = adapter as ReviewDialogHolder
                val player = item as AbstractPlayerHandle
                // 29: command allowing track selection changes
                if (player.isCommandAvailable(29)) {
                    val playerImpl = player as PlayerImpl
                    val config = playerImpl.currentConfig()
                    // Building from the current config keeps the other settings, and the override
                    // selects only this track's index in its group.
                    val builder = PlayerConfigBuilder(config)
                    val track = target as ExperienceView
                    val indices = ArrayUtils.of(track.index)
                    val group = extra as TrackGroupInfo
                    builder.addOverride(TrackOverride(group, indices))
                    builder.enableTrackType(track.groupInfo.group.type)
                    playerImpl.applyConfig(PlayerConfig(builder))
                    dialogAdapter.onTrackSelection(track.selection)
                    // The dialog closes only after the config is applied and the selection
                    // reported.
                    dialogAdapter.owner.dialog.dismiss()
                }
                return
            }
        }
