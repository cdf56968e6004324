package app.density

// Density whose sp and dp conversions go through a font scale converter
data class DensityWithConverter(
    val density: Float,
    val fontScale: Float,
    val converter: b1.a_2
) : a1.b_2 {
    override fun V(): Float = fontScale

    override fun a(): Float = density

    // 4294967296L is the packed unit type of Sp
    override fun t(dpValue: Float): Long = q7.b_2.u(4294967296L, converter.a(dpValue))

    /**
     * Throws IllegalStateException unless textUnit carries the Sp unit type; only then is its
     * value converted.
     */
    override fun z(textUnit: Long): Float {
        check(a1.n_2.a(a1.m_2.b(textUnit), 4294967296L)) { "Only Sp can convert to Px" }
        return converter.b(a1.m_2.c(textUnit))
    }
}
