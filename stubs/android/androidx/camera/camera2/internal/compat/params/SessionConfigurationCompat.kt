/*
 * A stand-in for CameraX's SessionConfigurationCompat (androidx.camera:camera-camera2), which is
 * not served here: only the type the app passes along.
 */
package androidx.camera.camera2.internal.compat.params

class SessionConfigurationCompat
