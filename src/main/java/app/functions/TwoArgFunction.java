/*
 * Restates Kotlin Function2's invoke with two raw Object arguments and an Object result.
 */
package app.functions;

import kotlin.jvm.functions.Function2;

public interface TwoArgFunction extends Function2
{
    Object invoke(Object item1, Object item2);
}
