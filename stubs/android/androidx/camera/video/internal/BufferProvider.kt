/*
 * A stand-in for CameraX's BufferProvider (androidx.camera:camera-video), which is not served here:
 * only the type the app passes along.
 */
package androidx.camera.video.internal

interface BufferProvider
