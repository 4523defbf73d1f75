/*
 * Static wrappers over Android view APIs: building and reading text translation values, creating
 * scroll-capture targets, casting to a translation callback, and setting a render effect on a
 * RenderNode. Each method makes one platform call or cast. The text setter and getter share the
 * same "android:text" key, so a value set on a request can be read back from the matching
 * response.
 */
package app.ui;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.view.ScrollCaptureCallback;
import android.view.ScrollCaptureTarget;
import android.view.View;
import android.view.autofill.AutofillId;
import android.view.translation.TranslationRequestValue;
import android.view.translation.TranslationResponseValue;
import android.view.translation.ViewTranslationCallback;
import android.view.translation.ViewTranslationRequest;
import android.view.translation.ViewTranslationResponse;

public abstract class ViewTranslationHelpers {
    /**
     * Has an empty body and returns right away.
     */
    public static void doNothing() {
    }

    public static void setTextValue(ViewTranslationRequest.Builder builder, TranslationRequestValue value) {
        // Stores the value under "android:text", the same key getTranslatedText reads. If one of
        // the two keys were changed, translated text would no longer be found.
        builder.setValue("android:text", value);
    }

    public static ScrollCaptureTarget createScrollCaptureTarget(View view, Rect localVisibleRect, Point pointInWindow, ScrollCaptureCallback scrollCallback) {
        // Wraps the ScrollCaptureTarget constructor. The rect and point are passed straight
        // through.
        return new ScrollCaptureTarget(view, localVisibleRect, pointInWindow, scrollCallback);
    }

    public static TranslationResponseValue getTranslatedText(ViewTranslationResponse $this$translatedText) {
        // Returns whatever the response holds under "android:text".
        return $this$translatedText.getValue("android:text");
    }

    public static ViewTranslationCallback asViewTranslationCallback(Object $this$asViewTranslationCallback) {
        // Unchecked cast: it throws ClassCastException if the object is not a
        // ViewTranslationCallback, and passes null through.
        return (ViewTranslationCallback) $this$asViewTranslationCallback;
    }

    public static ViewTranslationRequest.Builder newTranslationRequestBuilder(AutofillId autofillId, long autofillVirtualId) {
        // Pairs the autofill id with a virtual child id to build a request for that child.
        return new ViewTranslationRequest.Builder(autofillId, autofillVirtualId);
    }

    public static void setRenderEffect(RenderNode $this$setRenderEffect, RenderEffect renderEffect) {
        // Forwards to RenderNode.setRenderEffect on the given node.
        $this$setRenderEffect.setRenderEffect(renderEffect);
    }
}
