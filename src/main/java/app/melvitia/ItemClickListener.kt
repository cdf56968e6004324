package app.melvitia

import android.view.View
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.recyclerview.widget.RecyclerView
import app.core.TaggedHolder
import app.collect.ArrayUtils
import app.config.PlayerConfig
import app.config.PlayerConfigBuilder
import app.engine.PlayerImpl
import app.model.reason.ReasonView2
import app.playback.AbstractPlayerHandle
import app.player.TrackGroupInfo
import app.player.TrackOverride
import app.review.ExperienceView
import app.review.ReviewDialogHolder

/**
 * One listener type serves two lists. Branch 0 handles a reason row of JobRadioAdapter, and any
 * other branch a track row of ReviewDialogHolder. adapter, item, extra and target are cast per
 * branch, so mismatched types throw ClassCastException.
 */
class ItemClickListener(
    val adapter: RecyclerView.Adapter<*>,
    val item: Any,
    val extra: Any,
    val target: Any,
    val branch: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (branch) {
            0 -> {
                val radioAdapter = adapter as JobRadioAdapter
                val binding = extra as TaggedHolder
                val holder = target as JobViewHolder
                // Each click inserts at the front, so items[0] is the latest id and the list
                // grows, repeats included.
                radioAdapter.items.add(0, (item as ReasonView2).id)
                // The listener runs before selectedPosition changes, so it sees the new id in
                // items[0] but the previous position.
                radioAdapter.onSelectListener?.invoke()
                (binding.radioButton as AppCompatRadioButton).isChecked = true
                // The clicked row is checked directly, and only the old row is rebound to clear
                // its check. Clicking the same row again skips the notify.
                if (radioAdapter.selectedPosition != holder.absoluteAdapterPosition) {
                    radioAdapter.notifyItemChanged(radioAdapter.selectedPosition)
                    radioAdapter.selectedPosition = holder.absoluteAdapterPosition
                }
                return
            }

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
    }
}
