/*
 * Restates Kotlin Function7's invoke with seven raw Object arguments and an Object result.
 */
package app.functions;

import kotlin.jvm.functions.Function7;

public interface SevenArgFunction extends Function7
{
    Object invoke(Object object1, Object object2, Object object3, Object object4, Object object5, Object object6, Object object7);
}
