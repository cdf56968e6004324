/*
 * Library-internal branch moved out of app.inject.ActionClickListener (src/main/java), verbatim:
 * kind 1 is media3 PlayerControlView's playback-speed list (PlaybackSpeedAdapter: its float speeds,
 * selected position and the speed popup), which R8 merged with the app's JobRadioAdapter. It calls
 * PlayerControlView internals (setPlaybackSpeed, the settings popup window) that have no public API,
 * and the app never builds this kind. Not compiled.
 */
package app.inject

import app.melvitia.JobRadioAdapter
import app.player.PlayerControls

            1 -> {
                val adapter = obj as JobRadioAdapter
                val listener = adapter.onSelectListener as PlayerControls
                // Tapping the row that is already selected keeps the speed, but the popup is
                // dismissed either way.
                if (type1 != adapter.selectedPosition) PlayerControls.setSpeed(listener, (adapter.items as FloatArray)[type1])
                listener.popup.dismiss()
            }
