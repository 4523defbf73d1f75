/*
 * Restates Kotlin Function0's invoke: no arguments, raw Object result.
 */
package app.functions;

import kotlin.jvm.functions.Function0;

public interface NoArgFunction extends Function0
{
    Object invoke();
}
