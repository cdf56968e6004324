/*
 * An immutable triple of a name, an enabled flag and a long timestamp, all set once in the
 * constructor.
 */
package app.measurement;

public final class TimestampedValue
{
    public final String name;
    public final boolean enabled;
    public final long timestamp;
    
    public TimestampedValue(final long timestamp, final String name, final boolean enabled) {
        this.name = name;
        this.enabled = enabled;
        this.timestamp = timestamp;
    }
}
