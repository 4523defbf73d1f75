package app.marker;

/**
 * The marker that ChainedMarker extends; it declares nothing.
 */
public interface BaseMarker
{
}
