/*
 * Encodes an ApiClientHolder as a single field, "api", carrying its api value, with the field
 * descriptor tagged 1 through TypeChain.
 */
package app.result;

import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.FieldDescriptor;
import app.chain.TypeChain;
import com.google.firebase.encoders.ObjectEncoder;

import java.io.IOException;
import java.util.HashMap;

public final class ApiEncoder implements ObjectEncoder {
    public static final ApiEncoder INSTANCE = new ApiEncoder();
    /**
     * Assigned in the static block below, which runs after INSTANCE is created; encode reads it
     * only when called.
     */
    public static final FieldDescriptor API;

    @Override // ValueEncoder
    public final void encode(Object value, Object context) throws IOException {
        ((ObjectEncoderContext) context).add(API, ((ApiClientHolder) value).api);
    }

    static {
        HashMap apiTags = TypeChain.of(FieldTag.class, new FontRetrievalCallback(1));
        API = TypeChain.field("api", TypeChain.build(apiTags));
    }
}
