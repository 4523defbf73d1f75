/*
 * Marker interface that extends BaseMarker and declares nothing more.
 */
package app.marker;

public interface ChainedMarker extends BaseMarker
{

}
