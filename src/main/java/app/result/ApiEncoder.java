package app.result;

import app.encoding.EncodingContext;
import app.encoding.FieldInfo;
import app.encoding.ValueEncoder;

import java.io.IOException;
import java.util.HashMap;

/**
 * Writes the single field "api", tagged 1. The value must be an ApiClientHolder.
 */
public final class ApiEncoder implements ValueEncoder {
    public static final ApiEncoder INSTANCE = new ApiEncoder();
    public static final FieldInfo API;

    @Override // ValueEncoder
    public final void encode(Object value, Object context) throws IOException {
        ((EncodingContext) context).add(API, ((ApiClientHolder) value).api);
    }

    static {
        HashMap apiTags = kotlinx.coroutines.flow.e.e(FieldTag.class, new FontRetrievalCallback(1));
        API = new FieldInfo("api", kotlinx.coroutines.flow.e.j(apiTags));
    }
}
