/*
 * Holds a mutable int count with value equality, so instances whose counts match compare equal and
 * hash alike.
 */
package app.metrics;

public final class DeltaCounter
{
    public int count;
    
    @Override
    public final   boolean equals(Object obj)
    {
        if (this == obj) {
            return true;
        }
        // The instanceof test is false for null, so equals(null) returns false.
        if (obj instanceof DeltaCounter) {
            DeltaCounter other = (DeltaCounter) obj;
            return count == other.count;
        }
        return false;
    }
    
    @Override
    public final int hashCode() {
        return Integer.hashCode(count);
    }

    @Override
    public final String toString() {
        return "DeltaCounter(count=" + count + ')';
    }
}
