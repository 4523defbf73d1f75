/*
 * Restates Kotlin Function4's invoke with four raw Object arguments and an Object result.
 */
package app.functions;

import kotlin.jvm.functions.Function4;

public interface FourArgFunction extends Function4
{
    Object invoke(Object item1, Object item2, Object item3, Object item4);
}
