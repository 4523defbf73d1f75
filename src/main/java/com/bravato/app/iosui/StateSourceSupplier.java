/*
 * Turns one captured source object into a no-argument callback whose meaning depends on kind. The
 * source is cast to a List, a State, a ScrollState, a QuickItemV2 or a LazyListState and then
 * handed to the matching helper.
 */
package com.bravato.app.iosui;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.lazy.LazyListState;

import java.util.List;

public final class StateSourceSupplier implements p2.a_2 {
    public final Object source;
    public final int kind;

    public StateSourceSupplier(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                return ImageGalleryKt$ImageGalleryOverlay$1.countImages((List) source);
            case 1:
                return OnboardingScreenKt$WheelPicker$2$1.selectedIndex((androidx.compose.runtime.State) source);
            case 2:
                return PagingKt$AutoLoadOnScroll$1$1.reachedEnd((ScrollState) source);
            case 3:
                return HomeV2Kt.invokeQuickItemClick((QuickItemV2) source);
            // Any kind other than 0 to 3 lands here and needs a LazyListState.
            default:
                return OnboardingScreenKt.centerItemIndex((LazyListState) source);
        }
    }
}
