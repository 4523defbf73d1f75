/*
 * Declares an ObjectEncoder that rejects every value, and its static block builds three nested
 * FieldTag entries through TypeChain.
 */
package app.result;

import app.chain.TypeChain;
import com.google.firebase.encoders.ObjectEncoder;

public final class EncoderOne implements ObjectEncoder {
    public static final EncoderOne INSTANCE = new EncoderOne();

    static {
        TypeChain.build(TypeChain.of(FieldTag.class, TypeChain.wrap(TypeChain.of(FieldTag.class, TypeChain.wrap(TypeChain.of(FieldTag.class, new FontRetrievalCallback(1)), 2)), 3)));
    }

    @Override // ValueEncoder
    public final void encode(Object value, Object context) {
        // Throws the exception TypeChain.unsupported builds for the value, so nothing is written
        // to the context.
        throw TypeChain.unsupported(value);
    }
}
