// Library-internal branches moved out of app.parcelable.ParcelCreator (src/main/java/app/parcelable/ParcelCreator.kt).
// R8 merged these libraries' Parcelable creators into the creator of the app's enums (kinds 7 WebViewType and
// 23 TransactionTypes, which stay there; the class now throws for other kinds instead of this file's else branch):
//   0: Material BadgeState.State; 1: PageIndicatorView (com.rd) PositionSavedState; 2: EasyPermissions
//   AppSettingsDialog; 3: wdullaer material-datetimepicker Timepoint; 6: androidx.versionedparcelable ParcelImpl;
//   4, 5, 8-22, 24-28 and else: media3 extractor metadata (AppInfoTable, EventMessage, FLAC/ICY/ID3/MP4/SCTE-35 frames).
// They cannot compile: they write the libraries' private/obfuscated fields (state.H, timepoint.e ...), call private or
// protected Parcel constructors (X(Parcel), ParcelImpl(Parcel)) and an obfuscated helper (k7.O), and media3,
// easypermissions, pageindicatorview and material-datetimepicker are not dependencies of the app.
// Not compiled; kept verbatim, inside skeletons of the two methods they came from.
package app.parcelable

import android.os.Parcel
import android.os.Parcelable
import androidx.media3.extractor.metadata.dvbsi.AppInfoTable
import androidx.media3.extractor.metadata.emsg.EventMessage
import androidx.media3.extractor.metadata.flac.PictureFrame
import androidx.media3.extractor.metadata.flac.VorbisComment
import androidx.media3.extractor.metadata.icy.IcyHeaders
import androidx.media3.extractor.metadata.icy.IcyInfo
import androidx.media3.extractor.metadata.id3.ApicFrame
import androidx.media3.extractor.metadata.id3.BinaryFrame
import androidx.media3.extractor.metadata.id3.ChapterFrame
import androidx.media3.extractor.metadata.id3.ChapterTocFrame
import androidx.media3.extractor.metadata.id3.CommentFrame
import androidx.media3.extractor.metadata.id3.GeobFrame
import androidx.media3.extractor.metadata.id3.InternalFrame
import androidx.media3.extractor.metadata.id3.MlltFrame
import androidx.media3.extractor.metadata.id3.PrivFrame
import androidx.media3.extractor.metadata.id3.TextInformationFrame
import androidx.media3.extractor.metadata.id3.UrlLinkFrame
import androidx.media3.extractor.metadata.mp4.MotionPhotoMetadata
import androidx.media3.extractor.metadata.mp4.SmtaMetadataEntry
import androidx.media3.extractor.metadata.scte35.PrivateCommand
import androidx.media3.extractor.metadata.scte35.SpliceInsertCommand
import androidx.media3.extractor.metadata.scte35.SpliceNullCommand
import androidx.media3.extractor.metadata.scte35.SpliceScheduleCommand
import androidx.versionedparcelable.ParcelImpl
import com.google.android.material.badge.BadgeState
import com.rd.draw.data.PositionSavedState
import com.wdullaer.materialdatetimepicker.time.Timepoint
import java.util.Locale
import k7.O
import pub.devrel.easypermissions.AppSettingsDialog

