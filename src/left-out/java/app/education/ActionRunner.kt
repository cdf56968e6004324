/*
 * Library-internal branch moved out of app.education.ActionRunner (src/main/java), verbatim.
 * R8 merged this zero-argument lambda of an image library (coil's drawable wrapper z5.a_2 handed
 * to the painter factory L3.d_2, as in app/render/AsyncImagePainter) into the app's ActionRunner,
 * whose other kinds (0, 1, 2, 4, 5, else: the app's list callbacks) stay in the class. It cannot
 * compile: L3.d_2 and z5.a_2 are R8-obfuscated internal classes with no public-API counterpart,
 * and coil is not in the build. No app code builds an ActionRunner of kind 3.
 * Not compiled; kept verbatim.
 */
package app.education

class ActionRunner(
    private val target: Any,
    private val id: Int
) : () -> Any {

    override fun invoke(): Any {
        when (id) {
            // This is the only branch that returns something other than Unit.
            3 -> return L3.d_2(target as z5.a_2, 1)
        }
        return Unit
    }

}
