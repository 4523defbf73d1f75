package app.result;

import app.encoding.ValueEncoder;

/**
 * Its encode always throws. A single tag map numbered 1 is built and not kept.
 */
public final class EncoderC implements ValueEncoder {
    public static final EncoderC INSTANCE = new EncoderC();

    static {
        kotlinx.coroutines.flow.e.p(kotlinx.coroutines.flow.e.e(FieldTag.class, new FontRetrievalCallback(1)));
    }

    @Override // ValueEncoder
    public final void encode(Object value, Object context) {
        throw androidx.fragment.app.Y.b(value);
    }
}
