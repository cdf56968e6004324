package app.parcel

import android.app.PendingIntent
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.session.b_2

import androidx.fragment.app.A0_2
import androidx.media3.container.MdtaMetadataEntry
import androidx.media3.container.Mp4LocationData
import androidx.media3.container.Mp4TimestampData
import androidx.navigation.NavBackStackEntryState

import coil.memory.MemoryCache

import com.clevertap.android.sdk.displayunits.model.CleverTapDisplayUnitContent
import com.clevertap.android.sdk.inapp.CTInAppNotification
import com.clevertap.android.sdk.inapp.CTInAppNotificationButton
import com.clevertap.android.sdk.inapp.CTInAppNotificationMedia
import com.clevertap.android.sdk.inbox.CTInboxMessage
import com.clevertap.android.sdk.inbox.CTInboxMessageContent
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.ClientIdentity
import com.google.android.gms.internal.location.zzaa
import com.google.android.gms.internal.location.zzbf
import com.google.android.gms.internal.location.zzbh
import com.google.android.gms.internal.location.zzh
import com.google.android.gms.internal.location.zzj
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.zzw

import app.dialog.NotificationValue
import inbox.InboxMessageData

import io.jalroren.base.model.giftcards.CardPaymentInfoView
import io.jalroren.base.model.profile.EmployeeReviewView
import io.jalroren.base.model.profile.ExtraValuesView
import io.jalroren.base.model.profile.FavoriteJobView
import io.jalroren.base.model.profile.ProfileInfoView
import io.jalroren.base.model.profile.achievemnts.AchievementView
import io.jalroren.base.model.tasks.AssignedEmployeeView
import io.jalroren.base.model.tasks.BusinessImageView
import io.jalroren.base.model.tasks.BusinessReviewView
import io.jalroren.base.model.tasks.JobStatusView
import io.jalroren.base.model.tasks.MultiTaskTimeView
import io.jalroren.base.model.tasks.ReasonView
import io.jalroren.base.model.tasks.TaskDetailsView
import io.jalroren.base.model.tasks.TransactionView
import io.jalroren.utils.TaskStatus
import io.jalroren.utils.TransactionTypes

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * One creator serves many Parcelable types; `type` picks which one is built, and createFromParcel
 * and newArray must map each value to the same class. Every branch reads fields in the exact order
 * and with the exact widths they were written, so one missing or extra read shifts every later
 * field.
 */
