package app.result;

import app.encoding.EncodingContext;
import app.encoding.FieldInfo;
import app.encoding.ValueEncoder;

import java.io.IOException;
import java.util.HashMap;

/**
 * Writes modelType, isDownloaded and modelName, tagged 1, 2 and 3, in that order.
 */
public final class ModelEncoder implements ValueEncoder {
    public static final ModelEncoder INSTANCE = new ModelEncoder();
    public static final FieldInfo MODEL_TYPE;
    public static final FieldInfo IS_DOWNLOADED;
    public static final FieldInfo MODEL_NAME;

    @Override // ValueEncoder
    public final void encode(Object value, Object context) throws IOException {
        ModelInfo modelInfo = (ModelInfo) value;
        EncodingContext encodingContext = (EncodingContext) context;
        encodingContext.add(MODEL_TYPE, modelInfo.modelType);
        encodingContext.add(IS_DOWNLOADED, modelInfo.downloaded);
        // modelName is always written as null, whatever the ModelInfo holds.
        encodingContext.add(MODEL_NAME, (Object) null);
    }

    static {
        HashMap modelTypeTags = kotlinx.coroutines.flow.e.e(FieldTag.class, new FontRetrievalCallback(1));
        MODEL_TYPE = new FieldInfo("modelType", kotlinx.coroutines.flow.e.j(modelTypeTags));
        HashMap downloadedTags = kotlinx.coroutines.flow.e.e(FieldTag.class, new FontRetrievalCallback(2));
        IS_DOWNLOADED = new FieldInfo("isDownloaded", kotlinx.coroutines.flow.e.j(downloadedTags));
        HashMap modelNameTags = kotlinx.coroutines.flow.e.e(FieldTag.class, new FontRetrievalCallback(3));
        MODEL_NAME = new FieldInfo("modelName", kotlinx.coroutines.flow.e.j(modelNameTags));
    }
}
