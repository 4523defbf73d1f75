/*
 * Restates Kotlin Function5's invoke with five raw Object arguments and an Object result.
 */
package app.functions;

import kotlin.jvm.functions.Function5;

public interface FiveArgFunction extends Function5
{
    Object invoke(Object item1, Object item2, Object item3, Object item4, Object item5);
}