class MultiTypeParcelCreator(@JvmField val type: Int) : Parcelable.Creator<Any> {
    /**
     * The reads inside each branch run in argument order, so the order of the arguments is the
     * wire order. Reordering them changes what is read from the parcel, even where the types still
     * compile.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): Any {
        // Values 0 to 28 each have a branch. Any other value, including a negative one, falls
        // through to TransactionView, here and in newArray.
        return when (type) {
            0 -> {
                val content = CleverTapDisplayUnitContent()
                content.H = parcel.readString()
                content.I = parcel.readString()
                content.E = parcel.readString()
                content.F = parcel.readString()
                content.C = parcel.readString()
                content.D = parcel.readString()
                content.A = parcel.readString()
                content.G = parcel.readString()
                content.e = parcel.readString()
                content.B = parcel.readString()
                content
            }

            1 -> {
                // On the wire the first int comes before the string, while the constructor takes
                // the string first. Keep these local reads in this order rather than inlining them
                // into the call.
                val first = parcel.readInt()
                val text = parcel.readString()
                val second = parcel.readInt()
                val third = parcel.readInt()
                val fourth = parcel.readInt()
                CardPaymentInfoView(text, first, second, third, fourth)
            }

            2 -> MdtaMetadataEntry(parcel)

            3 -> Mp4LocationData(parcel)

            4 -> Mp4TimestampData(parcel)

            5 -> {
                // E, Y, m0 and n0 are preset so they hold an empty list or false if the try block
                // below stops before assigning them.
                val message = CTInAppNotification()
                message.E = ArrayList()
                message.Y = ArrayList()
                message.m0 = false
                message.n0 = false
                // A JSONException ends the reads at the field that failed. The object is still
                // returned, with later fields left at their preset or default values.
                try {
                    message.P = parcel.readString()
                    message.F = parcel.readString()
                    message.Q = parcel.readValue(
                        NotificationValue::class.java.classLoader
                    ) as NotificationValue?
                    message.O = parcel.readString()
                    message.K = parcel.readByte().toInt() != 0
                    message.c0 = parcel.readByte().toInt() != 0
                    message.I = parcel.readByte().toInt() != 0
                    message.X = parcel.readInt()
                    message.h0 = parcel.readInt()
                    message.g0 = parcel.readInt()
                    // A primitive class reports a null class loader, so readValue falls back to
                    // its default loader here.
                    message.b0 = parcel.readValue(
                        Char::class.javaPrimitiveType!!.classLoader
                    ) as Char?
                    message.L = parcel.readInt()
                    message.M = parcel.readInt()
                    message.k0 = parcel.readInt()
                    message.l0 = parcel.readInt()
                    // Null flag byte: 0 means no string follows and the field is null. Any other
                    // value means a JSON string follows. A nonzero flag followed by a null string
                    // throws NullPointerException, which the JSONException handler does not catch.
                    val isObjectNull: Int = parcel.readByte().toInt()
                    message.V =
                        if (isObjectNull == 0) {
                            null
                        } else {
                            JSONObject(parcel.readString()!!)
                        }
                    message.J = parcel.readString()
                    val isLocalDataNull: Int =
                        parcel.readByte().toInt()
                    message.G =
                        if (isLocalDataNull == 0) {
                            null
                        } else {
                            JSONObject(parcel.readString()!!)
                        }
                    val isErrorMapNull: Int =
                        parcel.readByte().toInt()
                    message.B =
                        if (isErrorMapNull == 0) {
                            null
                        } else {
                            JSONObject(parcel.readString()!!)
                        }
                    message.i0 = parcel.readString()
                    message.e0 = parcel.readString()
                    message.f0 = parcel.readString()
                    message.C = parcel.readString()
                    message.Z = parcel.readString()
                    message.a0 = parcel.readString()
                    // A failure building either typed list is swallowed and reading goes on with
                    // N. When the call throws, the list keeps the empty value preset above.
                    try {
                        message.E = parcel.createTypedArrayList(
                            CTInAppNotificationButton.CREATOR,
                        )
                    } catch (unused: Throwable) {
                    }
                    try {
                        message.Y = parcel.createTypedArrayList(
                            CTInAppNotificationMedia.CREATOR,
                        )
                    } catch (unused2: Throwable) {
                    }
                    message.N = parcel.readByte().toInt() != 0
                    message.D = parcel.readInt()
                    message.T = parcel.readByte().toInt() != 0
                    message.H = parcel.readString()
                    message.U = parcel.readByte().toInt() != 0
                    message.S = parcel.readByte().toInt() != 0
                    message.R = parcel.readByte().toInt() != 0
                    message.m0 = parcel.readByte().toInt() != 0
                    message.n0 = parcel.readByte().toInt() != 0
                    message.W = parcel.readString()
                    message.A = parcel.readString()
                    message.d0 = parcel.readLong()
                } catch (unused3: JSONException) {
                }
                message
            }

            6 -> {
                val content = CTInAppNotificationButton()
                content.G = parcel.readString()
                content.H = parcel.readString()
                content.A = parcel.readString()
                content.e = parcel.readString()
                content.B = parcel.readString()
                content.C = parcel.readString()
                content.I = parcel.readString()
                content.J = parcel.readByte().toInt() != 0
                try {
                    // Same flag convention as in the in-app message: 0 gives null and consumes no
                    // string. A JSONException here is printed, and reading still continues with D.
                    val isObjectNull: Int = parcel.readByte().toInt()
                    content.E =
                        if (isObjectNull == 0) {
                            null
                        } else {
                            JSONObject(parcel.readString()!!)
                        }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                content.D = parcel.readString()
                // A null loader makes readHashMap use its default class loader for the map values.
                content.F = parcel.readHashMap(null)
                content
            }

            7 -> {
                val content = CTInAppNotificationMedia()
                content.C = parcel.readString()
                content.B = parcel.readString()
                content.A = parcel.readString()
                content.e = parcel.readInt()
                content
            }

            8 -> {
                // The loop runs while dataPosition is below the value returned by b_2.B0, so that
                // value bounds this record. b_2.d0 is then called with it once the loop ends.
                val start = b_2.B0(parcel)
                var status: Status? = null
                while (parcel.dataPosition() < start) {
                    // The low 16 bits of each header hold the field id.
                    val parcelHeader = parcel.readInt()
                    // Only field id 1 is kept. Every other id is handed to b_2.x0 with its header
                    // and is not read here.
                    if (parcelHeader.toChar() != '\u0001') {
                        b_2.x0(parcel, parcelHeader)
                        continue
                    }
                    // If id 1 appears more than once, the last occurrence wins. If it never
                    // appears, status stays null.
                    status = b_2.Y(parcel, parcelHeader, Status.CREATOR) as Status?
                }
                b_2.d0(parcel, start)
                zzaa(status)
            }

            9 -> {
                val start = b_2.B0(parcel)
                // The list starts at zzbf.K and the long at Long.MAX_VALUE, so a parcel that lacks
                // field 5 or 14 still yields those values.
                var within: List<ClientIdentity>? = zzbf.K
                var tag: String? = null
                var moduleId: String? = null
                var contextAttributionTag: String? = null
                var isFilterOutMockLocations = false
                var isAutoResetEnabled = false
                var isIgnoreModuleProviderEnabled = false
                var isIgnoreInfrequentLocations = false
                var isIgnoreGranularityDowngrade = false
                var deliverySource: LocationRequest? = null
                var isIgnoreLocationPermission = Long.MAX_VALUE
                while (parcel.dataPosition() < start) {
                    val parcelHeader = parcel.readInt()
                    when (parcelHeader.toChar()) {
                        '\u0001' -> {
                            deliverySource = b_2.Y(
                                parcel,
                                parcelHeader, LocationRequest.CREATOR
                            ) as LocationRequest?
                        }

                        '\u0005' -> {
                            within = b_2.b0(
                                parcel,
                                parcelHeader, ClientIdentity.CREATOR
                            ) as List<ClientIdentity>?
                        }

                        '\u0006' -> {
                            tag = b_2.Z(parcel, parcelHeader)
                        }

                        '\u0007' -> {
                            isFilterOutMockLocations = b_2.o0(parcel, parcelHeader)
                        }

                        '\b' -> {
                            isAutoResetEnabled = b_2.o0(parcel, parcelHeader)
                        }

                        '\t' -> {
                            isIgnoreModuleProviderEnabled = b_2.o0(parcel, parcelHeader)
                        }

                        '\n' -> {
                            moduleId = b_2.Z(parcel, parcelHeader)
                        }

                        '\u000b' -> {
                            isIgnoreInfrequentLocations = b_2.o0(parcel, parcelHeader)
                        }

                        '\u000c' -> {
                            isIgnoreGranularityDowngrade = b_2.o0(parcel, parcelHeader)
                        }

                        '\r' -> {
                            contextAttributionTag = b_2.Z(parcel, parcelHeader)
                        }

                        '\u000e' -> {
                            isIgnoreLocationPermission = b_2.u0(parcel, parcelHeader)
                        }

                        else -> {
                            // Ids 2, 3 and 4, and any id above 14, land here and go to b_2.x0.
                            b_2.x0(parcel, parcelHeader)
                        }
                    }
                }
                b_2.d0(parcel, start)
                // Arguments follow field id order: 1, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14.
                zzbf(
                    deliverySource, within, tag,
                    isFilterOutMockLocations, isAutoResetEnabled, isIgnoreModuleProviderEnabled,
                    moduleId, isIgnoreInfrequentLocations, isIgnoreGranularityDowngrade,
                    contextAttributionTag, isIgnoreLocationPermission
                )
            }

            10 -> {
                val start = b_2.B0(parcel)
                // This local `type` shadows the creator's own `type` property inside this branch.
                var type: Int = 0
                var source: zzbf? = null
                var token: IBinder? = null
                var listener: IBinder? = null
                var pendingIntent: PendingIntent? = null
                var permissionAttributionAction: IBinder? = null
                var str: String? = null
                while (parcel.dataPosition() < start) {
                    val parcelHeader = parcel.readInt()
                    when (parcelHeader.toChar()) {
                        '\u0001' -> {
                            type = b_2.t0(parcel, parcelHeader)
                        }

                        '\u0002' -> {
                            source = b_2.Y(
                                parcel,
                                parcelHeader, zzbf.CREATOR
                            ) as zzbf?
                        }

                        '\u0003' -> {
                            token = b_2.s0(parcel, parcelHeader)
                        }

                        '\u0004' -> {
                            pendingIntent = b_2.Y(
                                parcel,
                                parcelHeader, PendingIntent.CREATOR
                            ) as PendingIntent?
                        }

                        '\u0005' -> {
                            listener = b_2.s0(parcel, parcelHeader)
                        }

                        '\u0006' -> {
                            permissionAttributionAction = b_2.s0(parcel, parcelHeader)
                        }

                        '\b' -> {
                            str = b_2.Z(parcel, parcelHeader)
                        }

                        else -> {
                            // Id 7 and any id above 8 land here.
                            b_2.x0(parcel, parcelHeader)
                        }
                    }
                }
                b_2.d0(parcel, start)
                // The constructor takes listener (id 5) before pendingIntent (id 4); every other
                // argument follows id order.
                zzbh(
                    type,
                    source,
                    token,
                    listener,
                    pendingIntent,
                    permissionAttributionAction,
                    str
                )
            }

            11 -> {
                val start = b_2.B0(parcel)
                // Both start from zzh.D and zzh.C and change only when ids 1 or 2 are present.
                var result: zzw? = zzh.D
                var arrayList: List<ClientIdentity>? = zzh.C
                var tag: String? = null
                while (parcel.dataPosition() < start) {
                    val next = parcel.readInt()
                    when (next.toChar()) {
                        '\u0001' -> {
                            result = b_2.Y(parcel, next, zzw.CREATOR) as zzw?
                        }

                        '\u0002' -> {
                            arrayList = b_2.b0(parcel, next, ClientIdentity.CREATOR) as List<ClientIdentity>?
                        }

                        '\u0003' -> {
                            tag = b_2.Z(parcel, next)
                        }

                        else -> {
                            b_2.x0(parcel, next)
                        }
                    }
                }
                b_2.d0(parcel, start)
                zzh(result, arrayList, tag)
            }

            12 -> {
                val start = b_2.B0(parcel)
                var requestData: zzh? = null
                // version is 1 unless id 1 is present.
                var version = 1
                var pending: IBinder? = null
                var locationProvider: IBinder? = null
                while (parcel.dataPosition() < start) {
                    val next = parcel.readInt()
                    val hex = next.toChar()
                    // The nested checks map ids 1 to 4 just as a `when` would; any other id goes
                    // to b_2.x0.
                    if (hex != '\u0001') {
                        if (hex != '\u0002') {
                            if (hex != '\u0003') {
                                if (hex != '\u0004') {
                                    b_2.x0(parcel, next)
                                } else {
                                    locationProvider = b_2.s0(parcel, next)
                                }
                            } else {
                                pending = b_2.s0(parcel, next)
                            }
                        } else {
                            requestData = b_2.Y(parcel, next, zzh.CREATOR) as zzh?
                        }
                    } else {
                        // Arguments are passed in id order: 1, 2, 3, 4.
                        version = b_2.t0(parcel, next)
                    }
                }
                b_2.d0(parcel, start)
                zzj(version, requestData, pending, locationProvider)
            }

            // Each nullable value is preceded by an int flag. 0 means null and nothing more is
            // read for it; any other flag means the value follows. Example: the last Boolean
            // encoded as [1, 0] reads false, as [1, 5] reads true, and as [0] reads null,
            // consuming a single int.
            13 -> EmployeeReviewView(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            )

            14 -> ExtraValuesView(
                parcel.readString()
            )

            // Written with either `== 0` or `!= 0`, the flag means the same thing: 0 is null. A
            // present ExtraValuesView is read in place from this parcel by its own CREATOR.
            15 -> FavoriteJobView(
                if (parcel.readInt() == 0) null else ExtraValuesView.CREATOR.createFromParcel(parcel) as ExtraValuesView,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString(),
            )

            // The five floats and two plain ints carry no null flag; only the final Boolean does.
            16 -> ProfileInfoView(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            )

            17 -> {
                NavBackStackEntryState(parcel)
            }

            18 -> {
                val message = CTInboxMessage()
                message.I = ArrayList()
                message.M = ArrayList()
                try {
                    message.N = parcel.readString()
                    message.B = parcel.readString()
                    message.H = parcel.readString()
                    message.e = parcel.readString()
                    message.F = parcel.readLong()
                    message.G = parcel.readLong()
                    message.K = parcel.readString()
                    val isObjectNull: Int = parcel.readByte().toInt()
                    message.E =
                        if (isObjectNull == 0) {
                            null
                        } else {
                            JSONObject(parcel.readString()!!)
                        }
                    val isLocalDataNull: Int =
                        parcel.readByte().toInt()
                    message.D =
                        if (isLocalDataNull == 0) {
                            null
                        } else {
                            JSONObject(parcel.readString()!!)
                        }
                    message.J = parcel.readByte().toInt() != 0
                    message.O = parcel.readValue(
                        InboxMessageData::class.java.classLoader,
                    ) as InboxMessageData?
                    if (parcel.readByte().toInt() == 1) {
                        // Reached only when the flag byte is exactly 1; any other byte sets M to
                        // null. The JSON flags above, by contrast, treat every nonzero byte as
                        // present, so a byte of 2 means present there but null here.
                        message.M = ArrayList()
                        parcel.readList(
                            message.M!!,
                            String::class.java.classLoader,
                        )
                    } else {
                        message.M = null
                    }
                    message.A = parcel.readString()
                    // Same exactly-1 rule as for M.
                    if (parcel.readByte().toInt() == 1) {
                        message.I = ArrayList()
                        parcel.readList(
                            message.I!!,
                            CTInboxMessageContent::class.java.classLoader,
                        )
                    } else {
                        message.I = null
                    }
                    message.L = parcel.readString()
                    message.C = parcel.readString()
                    val isErrorMapNull: Int =
                        parcel.readByte().toInt()
                    message.P =
                        if (isErrorMapNull == 0) {
                            null
                        } else {
                            JSONObject(parcel.readString()!!)
                        }
                } catch (e: JSONException) {
                    // On a JSONException the reads stop and the message is returned with the
                    // fields read so far.
                    A0_2.y(e, StringBuilder("Unable to parse CTInboxMessage from parcel - "))
                }
                message
            }

            19 -> {
                val content = CTInboxMessageContent()
                content.J = parcel.readString()
                content.K = parcel.readString()
                content.G = parcel.readString()
                content.H = parcel.readString()
                content.F = parcel.readString()
                content.C = parcel.readByte().toInt() != 0
                content.B = parcel.readByte().toInt() != 0
                content.e = parcel.readString()
                content.D = parcel.readString()
                try {
                    val isJsonArrayNull: Int =
                        parcel.readByte().toInt()
                    content.E =
                        if (isJsonArrayNull == 0) {
                            null
                        } else {
                            JSONArray(parcel.readString()!!)
                        }
                } catch (e: JSONException) {
                    A0_2.y(e, StringBuilder("Unable to init CTInboxMessageContent with Parcel - "))
                }
                content.A = parcel.readString()
                content.I = parcel.readString()
                content
            }

            20 -> AchievementView(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                parcel.readString(),
                parcel.readString(),
            )

            21 -> {
                // A null key or a null name or value inside the map throws NullPointerException
                // through the `!!`.
                val key = parcel.readString()!!
                // size 0 yields an empty map. A negative size makes LinkedHashMap throw
                // IllegalArgumentException before any entry is read.
                val size = parcel.readInt()
                // LinkedHashMap keeps the entries in the order they were read, which is the order
                // they were written.
                val keyValuePairs: MutableMap<String, String> = LinkedHashMap(size)
                for (i in 0 until size) {
                    val name = parcel.readString()!!
                    val value = parcel.readString()!!
                    keyValuePairs[name] = value
                }
                MemoryCache.Key(key, keyValuePairs)
            }

            // The TaskStatus is read with AssignedEmployeeView's class loader.
            22 -> AssignedEmployeeView(
                parcel.readInt(),
                parcel.readParcelable<TaskStatus>(
                    AssignedEmployeeView::class.java.classLoader
                ),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )

            23 -> BusinessImageView(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
            )

            // The int field and the float field each carry their own 0-means-null flag.
            24 -> BusinessReviewView(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() != 0) parcel.readFloat() else null,
            )

            25 -> JobStatusView(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
            )

            26 -> MultiTaskTimeView(
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readString(),
                parcel.readString(),
            )

            27 -> ReasonView(
                parcel.readInt(),
                parcel.readString(),
            )

            // Nested objects are read in place from the same parcel by their CREATORs, so each one
            // must consume exactly what was written for it before the next field is read.
            28 -> TaskDetailsView(
                parcel.readInt(),
                parcel.readString(),
                parcel.readFloat(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                parcel.readFloat(),
                parcel.readString(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else AssignedEmployeeView.CREATOR.createFromParcel(parcel) as AssignedEmployeeView,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt().let { count ->
                    ArrayList<MultiTaskTimeView>(count).apply {
                        // A nullable list is a flag, then a count, then that many records.
                        // Example: flag 1 and count 2 means two MultiTaskTimeView records follow;
                        // flag 0 gives null and no count is read. A negative count makes ArrayList
                        // throw IllegalArgumentException.
                        repeat(count) { i ->
                            add(i, MultiTaskTimeView.CREATOR.createFromParcel(parcel) as MultiTaskTimeView)
                        }
                    }
                },
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt().let { count ->
                    ArrayList<BusinessImageView>(count).apply {
                        repeat(count) { i ->
                            add(i, BusinessImageView.CREATOR.createFromParcel(parcel) as BusinessImageView)
                        }
                    }
                },
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt().let { count ->
                    ArrayList<BusinessReviewView>(count).apply {
                        repeat(count) { i ->
                            add(i, BusinessReviewView.CREATOR.createFromParcel(parcel) as BusinessReviewView)
                        }
                    }
                },
                parcel.readString(),
                if (parcel.readInt() == 0) null else TransactionView.CREATOR.createFromParcel(parcel) as TransactionView,
                parcel.readInt().let { count ->
                    ArrayList<Double>(count).apply {
                        // The Double list carries no null flag: a count is always read, then that
                        // many doubles. A count of 0 gives an empty list.
                        repeat(count) { i -> add(i, parcel.readDouble()) }
                    }
                },
                parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            )

            // TransactionView
            else -> TransactionView(
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else TransactionTypes.CREATOR.createFromParcel(parcel) as TransactionTypes
            )
        }
    }

    /**
     * arrayOfNulls gives an array whose runtime element type is the concrete class. The unchecked
     * cast to Array<Any?> succeeds because JVM arrays are covariant. Each branch must name the
     * same class that createFromParcel builds for that value.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        return when (type) {
            0 -> arrayOfNulls<CleverTapDisplayUnitContent>(size) as Array<Any?>
            1 -> arrayOfNulls<CardPaymentInfoView>(size) as Array<Any?>
            2 -> arrayOfNulls<MdtaMetadataEntry>(size) as Array<Any?>
            3 -> arrayOfNulls<Mp4LocationData>(size) as Array<Any?>
            4 -> arrayOfNulls<Mp4TimestampData>(size) as Array<Any?>
            5 -> arrayOfNulls<CTInAppNotification>(size) as Array<Any?>
            6 -> arrayOfNulls<CTInAppNotificationButton>(size) as Array<Any?>
            7 -> arrayOfNulls<CTInAppNotificationMedia>(size) as Array<Any?>
            8 -> arrayOfNulls<zzaa>(size) as Array<Any?>
            9 -> arrayOfNulls<zzbf>(size) as Array<Any?>
            10 -> arrayOfNulls<zzbh>(size) as Array<Any?>
            11 -> arrayOfNulls<zzh>(size) as Array<Any?>
            12 -> arrayOfNulls<zzj>(size) as Array<Any?>
            13 -> arrayOfNulls<EmployeeReviewView>(size) as Array<Any?>
            14 -> arrayOfNulls<ExtraValuesView>(size) as Array<Any?>
            15 -> arrayOfNulls<FavoriteJobView>(size) as Array<Any?>
            16 -> arrayOfNulls<ProfileInfoView>(size) as Array<Any?>
            17 -> arrayOfNulls<NavBackStackEntryState>(size) as Array<Any?>
            18 -> arrayOfNulls<CTInboxMessage>(size) as Array<Any?>
            19 -> arrayOfNulls<CTInboxMessageContent>(size) as Array<Any?>
            20 -> arrayOfNulls<AchievementView>(size) as Array<Any?>
            21 -> arrayOfNulls<MemoryCache.Key>(size) as Array<Any?>
            22 -> arrayOfNulls<AssignedEmployeeView>(size) as Array<Any?>
            23 -> arrayOfNulls<BusinessImageView>(size) as Array<Any?>
            24 -> arrayOfNulls<BusinessReviewView>(size) as Array<Any?>
            25 -> arrayOfNulls<JobStatusView>(size) as Array<Any?>
            26 -> arrayOfNulls<MultiTaskTimeView>(size) as Array<Any?>
            27 -> arrayOfNulls<ReasonView>(size) as Array<Any?>
            28 -> arrayOfNulls<TaskDetailsView>(size) as Array<Any?>
            else -> arrayOfNulls<TransactionView>(size) as Array<Any?>
        }
    }
}
