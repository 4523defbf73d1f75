package app.functions;

import app.core.ComposeFunctionHolder;

/**
 * Function object taking four arguments and returning an Object.
 */
public interface FourArgFunction extends ComposeFunctionHolder
{
    Object invoke(Object item1, Object item2, Object item3, Object item4);
}
