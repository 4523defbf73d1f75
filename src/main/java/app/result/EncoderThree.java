/*
 * Declares an ObjectEncoder that rejects every value, and its static block builds five nested
 * FieldTag entries.
 */
package app.result;

import app.chain.TypeChain;
import com.google.firebase.encoders.ObjectEncoder;

public final class EncoderThree implements ObjectEncoder {
    public static final EncoderThree INSTANCE = new EncoderThree();

    static {
        // The innermost level uses FontRetrievalCallback(1), and each enclosing level is wrapped
        // with 2, 3, 4 and 5 in turn.
        TypeChain.build(TypeChain.of(FieldTag.class, TypeChain.wrap(TypeChain.of(FieldTag.class, TypeChain.wrap(TypeChain.of(FieldTag.class, TypeChain.wrap(TypeChain.of(FieldTag.class, TypeChain.wrap(TypeChain.of(FieldTag.class, new FontRetrievalCallback(1)), 2)), 3)), 4)), 5)));
    }

    @Override // ValueEncoder
    public final void encode(Object value, Object context) {
        throw TypeChain.unsupported(value);
    }
}
