/*
 * Marker interface with no members; CalorieSummaryLambda requires a ScanResult instance.
 */
package app.ui;

public interface ScreenState {}
