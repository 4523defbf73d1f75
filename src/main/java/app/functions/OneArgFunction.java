package app.functions;

import app.core.ComposeFunctionHolder;

/**
 * Function object taking one argument and returning an Object.
 */
public interface OneArgFunction extends ComposeFunctionHolder
{
    Object invoke(Object item);
}
