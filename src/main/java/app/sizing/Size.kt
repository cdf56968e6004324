/*
 * Pairs width and height specs; ORIGINAL leaves both dimensions undefined.
 */
package app.sizing

internal data class Size(
    val width: DimensionSpec,
    val height: DimensionSpec,
) {

    companion object {
        val ORIGINAL = Size(DimensionUndefined, DimensionUndefined)
    }
}
