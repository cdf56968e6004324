package app.errors

import android.content.Context
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The app's date and time texts. Server date-times come as "yyyy-MM-dd HH:mm:ss" and are read with
 * Locale.US; texts for the screen are written in the user's language (UserSession, "ar" unless
 * changed), the same locale DependencyLocator makes the default.
 */
object DateFormatter {
    private const val SERVER_PATTERN = "yyyy-MM-dd HH:mm:ss"

    private fun language(context: Context): String = UserSession(PreferenceStore(context)).getLanguage()

    private fun parseServer(dateString: String): Date =
        SimpleDateFormat(SERVER_PATTERN, Locale.US).parse(dateString)!!

    /**
     * A server date-time in [pattern], in the given language. A text that is not a server
     * date-time (an empty one, for a job without dates) comes back unchanged.
     */
    fun convert(language: String, dateString: String, pattern: String): String =
        try {
            SimpleDateFormat(pattern, Locale(language)).format(parseServer(dateString))
        } catch (e: ParseException) {
            dateString
        }

    fun formatDateString(language: String, dateString: String, pattern: String): String =
        convert(language, dateString, pattern)

    /** A server date-time in [pattern], in the user's language. */
    fun format(context: Context, dateString: String, pattern: String): String =
        convert(language(context), dateString, pattern)

    fun formatDate(context: Context, dateString: String, pattern: String): String =
        format(context, dateString, pattern)

    fun formatDateTime(context: Context, dateString: String, pattern: String): String =
        format(context, dateString, pattern)

    fun formatTime(context: Context, dateString: String, pattern: String): String =
        format(context, dateString, pattern)

    /** A date-time in [inPattern] (read with Locale.US) rewritten in [outPattern], in the user's language. */
    fun formatDate(dateString: String, inPattern: String, context: Context, outPattern: String): String =
        SimpleDateFormat(outPattern, Locale(language(context)))
            .format(SimpleDateFormat(inPattern, Locale.US).parse(dateString)!!)

    /** A date as the server takes it, "yyyy-MM-dd". */
    fun format(date: Date): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date)

    /** A day for the screen: weekday and yyyy/MM/dd in the user's language. */
    fun format(date: Date, context: Context): String =
        SimpleDateFormat("EEEE yyyy/MM/dd", Locale(language(context))).format(date)

    fun formatDate(date: Date, context: Context): String = format(date, context)

    /** A date-time in the server's form, written in the given language. */
    fun formatDate(date: Date, language: String): String =
        SimpleDateFormat(SERVER_PATTERN, Locale(language)).format(date)

    /** A picked date-time text without its surrounding blanks. */
    fun formatTime(text: String): String = text.trim()

    /** Minutes as hours and minutes, "HH:mm" (135 gives "02:15"). */
    fun formatDuration(context: Context, minutes: Int): String =
        String.format(Locale.US, "%02d:%02d", minutes / 60, minutes % 60)
}
