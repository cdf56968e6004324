// Left out of io/sentry/c_2.kt (R8 "outlined" helper functions, @file:JvmName("c_2")). Not compiled.
// These helpers are bodies R8 outlined from library code, and they call library internals that no
// public API offers: Kotlin's kotlin.jvm.internal.Intrinsics throw helpers (q, s, A), media3
// logging/assertions (MediaLog, FileUtils: t, x, r), Sentry's JSON object writer and ILogger (z),
// and unidentified internal converters/state holders (f, p, v). No app code calls them; the app
// calls only n and j, which stay in the class.
@file:JvmName("c_2")

package io.sentry

import checks.FileUtils
import format.ValueFormatter
import java.io.IOException
import kotlin.jvm.internal.l_2
import media.MediaLog
import node.StateSource
import state.StateHolder
import units.LongConverter
import app.tasks.actions.ReasonItemBinding

fun f(src: LongConverter, key: Long, list: ArrayList<Any?>, index: Int, count: Int): Int {
    list.add(src.convert(key))
    return index + count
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

fun v(value: Long, suffix: String?, builder: StringBuilder) {
    val text = ValueFormatter.format(value)
    val s = builder.append(text as Any?)
    s.append(suffix)
}

fun x(value1: String, value2: String?, tag: String?) {
    val message = StringBuilder(value1).append(value2).toString()
    MediaLog.log(tag, message)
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
