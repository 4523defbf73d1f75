package app.ui

/** The scanner's camera binding (preview + analysis to the back camera): CameraBindTask kind 0. */
typealias CameraBindListener = CameraBindTask
