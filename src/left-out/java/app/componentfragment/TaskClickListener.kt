// LEFT OUT OF THE BUILD (this tree is not compiled).
// Moved verbatim from src/main/java/app/componentfragment/TaskClickListener.kt: kinds 1 to 5 of the
// click listener, which R8 merged in from a video player library's controls (ExoPlayer/media3 UI:
// the settings dialog's quality/speed options, its popup rows, and a loading animation). They use
// that library's internal classes (controls.*, engine.PlayerImpl, playback.PlayerCapabilities,
// settings.PlayerConfig*), which have no public-API counterpart; no app code builds these kinds.
package app.componentfragment

import controls.LoadingAnimator
import controls.OptionViewHolder
import controls.QuestionnaireHost
import controls.ReviewDialogHolder
import engine.PlayerImpl
import playback.PlayerCapabilities
import settings.PlayerConfig
import settings.PlayerConfigBuilder

        when (kind) {
            1 -> QuestionnaireHost.onConfirm(target as QuestionnaireHost)
            2 -> {
                val target = (target as ReviewDialogHolder).host
                val player = target.player
                // The config change needs a player that reports capability 29. Otherwise the click
                // does nothing and the dialog stays open.
                if (player != null && (player as PlayerCapabilities).supports(29)) {
                    val config = (target.player as PlayerImpl).config()
                    val currentPlayer = target.player
                    // The builder starts from the current config, so only mode and quality change
                    // and every other setting carries over.
                    val builder = PlayerConfigBuilder(config)
                    builder.setMode(1)
                    builder.setQuality(1)
                    val newConfig = PlayerConfig(builder)
                    (currentPlayer as PlayerImpl).setConfig(newConfig)
                    val label = target.resources.getString(2132017456)
                    // Rewrites the label of option 1 so the dialog shows the newly applied
                    // setting.
                    target.options.values[1] = label
                    target.dialog.dismiss()
                }
            }
            3 -> {
                val target = target as OptionViewHolder
                val position = target.bindingAdapterPosition
                val host = target.host
                val anchor = host.anchor
                // Rows 0 and 1 open their popups at the same anchor. Any other position dismisses
                // the dialog, including NO_POSITION (-1) from a holder that is no longer bound.
                if (position == 0) {
                    host.showPopup(host.firstPopup, anchor)
                } else if (position == 1) {
                    host.showPopup(host.secondPopup, anchor)
                } else {
                    host.dialog.dismiss()
                }
            }
            4 -> {
                val target = (target as ReviewDialogHolder).host
                val player = target.player
                // Same guard as kind 2. Here mode and offset change, not quality, and no option
                // label is rewritten.
                if (player != null && (player as PlayerCapabilities).supports(29)) {
                    val config = (target.player as PlayerImpl).config()
                    val currentPlayer = target.player
                    val builder = PlayerConfigBuilder(config)
                    builder.setMode(3)
                    builder.offset = -3
                    val newConfig = PlayerConfig(builder)
                    (currentPlayer as PlayerImpl).setConfig(newConfig)
                    target.dialog.dismiss()
                }
            }
            5 -> {
                val target = target as LoadingAnimator
                // Resetting first means only the animation for the clicked view runs. A click from
                // any other id just resets.
                target.reset()
                if (view.id == 2131362368) target.firstAnim.start() else if (
                    view.id == 2131362367
                )
                    target.secondAnim.start()
            }
        }
