/*
 * Declares an ObjectEncoder that rejects every value, and its static block builds one FieldTag
 * entry from FontRetrievalCallback(1).
 */
package app.result;

import app.chain.TypeChain;
import com.google.firebase.encoders.ObjectEncoder;

public final class EncoderC implements ObjectEncoder {
    public static final EncoderC INSTANCE = new EncoderC();

    static {
        TypeChain.build(TypeChain.of(FieldTag.class, new FontRetrievalCallback(1)));
    }

    @Override // ValueEncoder
    public final void encode(Object value, Object context) {
        // Nothing reaches the context, because the call throws.
        throw TypeChain.unsupported(value);
    }
}
