// Library-internal members moved out of app.ui.callbacks.CallbackDispatcher
// (src/main/java/app/ui/callbacks/CallbackDispatcher.kt). Not compiled.
// The class header also implemented SuccessListener, SuccessCallback, CodecScoreProvider and
// TrackInfoFactory for these members; they were dropped from it (it keeps OnSubscribe = Rx
// ObservableOnSubscribe, whose subscribe() is the app's: the TasksSearchFragment search box).
// Libraries and why they cannot compile against a public API:
// - onSuccess kind 0: CleverTap SDK PushProviders (pending/enabled push types, FcmPushProvider.pushType);
//   reads PushProviders' private fields through a misnamed holder (CertificateInfoBinding).
//   onSuccess else: an R8/kotlinc SAM bridge that forwards to a Kotlin function; it has no caller in
//   the source and shares the onSuccess listener interfaces with kind 0 (a Task success listener;
//   which library's interface is not known), so it moved with them.
// - create: media3 (ExoPlayer) DefaultTrackSelector internals (track-info factory building TrackCandidate
//   lists with Guava's ImmutableList builder under renamed names).
// - getScore: media3 MediaCodecUtil internals (codec score provider; androidx.media3.common.b_2 = Format,
//   obfuscated field n = sampleMimeType, CodecInfo/CodecUtil = MediaCodecInfo/MediaCodecUtil internals).
package app.ui.callbacks

import app.binding.CertificateInfoBinding
import app.codec.CodecInfo
import app.codec.CodecScoreProvider
import app.codec.CodecUtil
import app.collect.ArrayUtils
import app.collect.ListBuilder
import app.collect.StringList
import app.events.SuccessCallback
import app.listeners.SuccessListener
import app.media.ConnectivityLogTags
import app.trackselection.PlayerConfig
import app.trackselection.TrackCandidate
import app.trackselection.TrackInfoFactory
import com.clevertap.android.sdk.pushnotification.fcm.FcmPushProvider
import java.util.ArrayList

// members of class CallbackDispatcher(private val target: Any, private val kind: Int):

    override fun onSuccess(value: Any?) {
        when (kind) {
            0 -> {
                val binding = target as CertificateInfoBinding
                // Enabled push types are appended to the pending list, then each provider's
                // pushType is removed; remove drops only the first match, so duplicates stay.
                val list = binding.pendingPushTypes as ArrayList<Any?>
                list.addAll(binding.enabledPushTypes as ArrayList<Any?>)
                for (it in binding.pushProviders as ArrayList<FcmPushProvider>) {
                    list.remove(it.pushType)
                }
            }
            else -> (target as (Any?) -> Unit)(value)
        }
    }

    override fun create(index: Int, trackGroup: ConnectivityLogTags, tracks: IntArray): StringList? {
        val builder: ListBuilder = ArrayUtils.builder()
        for (i in 0 until trackGroup.length) {
            // One candidate per track in the group; tracks needs at least trackGroup.length
            // entries or indexing throws.
            builder.add(TrackCandidate(index, trackGroup, i, target as PlayerConfig, tracks[i]))
        }
        return builder.build()
    }

    override fun getScore(codec: Any?): Int {
        val codecInfo = codec as CodecInfo
        val format = target as androidx.media3.common.b_2
        val mimeType = codecInfo.mimeType
        // A codec matches on the format's own MIME type or CodecUtil's alternative; it scores 1
        // only if it also reports support, otherwise 0.
        val matches = mimeType == format.n || mimeType == CodecUtil.alternativeMimeType(format)
        return if (matches && codecInfo.isFormatSupported(format, false)) 1 else 0
    }
