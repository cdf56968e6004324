/*
 * Writes a single value through a ValueEncoderContext. Kind 0 casts the value to String and writes
 * it, and any other kind casts it to Boolean and writes it, so a value of the wrong type fails
 * with ClassCastException.
 */
package app.encoders;

import encoding.ValueEncoder;
import encoding.ValueEncoderContext;

import java.io.IOException;

public final class PrimitiveEncoder implements ValueEncoder {
    public final int kind;

    public PrimitiveEncoder(int i) {
        this.kind = i;
    }

    @Override
    public final void encode(Object value, Object target) throws IOException {
        switch (this.kind) {
            case 0:
                ((ValueEncoderContext) target).writeString((String) value);
                return;
            default:
                ((ValueEncoderContext) target).writeBoolean(((Boolean) value).booleanValue());
                return;
        }
    }
}
