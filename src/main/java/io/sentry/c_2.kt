@file:JvmName("c_2")

package io.sentry

import android.os.Bundle
import android.view.View
import checks.FileUtils
import format.ValueFormatter
import java.io.IOException
import kotlin.jvm.internal.l_2
import media.MediaLog
import node.StateSource
import state.StateHolder
import units.LongConverter
import app.tasks.actions.ReasonItemBinding

fun k(
    a: String,
    b: String?,
    c: String?,
    d: String?,
    e: String?,
): String {
    // A null part is appended as the text "null", not skipped.
    val sb = StringBuilder(a)
    sb.append(b)
    sb.append(c)
    sb.append(d)
    sb.append(e)
    return sb.toString()
}

/**
 * Computes (a - b) * t + start; with a = 10, b = 2, t = 0.5 and start = 1 the result is 5.
 */
fun a(a: Float, b: Float, t: Float, start: Float): Float {
    return (a - b) * t + start
}

/**
 * One step of a running hash: add the value's hash, then multiply. With hash 1, multiplier 31 and
 * true (hash 1231) the result is 38192. Overflow wraps silently.
 */
fun e(hash: Int, multiplier: Int, value: Boolean): Int {
    return (hash + value.hashCode()) * multiplier
}

fun d(hash: Int, multiplier: Int, value: List<*>): Int {
    return (hash + value.hashCode()) * multiplier
}

fun c(hash: Int, multiplier: Int, value: Long): Int {
    return (hash + value.hashCode()) * multiplier
}

/**
 * The sum is the same as in the other steps, because the addends only swap places.
 */
fun b(value: Float, hash: Int, multiplier: Int): Int {
    return (value.hashCode() + hash) * multiplier
}

fun f(src: LongConverter, key: Long, list: ArrayList<Any?>, index: Int, count: Int): Int {
    list.add(src.convert(key))
    return index + count
}

/**
 * Counts from the end, so count 1 gives the last element. A count of 0 or above the size throws
 * IndexOutOfBoundsException.
 */
fun g(count: Int, list: ArrayList<Any?>): Any? {
    return list[list.size - count]
}

fun h(
    bundle: Bundle,
    correlationKey: String?,
    value: String,
    baggageHeader: String?,
    key: String?,
): Any? {
    return bundle[key]
}

fun i(value1: Int, separator: String): String {
    val s = StringBuilder(separator)
    return s.append(value1)
        .toString()
}

fun j(first: String, second: String?): String {
    val sb = StringBuilder(first)
    sb.append(second)
    return sb.toString()
}

/**
 * Mutates the caller's builder and returns its whole content, not just the appended part.
 */
fun m(sb: StringBuilder, value: Long, char: Char): String {
    sb.append(value)
    sb.append(char)
    return sb.toString()
}

fun n(sb: StringBuilder, first: String?, second: String?): String {
    sb.append(first)
    sb.append(second)
    return sb.toString()
}

fun o(sb: StringBuilder, flag: Boolean, char: Char): String {
    sb.append(flag)
    sb.append(char)
    return sb.toString()
}

fun l(sb: StringBuilder, value: Float, value2: Char): String {
    sb.append(value)
    sb.append(value2)
    return sb.toString()
}

fun p(source: StateSource): StateHolder {
    val holder = StateHolder()
    source.fill(holder)
    return holder
}

/**
 * Throws a [NullPointerException] when [flag] is 0.
 */
fun q(flag: Int) {
    if (flag == 0) {
        val e = NullPointerException()
        l_2.k(e, l_2::class.java.name)
        throw e
    }
}

/**
 * Throws a [NullPointerException] naming [message] when [flag] is 0.
 */
fun s(flag: Int, message: String?) {
    if (flag == 0) {
        val e = NullPointerException(l_2.i(message))
        l_2.k(e, l_2::class.java.name)
        throw e
    }
}

/**
 * Throws an [IllegalArgumentException] naming [message] when [flag] is 0.
 */
fun A(flag: Int, message: String?) {
    if (flag == 0) {
        val e = IllegalArgumentException(l_2.i(message))
        l_2.k(e, l_2::class.java.name)
        throw e
    }
}

/**
 * key2 is written second, so when both keys are equal, value2 is the one kept.
 */
fun u(value: Int, map: HashMap<String?, Int>, key: String?, value2: Int, key2: String?) {
    map[key] = value
    map[key2] = value2
}

fun v(value: Long, suffix: String?, builder: StringBuilder) {
    val text = ValueFormatter.format(value)
    val s = builder.append(text as Any?)
    s.append(suffix)
}

fun w(view: View?) {
    if (view != null) throw ClassCastException()
}

fun x(value1: String, value2: String?, tag: String?) {
    val message = StringBuilder(value1).append(value2).toString()
    MediaLog.log(tag, message)
}

/**
 * Matching is exact and case-sensitive. A null type fails before matching, and any other name
 * throws IllegalArgumentException.
 */
fun B(type: String?): Int {
    if (type == null) {
        throw NullPointerException("Name is null")
    }
    return when (type) {
        "Name" -> 1
        "Email" -> 2
        "Education" -> 3
        "Married" -> 4
        "DOB" -> 5
        "Gender" -> 6
        "Phone" -> 7
        "Age" -> 8
        "FBID" -> 9
        "GPID" -> 10
        "Birthday" -> 11
        else -> throw IllegalArgumentException(
            "No enum constant com.clevertap.android.sdk.validation.Validator.RestrictedMultiValueFields." + type,
        )
    }
}

fun y(
    builder: StringBuilder,
    radix: Int,
    postfix: String?,
    limit: Int,
    truncated: String?,
) {
    builder.append(radix)
    builder.append(postfix)
    builder.append(limit)
    builder.append(truncated)
}

fun t(r: Int, msg: String, tag: String?) {
    MediaLog.log(tag, msg + r)
}

/**
 * The name is written before the value, and an IOException from either write propagates.
 */
@Throws(IOException::class)
fun z(map: Map<String?, Any?>, key: String?, props: ReasonItemBinding, jsonFieldName: String?, logger: ILogger?) {
    val value = map[key]
    props.writeName(jsonFieldName)
    props.writeValue(logger, value)
}

fun r(a: Int, b: Int, c: Int, d: Int, e: Int) {
    FileUtils.check(a)
    FileUtils.check(b)
    FileUtils.check(c)
    FileUtils.check(d)
    FileUtils.check(e)
}
