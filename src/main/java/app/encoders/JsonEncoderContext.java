/*
 * Writes objects as JSON through an Android JsonWriter. writeNamedValue writes a field name and
 * then the value. writeValue picks how to write by runtime type, in this order: numbers, arrays,
 * collections and string-keyed maps directly, then registered object encoders wrapped in a JSON
 * object, then value encoders, then enums, and finally the fallback encoder. Encoders call back
 * into the add and write methods with this context, so nested values recurse through writeValue
 * and share the one writer.
 */
package app.encoders;

import android.util.Base64;
import android.util.JsonWriter;

import com.google.firebase.encoders.EncodingException;

import encoding.Encoder;
import encoding.FieldDescriptor;
import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;
import encoding.ValueEncoder;
import encoding.ValueEncoderContext;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public final class JsonEncoderContext implements ObjectEncoderContext, ValueEncoderContext {
    public final Map objectEncoders;
    public final boolean ignoreNulls;
    public final boolean open;
    public final Map valueEncoders;
    public final ObjectEncoder fallbackEncoder;

    /**
     * The maps and the fallback are stored by reference, so later changes to the EncoderConfig
     * maps are visible to this context.
     */
    public JsonEncoderContext(Writer writer, HashMap objectEncoders, HashMap valueEncoders, MapEntryEncoder fallbackEncoder, boolean ignoreNulls) {
        this.open = true;
        this.writer = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNulls = ignoreNulls;
    }

    @Override
    public final ObjectEncoderContext addInt(FieldDescriptor fieldDescriptor, int v) throws IOException {
        this.ensureOpen();
        this.writer.name(fieldDescriptor.name);
        this.ensureOpen();
        this.writer.value(v);
        return this;
    }

    @Override
    public final ObjectEncoderContext addLong(FieldDescriptor fieldDescriptor, long v) throws IOException {
        this.ensureOpen();
        this.writer.name(fieldDescriptor.name);
        this.ensureOpen();
        this.writer.value(v);
        return this;
    }

    @Override
    public final ObjectEncoderContext addDouble(FieldDescriptor fieldDescriptor, double f) throws IOException {
        this.ensureOpen();
        this.writer.name(fieldDescriptor.name);
        this.ensureOpen();
        this.writer.value(f);
        return this;
    }

    @Override
    public final ValueEncoderContext writeString(String s) throws IOException {
        this.ensureOpen();
        this.writer.value(s);
        return this;
    }

    /**
     * Throws IllegalStateException when open is false, and every typed write in this class calls
     * it first.
     */
    public final void ensureOpen() {
        if(!this.open) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        }
    }

    @Override
    public final ValueEncoderContext writeBoolean(boolean z) throws IOException {
        this.ensureOpen();
        this.writer.value(z);
        return this;
    }

    @Override
    public final ObjectEncoderContext addObject(FieldDescriptor fieldDescriptor, Object value) throws IOException {
        this.writeNamedValue(value, fieldDescriptor.name);
        return this;
    }

    @Override
    public final ObjectEncoderContext addBoolean(FieldDescriptor fieldDescriptor, boolean z) throws IOException {
        this.ensureOpen();
        this.writer.name(fieldDescriptor.name);
        this.ensureOpen();
        this.writer.value(z);
        return this;
    }

    /**
     * With ignoreNulls true, a null value writes neither name nor value, so the field is left out
     * entirely. With it false, the name is written and then a JSON null.
     */
    public final JsonEncoderContext writeNamedValue(Object value, String s) throws IOException {
        if(this.ignoreNulls) {
            if(value != null) {
                this.ensureOpen();
                this.writer.name(s);
                this.writeValue(value);
            }
            return this;
        }
        this.ensureOpen();
        this.writer.name(s);
        if(value == null) {
            this.writer.nullValue();
            return this;
        }
        this.writeValue(value);
        return this;
    }

    public final JsonEncoderContext writeValue(Object value) throws IOException {
        if(value == null) {
            this.writer.nullValue();
            return this;
        }
        if(value instanceof Number) {
            this.writer.value(((Number)value));
            return this;
        }
        if(value.getClass().isArray()) {
            if(value instanceof byte[]) {
                // A byte array becomes one Base64 string using flag 2 (NO_WRAP), so it has no line
                // breaks, instead of a JSON array of numbers.
                String s = Base64.encodeToString(((byte[])value), 2);
                this.ensureOpen();
                this.writer.value(s);
                return this;
            }
            this.writer.beginArray();
            if(value instanceof int[]) {
                for(int element: ((int[])value)) {
                    this.writer.value(element);
                }
            }
            else if(value instanceof long[]) {
                for(long element: ((long[])value)) {
                    this.ensureOpen();
                    this.writer.value(element);
                }
            }
            else if(value instanceof double[]) {
                for(double element: ((double[])value)) {
                    this.writer.value(element);
                }
            }
            else if(value instanceof boolean[]) {
                for(boolean element: ((boolean[])value)) {
                    this.writer.value(element);
                }
            }
            else if(value instanceof Number[]) {
                // Boxed number arrays recurse through writeValue, so a null element becomes JSON
                // null.
                for(Number element: ((Number[])value)) {
                    this.writeValue(element);
                }
            }
            else {
                // Any other array is cast to Object[] and each element is encoded recursively.
                for(Object element: ((Object[])value)) {
                    this.writeValue(element);
                }
            }
            this.writer.endArray();
            return this;
        }
        if(value instanceof Collection) {
            this.writer.beginArray();
            for(Object element: ((Collection)value)) {
                this.writeValue(element);
            }
            this.writer.endArray();
            return this;
        }
        if(value instanceof Map) {
            this.writer.beginObject();
            // Each entry value goes through writeNamedValue, so ignoreNulls also drops null map
            // values. A non-String key fails the cast and is rethrown as EncodingException naming
            // the key and its class.
            for(Object entry: ((Map)value).entrySet()) {
                Object key = ((Map.Entry)entry).getKey();
                try {
                    this.writeNamedValue((((Map.Entry)entry).getValue()), ((String)key));
                }
                catch(ClassCastException e) {
                    throw new EncodingException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", key, key.getClass()), e);
                }
            }
            this.writer.endObject();
            return this;
        }
        Class type = value.getClass();
        // Lookup uses the exact runtime class, so a subclass does not match its parent's encoder;
        // for example, registering Date does not cover java.sql.Timestamp.
        Encoder objectEncoder = (ObjectEncoder)this.objectEncoders.get(type);
        if(objectEncoder != null) {
            // Object encoders write fields through add calls, so the braces are opened and closed
            // around them here.
            this.writer.beginObject();
            objectEncoder.encode(value, this);
            this.writer.endObject();
            return this;
        }
        Class valueType = value.getClass();
        Encoder valueEncoder = (ValueEncoder)this.valueEncoders.get(valueType);
        // A value encoder writes one bare value with no surrounding braces.
        if(valueEncoder != null) {
            valueEncoder.encode(value, this);
            return this;
        }
        if(value instanceof Enum) {
            // An enum that implements NumberedEnum is written as its number, and any other enum is
            // written by name().
            if(value instanceof NumberedEnum) {
                int number = ((NumberedEnum)value).getNumber();
                this.ensureOpen();
                this.writer.value(number);
                return this;
            }
            String name = ((Enum)value).name();
            this.ensureOpen();
            this.writer.value(name);
            return this;
        }
        // With EncoderConfig's fallback (MapEntryEncoder kind 0), this throws EncodingException
        // after beginObject.
        this.writer.beginObject();
        ObjectEncoder encoder = this.fallbackEncoder;
        encoder.encode(value, this);
        this.writer.endObject();
        return this;
    }

    public final JsonWriter writer;
}
