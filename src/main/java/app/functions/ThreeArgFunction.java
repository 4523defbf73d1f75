package app.functions;

import app.core.ComposeFunctionHolder;

/**
 * Function object taking three arguments and returning an Object.
 */
public interface ThreeArgFunction extends ComposeFunctionHolder
{
    Object invoke(Object item1, Object item2, Object item3);
}
