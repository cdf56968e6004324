/*
 * Holds a from/status/to triple of strings as a value type; equality, hashing and the text form
 * all use exactly these three fields.
 */
package app.dayview

public final class DayTransition(
    public val from: String,
    public val status: String,
    public val to: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DayTransition) return false
        return from == other.from && status == other.status && to == other.to
    }

    /**
     * Combines the three field hashes with multiplier 31 in declaration order, so equal objects
     * always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = from.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + to.hashCode()
        return result
    }

    override fun toString(): String {
        return "DayView(from=$from, status=$status, to=$to)"
    }
}
