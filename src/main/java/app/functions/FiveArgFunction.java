package app.functions;

import app.core.ComposeFunctionHolder;

/**
 * Function object taking five arguments and returning an Object.
 */
public interface FiveArgFunction extends ComposeFunctionHolder
{
    Object invoke(Object item1, Object item2, Object item3, Object item4, Object item5);
}
