package app.result;

import app.encoding.ValueEncoder;

/**
 * Its encode always throws. The tag maps numbered 1 to 3 are built once and not kept.
 */
public final class EncoderD implements ValueEncoder {
    public static final EncoderD INSTANCE = new EncoderD();

    static {
        kotlinx.coroutines.flow.e.p(kotlinx.coroutines.flow.e.e(FieldTag.class, kotlinx.coroutines.flow.e.k(kotlinx.coroutines.flow.e.e(FieldTag.class, kotlinx.coroutines.flow.e.k(kotlinx.coroutines.flow.e.e(FieldTag.class, new FontRetrievalCallback(1)), 2)), 3)));
    }

    @Override // ValueEncoder
    public final void encode(Object value, Object context) {
        throw androidx.fragment.app.Y.b(value);
    }
}
