/*
 * Writes a ModelInfo as three fields, modelType, isDownloaded and modelName, whose descriptors
 * carry TypeChain tags 1, 2 and 3 built in the static block.
 */
package app.result;

import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.FieldDescriptor;
import app.chain.TypeChain;
import com.google.firebase.encoders.ObjectEncoder;

import java.io.IOException;
import java.util.HashMap;

public final class ModelEncoder implements ObjectEncoder {
    public static final ModelEncoder INSTANCE = new ModelEncoder();
    public static final FieldDescriptor MODEL_TYPE;
    public static final FieldDescriptor IS_DOWNLOADED;
    public static final FieldDescriptor MODEL_NAME;

    @Override // ValueEncoder
    public final void encode(Object value, Object context) throws IOException {
        ModelInfo modelInfo = (ModelInfo) value;
        ObjectEncoderContext encodingContext = (ObjectEncoderContext) context;
        encodingContext.add(MODEL_TYPE, modelInfo.modelType);
        encodingContext.add(IS_DOWNLOADED, modelInfo.downloaded);
        // modelName is always written as null; the cast to Object binds the call to the add
        // overload that takes an Object.
        encodingContext.add(MODEL_NAME, (Object) null);
    }

    static {
        // Each descriptor pairs a field name with a tag map built from FontRetrievalCallback using
        // that field's own number.
        HashMap modelTypeTags = TypeChain.of(FieldTag.class, new FontRetrievalCallback(1));
        MODEL_TYPE = TypeChain.field("modelType", TypeChain.build(modelTypeTags));
        HashMap downloadedTags = TypeChain.of(FieldTag.class, new FontRetrievalCallback(2));
        IS_DOWNLOADED = TypeChain.field("isDownloaded", TypeChain.build(downloadedTags));
        HashMap modelNameTags = TypeChain.of(FieldTag.class, new FontRetrievalCallback(3));
        MODEL_NAME = TypeChain.field("modelName", TypeChain.build(modelNameTags));
    }
}
