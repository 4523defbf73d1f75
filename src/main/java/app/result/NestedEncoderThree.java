/*
 * Declares an ObjectEncoder that rejects every value, and its static block builds two nested
 * FieldTag entries.
 */
package app.result;

import app.chain.TypeChain;
import com.google.firebase.encoders.ObjectEncoder;

public final class NestedEncoderThree implements ObjectEncoder {
    public static final NestedEncoderThree INSTANCE = new NestedEncoderThree();

    static {
        // The inner entry uses FontRetrievalCallback(1), and the outer one wraps it with 2.
        TypeChain.build(TypeChain.of(FieldTag.class, TypeChain.wrap(TypeChain.of(FieldTag.class, new FontRetrievalCallback(1)), 2)));
    }

    @Override // ValueEncoder
    public final void encode(Object value, Object context) {
        // Throws the exception TypeChain.unsupported builds, so the context receives nothing.
        throw TypeChain.unsupported(value);
    }
}
