package io.jalroren.ui.profile.id_card

import app.errors.DateFormatter
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The ID card expiry as the edit form shows and sends it, "yyyy-MM-dd": the server's
 * "yyyy-MM-dd'T'HH:mm:ssZ" value (the form IdCardInfoActivity parses) is rewritten, and a value
 * in another form comes back unchanged.
 */
fun DateFormatter.format(dateString: String): String =
    try {
        SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            .format(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH).parse(dateString)!!)
    } catch (e: ParseException) {
        dateString
    }
