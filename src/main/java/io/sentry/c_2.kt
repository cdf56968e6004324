/*
 * Small stateless helpers for joining strings, combining hash codes, linear arithmetic, list and
 * bundle lookups and mapping a fixed set of names to numbers. Several of them append to and return
 * the content of a StringBuilder owned by the caller.
 */
@file:JvmName("c_2")

package io.sentry

import android.os.Bundle
import android.view.View

/**
 * Joins a with b through e in order, and a null argument is appended as the text null. Example:
 * k("x", null, "y", "", "z") gives "xnullyz".
 */
fun k(
    a: String,
    b: String?,
    c: String?,
    d: String?,
    e: String?,
): String {
    val sb = StringBuilder(a)
    sb.append(b)
    sb.append(c)
    sb.append(d)
    sb.append(e)
    return sb.toString()
}

/**
 * Scales a - b by t and adds start. Example: a=10, b=4, t=0.5 and start=1 give 4.0.
 */
fun a(a: Float, b: Float, t: Float, start: Float): Float {
    return (a - b) * t + start
}

/**
 * Adds the value's hash to the running hash and multiplies, and Int overflow wraps silently.
 * Example: true hashes to 1231, so e(1, 31, true) is 38192.
 */
fun e(hash: Int, multiplier: Int, value: Boolean): Int {
    return (hash + value.hashCode()) * multiplier
}

/**
 * Same step for a list, whose hash depends on its elements in order.
 */
fun d(hash: Int, multiplier: Int, value: List<*>): Int {
    return (hash + value.hashCode()) * multiplier
}

/**
 * Same step using Long.hashCode, which folds the high and low 32 bits together.
 */
fun c(hash: Int, multiplier: Int, value: Long): Int {
    return (hash + value.hashCode()) * multiplier
}

/**
 * Same step with the float given first, so the parameter order differs from e, d and c.
 */
fun b(value: Float, hash: Int, multiplier: Int): Int {
    return (value.hashCode() + hash) * multiplier
}

/**
 * Returns the element count places from the end: count 1 gives the last element, and count 0 or
 * above size throws IndexOutOfBoundsException.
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
    // Only key is read, and a missing key gives null.
    return bundle[key]
}

/**
 * Writes separator first and then the number. Example: i(5, "#") gives "#5".
 */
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
 * m, n, o and l change the caller's builder and return its whole content, not just the part they
 * added.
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

/**
 * If key equals key2, the second put replaces the first and only value2 remains.
 */
fun u(value: Int, map: HashMap<String?, Int>, key: String?, value2: Int, key2: String?) {
    map[key] = value
    map[key2] = value2
}

fun w(view: View?) {
    // Throws ClassCastException for any non-null view and does nothing for null.
    if (view != null) throw ClassCastException()
}

fun B(type: String?): Int {
    // Maps the exact, case-sensitive names to 1 through 11. Null throws NullPointerException, and
    // any other name throws IllegalArgumentException.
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
    // Appends the two ints as decimal text and the strings as given, in parameter order. Example:
    // 16, "/", 3, "..." gives "16/3...".
    builder.append(radix)
    builder.append(postfix)
    builder.append(limit)
    builder.append(truncated)
}

