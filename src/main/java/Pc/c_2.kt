/*
 * Holds one entry for an e_2 owner: the values a to d and f as given, the block in e, and the
 * mutable g and h, with h starting at -1. a() acts on g according to its type, and b() runs the
 * block with or without an argument.
 */
package Pc

import Hc.O
import Mc.r_2
import qc.i_2

class c_2 constructor(
    owner: e_2,
    val a: Any?,
    val b: Function3<Any?, Any?, Any?, Any?>,
    val c: Function3<Any?, Any?, Any?, Any?>,
    val d: Any?,
    block: i_2?,
    val f: Function3<Any?, Any?, Any?, Any?>?
) {
    var g: Any? = null
    val i: e_2 = owner
    val e: Any? = block
    var h: Int = -1

    fun a() {
        // With g still null, or of neither type, a() does nothing.
        val g: Any? = this.g
        if (g is r_2) {
            g.h(this.h, this.i.e)
            return
        }
        if (g is O) {
            g.dispose()
        }
    }

    suspend fun b(argument: Any?): Any? {
        val marker = h_2.e
        val block: Any? = this.e
        // When d is the h_2.e marker, the block is run with no argument and argument is dropped;
        // otherwise the block receives argument.
        if (d === marker) {
            return (block as suspend () -> Any?).invoke()
        }
        return (block as suspend (Any?) -> Any?).invoke(argument)
    }
}
