package app.result;

import app.encoding.ValueEncoder;

/**
 * Its encode always throws, so it writes no fields. The tag maps numbered 1 to 5 are built once
 * and not kept.
 */
public final class EncoderThree implements ValueEncoder {
    public static final EncoderThree INSTANCE = new EncoderThree();

    static {
        kotlinx.coroutines.flow.e.p(kotlinx.coroutines.flow.e.e(FieldTag.class, kotlinx.coroutines.flow.e.k(kotlinx.coroutines.flow.e.e(FieldTag.class, kotlinx.coroutines.flow.e.k(kotlinx.coroutines.flow.e.e(FieldTag.class, kotlinx.coroutines.flow.e.k(kotlinx.coroutines.flow.e.e(FieldTag.class, kotlinx.coroutines.flow.e.k(kotlinx.coroutines.flow.e.e(FieldTag.class, new FontRetrievalCallback(1)), 2)), 3)), 4)), 5)));
    }

    @Override // ValueEncoder
    public final void encode(Object value, Object context) {
        throw androidx.fragment.app.Y.b(value);
    }
}
