package app.functions;

import app.core.ComposeFunctionHolder;

/**
 * Declares no members; a type opts in just by implementing it.
 */
public interface CompositionMarker extends ComposeFunctionHolder
{
}
