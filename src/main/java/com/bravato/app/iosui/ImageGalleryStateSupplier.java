package com.bravato.app.iosui;

public final class ImageGalleryStateSupplier implements p2.a_2 {
    public final int kind;

    public final ImageGalleryState state;

    public ImageGalleryStateSupplier(ImageGalleryState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public Object invoke() {
        // Three handlers get the same gallery state: the overlay, the pager, or the tap handler
        // for kind 2 and above.
        switch (this.kind) {
            case 0:
                return ImageGalleryKt$ImageGalleryOverlay$1.closeGalleryFromOverlay(state);
            case 1:
                return ImageGalleryKt$ImageGalleryOverlay$1.closeGalleryFromPager(state);
            default:
                return ImageGalleryKt$ImageGalleryOverlay$1$2$2$1.closeGalleryOnTap(state);
        }
    }
}
