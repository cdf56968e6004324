// Library-internal branches moved out of app.parcel.MultiTypeParcelCreator (src/main/java/app/parcel/MultiTypeParcelCreator.kt).
// R8 merged these libraries' Parcelable creators into the creator of the app's view models (types 1, 13-16, 20,
// 22-28 and else, which stay there):
//   0, 5, 6, 7, 18, 19: CleverTap (CleverTapDisplayUnitContent, CTInAppNotification(+Button/Media), CTInboxMessage(+Content));
//   2, 3, 4: media3 container (MdtaMetadataEntry, Mp4LocationData, Mp4TimestampData);
//   8-12: Google Play services location (zzaa, zzbf, zzbh, zzh, zzj) via SafeParcelReader (b_2);
//   17: androidx.navigation NavBackStackEntryState; 21: coil MemoryCache.Key.
// They cannot compile: they write the libraries' private/obfuscated fields (content.H, message.m0 ...), call
// private or internal constructors (media3 X(Parcel), NavBackStackEntryState(Parcel), gms zz*), obfuscated helpers
// (android.support.v4.media.session.b_2, androidx.fragment.app.A0_2), and coil is not a dependency of the app.
// Not compiled; kept verbatim, inside skeletons of the two methods they came from.
package app.parcel

import android.os.Parcel
import android.os.Parcelable
import android.app.PendingIntent
import android.os.IBinder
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

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

// Original class header and method heads (they stay in the class).
class MultiTypeParcelCreator(@JvmField val type: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(parcel: Parcel): Any {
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

        }
    }

    override fun newArray(size: Int): Array<Any?> {
        return when (type) {
            0 -> arrayOfNulls<CleverTapDisplayUnitContent>(size) as Array<Any?>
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
            17 -> arrayOfNulls<NavBackStackEntryState>(size) as Array<Any?>
            18 -> arrayOfNulls<CTInboxMessage>(size) as Array<Any?>
            19 -> arrayOfNulls<CTInboxMessageContent>(size) as Array<Any?>
            21 -> arrayOfNulls<MemoryCache.Key>(size) as Array<Any?>
        }
    }
}
