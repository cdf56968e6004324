package app.ui.callbacks

import androidx.appcompat.widget.AppCompatEditText
import app.binding.CertificateInfoBinding
import app.codec.CodecInfo
import app.codec.CodecScoreProvider
import app.codec.CodecUtil
import app.collect.ArrayUtils
import app.collect.ListBuilder
import app.collect.StringList
import app.emitter.Emitter
import app.events.SuccessCallback
import app.listeners.SuccessListener
import app.media.ConnectivityLogTags
import app.reactive.OnSubscribe
import app.tasks.search.TasksSearchFragment
import app.text.watch.TextChangeWatcher
import app.trackselection.PlayerConfig
import app.trackselection.TrackCandidate
import app.trackselection.TrackInfoFactory
import com.clevertap.android.sdk.pushnotification.fcm.FcmPushProvider
import java.util.ArrayList

/**
 * kind only selects the onSuccess branch; every other callback casts target to its own type, so a
 * wrong target throws ClassCastException.
 */
class CallbackDispatcher(private val target: Any, private val kind: Int) :
    SuccessListener, SuccessCallback, CodecScoreProvider, TrackInfoFactory, OnSubscribe {

    override fun subscribe(subscriber: Emitter?) {
        val fragment = target as TasksSearchFragment
        // Throws if the fragment's binding is null.
        val binding = fragment.binding!!
        (binding.retryScheduler as AppCompatEditText).addTextChangedListener(TextChangeWatcher(subscriber, 1))
    }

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
}
