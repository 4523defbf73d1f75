package app.result;

import java.lang.annotation.Annotation;

/**
 * A FieldTag value: the field number given to an encoder's field descriptor.
 */
public final class FontRetrievalCallback implements FieldTag {
    private final int tag;

    public FontRetrievalCallback(int tag) {
        this.tag = tag;
    }

    @Override
    public int tag() {
        return tag;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return FieldTag.class;
    }
}
