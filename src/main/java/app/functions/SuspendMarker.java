package app.functions;

import app.core.ComposeFunctionHolder;

/**
 * 标记接口
 */
public interface SuspendMarker extends ComposeFunctionHolder
{

}
