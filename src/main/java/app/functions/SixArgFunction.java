package app.functions;

import app.core.ComposeFunctionHolder;

/**
 * Function object taking six arguments and returning an Object.
 */
public interface SixArgFunction extends ComposeFunctionHolder
{
    Object invoke(Object object1, Object object2, Object object3, Object object4, Object object5, Object object6);
}
