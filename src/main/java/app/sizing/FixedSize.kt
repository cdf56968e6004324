/*
 * Resolves at once to the same Size it was built with.
 */
package app.sizing

internal data class FixedSize(
    private val size: Size
) : PreDrawResolver {

    override suspend fun resolve(): Size =
        size
}
