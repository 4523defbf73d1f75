/*
 * Restates Kotlin Function1's invoke with one raw Object argument and an Object result.
 */
package app.functions;

import kotlin.jvm.functions.Function1;

public interface OneArgFunction extends Function1
{
    Object invoke(Object item);
}
