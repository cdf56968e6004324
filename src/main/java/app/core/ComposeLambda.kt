/*
 * Forwards a composable call chosen by mode. Invoke receives a Composer and a number and passes
 * the three captured values, the content, the Composer and adjusted change flags to one of five
 * composable functions. The two typed secondary constructors fix the mode to 3 or 4 and place
 * their arguments into the first, second, third and content slots, while the general constructor
 * takes the mode explicitly.
 */
package app.core

import A.F0_2
import S.B0_2
import S.D0_2
import S.U1_2
import S.n1_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

/**
 * Any mode other than 0 to 3 falls to the last branch, which is the one the item constructor's
 * mode 4 uses.
 */
class ComposeLambda private constructor(val mode: Int,
	val first: Any?,
	val second: Any?,
	val third: Any?,
	val content: Function<*>,
	val changed: Int,
) : Lambda<Any?>(2),
	(Any?, Any?) -> Any? {

	constructor(state: D0_2, onClick: () -> Any?, insets: A.D0_2, composable: c0.a_2, changed: Int) :
		this(3, onClick, state, insets, composable, changed)

	constructor(first: Any?, second: Any?, third: Any?, content: (Any?, Any?) -> Any?, changed: Int, mode: Int) :
		this(mode, first, second, third, content, changed)

	constructor(item: x.g_2, onClick: () -> Any?, modifier: Modifier, onEvent: F0_2, changed: Int) :
		this(4, onClick, modifier, item, onEvent, changed)

	@Suppress("UNCHECKED_CAST")
	override fun invoke(p1: Any?, p2: Any?): Any? {
		when (mode) {
			0 -> {
				val composer = p1 as Composer
				(p2 as Number).toInt()
				// Setting bit 0 of the stored flags turns, for example, 6 into 7, while 7 stays 7;
				// the result of U.d_2.b0 is what is passed on.
				val updatedFlags = U.d_2.b0(changed or 1)
				val modifier = second as Modifier
				q7.b_2.a(first as Dc.g_2, modifier, third as TextFieldController, content as (Any?, Any?) -> Any?,
					composer, updatedFlags)
			}
			1 -> {
				val composer = p1 as Composer
				(p2 as Number).toInt()
				val updatedFlags = U.d_2.b0(changed or 1)
				val modifier = second as Modifier
				val composable = content as c0.a_2
				S.x_2.b(first as () -> Any?, modifier, third as e1.o_2, composable, composer, updatedFlags)
			}
			2 -> {
				val composer = p1 as Composer
				(p2 as Number).toInt()
				val updatedFlags = U.d_2.b0(changed or 1)
				B0_2.h(first as S.S_2, second as n1_2, third as U1_2, content as (Any?, Any?) -> Any?, composer,
					updatedFlags)
			}
			3 -> {
				val composer = p1 as Composer
				(p2 as Number).toInt()
				val updatedFlags = U.d_2.b0(changed or 1)
				val onClick = first as () -> Any?
				val composable = content as c0.a_2
				// The mode 3 constructor stored onClick in first and state in second, so they are
				// swapped back into the callee's order here.
				B0_2.j(second as D0_2, onClick, third as A.D0_2, composable, composer, updatedFlags)
			}
			else -> {
				val composer = p1 as Composer
				(p2 as Number).toInt()
				val updatedFlags = U.d_2.b0(changed or 1)
				val item = third as x.g_2
				val onEvent = content as F0_2
				// The mode 4 constructor stored onClick, modifier and item as first, second and
				// third, which this call reorders to item first.
				x.n_2.c(item, first as () -> Any?, second as Modifier, onEvent, composer, updatedFlags)
			}
		}

		return Unit
	}
}
