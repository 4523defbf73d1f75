package app.functions;

import app.core.ComposeFunctionHolder;

/**
 * Function object taking two arguments and returning an Object.
 */
public interface TwoArgFunction extends ComposeFunctionHolder
{
    Object invoke(Object item1, Object item2);
}
