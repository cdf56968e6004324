/*
 * Collects small top-level helpers: lookups from 1-based integer codes to constant names, string
 * builders that append values in a fixed order, and thin forwarders to a
 * FragmentRegistrationBinding and to AdHolder. The lookups return the literal text null for any
 * unknown code, including 0. Builder helpers either start a new StringBuilder or append to the
 * caller's builder, which they leave changed.
 */
package app.text

import android.net.Uri
import androidx.datastore.preferences.protobuf.j
import androidx.fragment.app.D_2
import app.ads.AdHolder
import app.compose.ComposableLambda
import app.tasks.rating.RatingHolder
import app.ui2.ComposeStateFactory
import app.ui2.ComposerScope
import app.ui2.FragmentRegistrationBinding
import com.google.firebase.messaging.n_2
import kotlin.jvm.internal.Intrinsics

fun workStateName(i: Int): String = when (i) {
    1 -> "ENQUEUED"
    2 -> "RUNNING"
    3 -> "SUCCEEDED"
    4 -> "FAILED"
    5 -> "BLOCKED"
    6 -> "CANCELLED"
    else -> "null"
}

fun changeTypeName(i: Int): String = when (i) {
    1 -> "NONE"
    2 -> "ADDING"
    3 -> "REMOVING"
    else -> "null"
}

/**
 * True for 3, 4 and 6, the codes that workStateName maps to SUCCEEDED, FAILED and CANCELLED.
 */
fun isFinished(i: Int): Boolean = i == 3 || i == 4 || i == 6

fun sizeSum(tag: Int, first: Int, second: Int, third: Int): Int = j.M(tag) + first + second + third

fun appendLong(l: Long, s: String): String = StringBuilder(s).append(l).toString()

/**
 * Appends into the caller's builder, so the result includes whatever it already held; the same
 * holds for the other helpers that take a builder.
 */
fun appendLongAndString(l: Long, s: String?, builder: StringBuilder): String {
    builder.append(l).append(s)
    return builder.toString()
}

fun appendUri(uri: Uri?, s: String): String = StringBuilder(s).append(uri).toString()

fun appendFloat(s: String, f: Float, suffix: String?): String = StringBuilder(s).append(f).append(suffix).toString()

fun appendObject(s: String, value: D_2?, suffix: String?): String = StringBuilder(s).append(value).append(suffix).toString()

/**
 * Kotlin's nullable string plus renders null as text, so concat(null, "x") returns nullx;
 * StringBuilder.append does the same for null arguments.
 */
fun concat(s: String?, suffix: String?): String = s + suffix

fun concat3(s: String, middle: String?, suffix: String?): String = StringBuilder(s).append(middle).append(suffix).toString()

fun appendIntAndChar(builder: StringBuilder, i: Int, c: Char): String {
    builder.append(i).append(c)
    return builder.toString()
}

fun appendIntAndString(builder: StringBuilder, i: Int, s: String?): String {
    builder.append(i).append(s)
    return builder.toString()
}

fun appendStringAndChar(builder: StringBuilder, s: String?, c: Char): String {
    builder.append(s).append(c)
    return builder.toString()
}

fun appendFourStrings(builder: StringBuilder, first: String?, second: String?, third: String?, fourth: String?): String {
    builder.append(first).append(second).append(third).append(fourth)
    return builder.toString()
}

fun appendListAndChar(builder: StringBuilder, list: List<*>?, c: Char): String {
    builder.append(list).append(c)
    return builder.toString()
}

fun newBuilderWithInt(i: Int, s: String, suffix: String?): StringBuilder = StringBuilder(s).append(i).append(suffix)

fun newBuilder(s: String?): StringBuilder = StringBuilder().append(s)

/**
 * Throws NullPointerException carrying message when value is null; otherwise returns a new empty
 * builder, and value is not used further.
 */
fun checkedBuilder(value: String?, message: String): StringBuilder {
    Intrinsics.checkNotNullExpressionValue(value, message)
    return StringBuilder()
}

fun invokeWithInts(key: Int, binding: FragmentRegistrationBinding, index: Int, holder: RatingHolder) {
    binding.startGroup(key)
    binding.putHolder(index, holder)
}

/**
 * The lambda receives i boxed as an Integer and runs before endGroup(key).
 */
fun invokeWithIndex(i: Int, lambda: ComposableLambda, scope: ComposerScope, binding: FragmentRegistrationBinding, key: Int) {
    lambda.invoke(scope, binding, Integer.valueOf(i))
    binding.endGroup(key)
}

fun writeBooleans(binding: FragmentRegistrationBinding, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) {
    binding.writeBoolean(first)
    binding.writeBoolean(second)
    binding.writeBoolean(third)
    binding.writeBoolean(fourth)
}

fun handleMessage(message: n_2) {
    AdHolder.getInstance().javaClass
    AdHolder.handle(message)
}

fun appendIntAndStrings(builder: StringBuilder, i: Int, first: String?, second: String?, third: String?) {
    builder.append(i).append(first).append(second).append(third)
}

/**
 * Multiplies before dividing, with Int truncation: (7, 3, 2, 1) gives 21 / 2 = 10, plus 1 is 11; a
 * zero divisor throws ArithmeticException, and a large product wraps silently.
 */
fun scaleAndOffset(value: Int, multiplier: Int, divisor: Int, offset: Int): Int = (value * multiplier) / divisor + offset

/**
 * Never returns normally: if ComposeStateFactory.fail comes back, the cast of null to Throwable
 * throws.
 */
fun failWithMessage(builder: StringBuilder, i: Int, first: String?, second: String?, third: String?): Nothing {
    builder.append(i).append(first).append(second).append(third)
    ComposeStateFactory.fail(builder.toString())
    throw null as Throwable
}

fun jsonTokenName(i: Int): String = when (i) {
    1 -> "BEGIN_ARRAY"
    2 -> "END_ARRAY"
    3 -> "BEGIN_OBJECT"
    4 -> "END_OBJECT"
    5 -> "NAME"
    6 -> "STRING"
    7 -> "NUMBER"
    8 -> "BOOLEAN"
    9 -> "NULL"
    10 -> "END_DOCUMENT"
    else -> "null"
}

fun networkTypeName(i: Int): String = when (i) {
    1 -> "NOT_REQUIRED"
    2 -> "CONNECTED"
    3 -> "UNMETERED"
    4 -> "NOT_ROAMING"
    5 -> "METERED"
    6 -> "TEMPORARILY_UNMETERED"
    else -> "null"
}
