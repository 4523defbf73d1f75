package app.functions;

import kotlin.Function;

/**
 * 标记接口
 */
public interface SuspendMarker extends Function
{

}
