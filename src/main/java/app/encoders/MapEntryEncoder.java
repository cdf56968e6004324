/*
 * Encodes objects according to a kind fixed at construction. Kind 1 writes a Map.Entry as an
 * object with key and value fields through the context's addObject. Kind 0 and any other kind
 * throw EncodingException naming the value's class, which is how EncoderConfig's fallback reports
 * an unregistered type.
 */
package app.encoders;

import com.google.firebase.encoders.EncodingException;

import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;

import fields.MapEntryFields;

import java.io.IOException;
import java.util.Map;

public final class MapEntryEncoder implements ObjectEncoder {
    public final int kind;

    public MapEntryEncoder(int i) {
        this.kind = i;
    }

    @Override
    public final void encode(Object value, Object target) throws IOException {
        switch (this.kind) {
            case 0: {
                // No encoder is registered for this type
                ObjectEncoderContext context = (ObjectEncoderContext) target;
                throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
            }
            case 1: {
                Map.Entry entry = (Map.Entry) value;
                ObjectEncoderContext context = (ObjectEncoderContext) target;
                // Both key and value go through addObject, so the context's null handling and type
                // dispatch apply to each of them.
                Object key = entry.getKey();
                context.addObject(MapEntryFields.KEY, key);
                context.addObject(MapEntryFields.VALUE, entry.getValue());
                return;
            }
            default: {
                ObjectEncoderContext context = (ObjectEncoderContext) target;
                throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
            }
        }
    }
}
