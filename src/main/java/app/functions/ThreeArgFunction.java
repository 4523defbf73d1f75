/*
 * Restates Kotlin Function3's invoke with three raw Object arguments and an Object result.
 */
package app.functions;

import kotlin.jvm.functions.Function3;

public interface ThreeArgFunction extends Function3
{
    Object invoke(Object item1, Object item2, Object item3);
}
