package app.chain;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;

import java.lang.annotation.Annotation;
import java.util.AbstractMap;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The shared steps of the encoders' static set-up: a field's property map (a property type and its
 * value), a property map nested under a tag, the finished read-only map, the field descriptor built
 * from it, and the error of an encoder that has no encoding for a value.
 */
public final class TypeChain {
    private TypeChain() {
    }

    public static HashMap<Class<?>, Object> of(Class<?> type, Object value) {
        HashMap<Class<?>, Object> properties = new HashMap<>();
        properties.put(type, value);
        return properties;
    }

    /** The properties nested under a tag, as a tag-to-properties entry. */
    public static Map.Entry<Integer, Map<Class<?>, Object>> wrap(Map<Class<?>, Object> properties, int tag) {
        return new AbstractMap.SimpleImmutableEntry<>(tag, build(properties));
    }

    public static Map<Class<?>, Object> build(Map<Class<?>, Object> properties) {
        return Collections.unmodifiableMap(new HashMap<>(properties));
    }

    /** The descriptor of the named field, carrying each annotation of the property map. */
    public static FieldDescriptor field(String name, Map<Class<?>, Object> properties) {
        FieldDescriptor.Builder builder = FieldDescriptor.builder(name);
        for (Object value : properties.values()) {
            if (value instanceof Annotation) {
                builder.withProperty((Annotation) value);
            }
        }
        return builder.build();
    }

    public static EncodingException unsupported(Object value) {
        return new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
    }
}
