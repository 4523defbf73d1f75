/*
 * Marker type that extends Kotlin's Function base interface and adds no members.
 */
package app.functions;

import kotlin.Function;

public interface CompositionMarker extends Function
{
}
