package app.stub;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The property type under which the UnsupportedStub handlers' tags are kept.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ChainElement {
}
