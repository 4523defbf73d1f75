package app.result;

import app.encoding.ValueEncoder;

/**
 * Its encode always throws, so it writes no fields. The tag maps numbered 1 to 4 are built once
 * and not kept.
 */
public final class EncoderA implements ValueEncoder {
    public static final EncoderA INSTANCE = new EncoderA();

    static {
        kotlinx.coroutines.flow.e.p(kotlinx.coroutines.flow.e.e(FieldTag.class, kotlinx.coroutines.flow.e.k(kotlinx.coroutines.flow.e.e(FieldTag.class, kotlinx.coroutines.flow.e.k(kotlinx.coroutines.flow.e.e(FieldTag.class, kotlinx.coroutines.flow.e.k(kotlinx.coroutines.flow.e.e(FieldTag.class, new FontRetrievalCallback(1)), 2)), 3)), 4)));
    }

    @Override // ValueEncoder
    public final void encode(Object value, Object context) {
        throw androidx.fragment.app.Y.b(value);
    }
}
