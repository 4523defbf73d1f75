/*
 * Static wrappers, each around one Android platform call: a named RenderNode, a predefined
 * vibration, node bounds, status bar contrast and TLS session tickets.
 */
package app.ui;

import android.graphics.RenderNode;
import android.net.ssl.SSLSockets;
import android.os.VibrationEffect;
import android.view.Window;

import javax.net.ssl.SSLSocket;

public abstract class AndroidPlatformUtils {
    public static RenderNode createRenderNode() {
        return new RenderNode("AndroidEdgeEffectOverscrollEffect");
    }

    public static VibrationEffect createPredefinedVibration() {
        return VibrationEffect.createPredefined(0);
    }

    /**
     * The node's left and top are fixed at 0, so width and height become its right and bottom
     * edges.
     */
    public static void setNodePosition(RenderNode node, int width, int height) {
        node.setPosition(0, 0, width, height);
    }

    public static void disableStatusBarContrast(Window window) {
        window.setStatusBarContrastEnforced(false);
    }

    public static void enableSessionTickets(SSLSocket socket) {
        SSLSockets.setUseSessionTickets(socket, true);
    }
}
