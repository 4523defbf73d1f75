package app.functions;

import app.core.ComposeFunctionHolder;

/**
 * Function object taking seven arguments and returning an Object.
 */
public interface SevenArgFunction extends ComposeFunctionHolder
{
    Object invoke(Object object1, Object object2, Object object3, Object object4, Object object5, Object object6, Object object7);
}
