package app.functions;

import app.core.ComposeFunctionHolder;

/**
 * Function object taking no arguments and returning an Object.
 */
public interface NoArgFunction extends ComposeFunctionHolder
{
    Object invoke();
}