// Original class header and method heads (they stay in the class).
class ParcelCreator(val kind: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(parcel: Parcel): Any {
        when (kind) {
            0 -> {
                var state = BadgeState.State(0)
                // Defaults that the parcelled values then overwrite
                state.H = 255
                state.I = -2
                state.J = -2
                state.P = true
                // A Parcel carries no field names, so these reads must follow the exact order the
                // writer used. Moving one read shifts every value after it.
                state.e = parcel.readInt()
                // readSerializable keeps a null the writer stored, and the cast to Int? lets it
                // through. A plain readInt could not represent an absent value.
                state.A = parcel.readSerializable() as Int?
                state.B = parcel.readSerializable() as Int?
                state.C = parcel.readSerializable() as Int?
                state.D = parcel.readSerializable() as Int?
                state.E = parcel.readSerializable() as Int?
                state.F = parcel.readSerializable() as Int?
                state.G = parcel.readSerializable() as Int?
                state.H = parcel.readInt()
                state.I = parcel.readInt()
                state.J = parcel.readInt()
                // readString may return null here, so L stays nullable.
                state.L = parcel.readString()
                state.M = parcel.readInt()
                state.O = parcel.readSerializable() as Int?
                state.Q = parcel.readSerializable() as Int?
                state.R = parcel.readSerializable() as Int?
                state.S = parcel.readSerializable() as Int?
                state.T = parcel.readSerializable() as Int?
                state.U = parcel.readSerializable() as Int?
                state.V = parcel.readSerializable() as Int?
                state.P = parcel.readSerializable() as Boolean?
                state.K = parcel.readSerializable() as Locale?
                return state
            }
            1 -> {
                // The constructor consumes its own part of the parcel first, and the three ints
                // below are read from where it stops.
                var state = PositionSavedState(parcel)
                state.e = parcel.readInt()
                state.A = parcel.readInt()
                state.B = parcel.readInt()
                return state
            }
            2 -> return AppSettingsDialog(parcel)
            3 -> {
                // The three ints are read in the order they were written.
                var timepoint = Timepoint()
                timepoint.e = parcel.readInt()
                timepoint.A = parcel.readInt()
                timepoint.B = parcel.readInt()
                return timepoint
            }
            4 -> {
                // The string is read before the int even though the constructor takes the code
                // first. The cast throws if a null string was written.
                val text = parcel.readString() as String
                val code = parcel.readInt()
                return AppInfoTable(code, text)
            }
            5 -> return EventMessage(parcel)
            6 -> return ParcelImpl(parcel)
            8 -> return PictureFrame(parcel)
            9 -> return VorbisComment(parcel)
            10 -> return IcyHeaders(parcel)
            11 -> return IcyInfo(parcel)
            12 -> return ApicFrame(parcel)
            13 -> return BinaryFrame(parcel)
            14 -> return ChapterFrame(parcel)
            15 -> return ChapterTocFrame(parcel)
            16 -> return CommentFrame(parcel)
            17 -> return GeobFrame(parcel)
            18 -> return InternalFrame(parcel)
            19 -> return MlltFrame(parcel)
            20 -> return PrivFrame(parcel)
            // The first string is required by its cast, the second may be null, and the string
            // array is read last.
            21 -> return TextInformationFrame(
                parcel.readString() as String,
                parcel.readString(),
                O.r(parcel.createStringArray() as Array<String>)
            )
            22 -> return UrlLinkFrame(parcel)
            24 -> return MotionPhotoMetadata(parcel)
            25 -> return SmtaMetadataEntry(parcel)
            26 -> return PrivateCommand(parcel)
            27 -> return SpliceInsertCommand(parcel)
            // SpliceNullCommand carries no fields, so nothing is read from the parcel.
            28 -> return SpliceNullCommand()
            else -> {
                var command = SpliceScheduleCommand(parcel)
                return command
            }
        }
    }

    override fun newArray(size: Int): Array<out Any?> {
        when (kind) {
            0 -> return arrayOfNulls<BadgeState.State>(size)
            1 -> return arrayOfNulls<PositionSavedState>(size)
            2 -> return arrayOfNulls<AppSettingsDialog>(size)
            3 -> return arrayOfNulls<Timepoint>(size)
            4 -> return arrayOfNulls<AppInfoTable>(size)
            5 -> return arrayOfNulls<EventMessage>(size)
            6 -> return arrayOfNulls<ParcelImpl>(size)
            8 -> return arrayOfNulls<PictureFrame>(size)
            9 -> return arrayOfNulls<VorbisComment>(size)
            10 -> return arrayOfNulls<IcyHeaders>(size)
            11 -> return arrayOfNulls<IcyInfo>(size)
            12 -> return arrayOfNulls<ApicFrame>(size)
            13 -> return arrayOfNulls<BinaryFrame>(size)
            14 -> return arrayOfNulls<ChapterFrame>(size)
            15 -> return arrayOfNulls<ChapterTocFrame>(size)
            16 -> return arrayOfNulls<CommentFrame>(size)
            17 -> return arrayOfNulls<GeobFrame>(size)
            18 -> return arrayOfNulls<InternalFrame>(size)
            19 -> return arrayOfNulls<MlltFrame>(size)
            20 -> return arrayOfNulls<PrivFrame>(size)
            21 -> return arrayOfNulls<TextInformationFrame>(size)
            22 -> return arrayOfNulls<UrlLinkFrame>(size)
            24 -> return arrayOfNulls<MotionPhotoMetadata>(size)
            25 -> return arrayOfNulls<SmtaMetadataEntry>(size)
            26 -> return arrayOfNulls<PrivateCommand>(size)
            27 -> return arrayOfNulls<SpliceInsertCommand>(size)
            28 -> return arrayOfNulls<SpliceNullCommand>(size)
            else -> return arrayOfNulls<SpliceScheduleCommand>(size)
        }
    }
}
