/*
 * Hands the captured ImageGalleryState to one of three gallery helpers chosen by kind (overlay for
 * 0, pager for 1, tap for any other value) and returns that helper's result.
 */
package com.bravato.app.iosui;

import kotlin.jvm.functions.Function0;

public final class ImageGalleryStateSupplier implements Function0 {
    public final int kind;

    public final ImageGalleryState state;

    public ImageGalleryStateSupplier(ImageGalleryState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                return ImageGalleryKt.closeGalleryFromOverlay(state);
            case 1:
                return ImageGalleryKt.closeGalleryFromPager(state);
            default:
                return ImageGalleryKt.closeGalleryOnTap(state);
        }
    }
}
