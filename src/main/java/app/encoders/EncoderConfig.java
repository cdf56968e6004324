/*
 * Builds the two type-to-encoder maps that JsonEncoderContext uses. The constructor registers
 * shared encoders for String, Boolean and Date as value encoders, and registerEncoder adds object
 * encoders. A type is kept in only one of the two maps, because each put removes the same key from
 * the other map.
 */
package app.encoders;

import config.EncoderRegistry;

import encoding.ObjectEncoder;

import java.util.Date;
import java.util.HashMap;

public final class EncoderConfig implements EncoderRegistry {
    public static final PrimitiveEncoder booleanEncoder;
    public static final DateEncoder dateEncoder;
    public static final MapEntryEncoder entryEncoder;
    public static final PrimitiveEncoder stringEncoder;
    public final HashMap objectEncoders;
    /**
     * This is kind 0 of MapEntryEncoder, which throws for any type that has no registered encoder.
     */
    public final MapEntryEncoder fallbackEncoder = entryEncoder;
    public boolean ignoreNulls = false;
    public final HashMap valueEncoders;

    static {
        entryEncoder = new MapEntryEncoder(0);
        // PrimitiveEncoder kind 0 writes a String, and any other kind writes a Boolean, so these
        // instances are shared by every config.
        stringEncoder = new PrimitiveEncoder(0);
        booleanEncoder = new PrimitiveEncoder(1);
        dateEncoder = new DateEncoder();
    }

    public EncoderConfig() {
        this.objectEncoders = new HashMap<>();
        this.valueEncoders = new HashMap<>();
        this.valueEncoders.put(String.class, EncoderConfig.stringEncoder);
        this.objectEncoders.remove(String.class);
        this.valueEncoders.put(Boolean.class, EncoderConfig.booleanEncoder);
        this.objectEncoders.remove(Boolean.class);
        this.valueEncoders.put(Date.class, EncoderConfig.dateEncoder);
        this.objectEncoders.remove(Date.class);
    }

    @Override
    public final EncoderRegistry registerEncoder(Class type, ObjectEncoder encoder) {
        // Returns this so that registrations can be chained.
        this.objectEncoders.put(type, encoder);
        this.valueEncoders.remove(type);
        return this;
    }
}
