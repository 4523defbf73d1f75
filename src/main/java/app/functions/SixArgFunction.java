/*
 * Restates Kotlin Function6's invoke with six raw Object arguments and an Object result.
 */
package app.functions;

import kotlin.jvm.functions.Function6;

public interface SixArgFunction extends Function6
{
    Object invoke(Object object1, Object object2, Object object3, Object object4, Object object5, Object object6);
}
