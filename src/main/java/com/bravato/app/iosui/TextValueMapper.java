/*
 * Acts as a single-argument callback that carries nothing but kind and forwards its argument to
 * one of eleven helpers. Kinds 0 and 1 take the redeem screen's timeout and client configuration
 * objects, 2 takes an Integer, 3 takes a GraphicsLayerScope, and each kind from 4 onward takes a
 * String for a different smart-recommendation text.
 */
package com.bravato.app.iosui;

import androidx.compose.ui.graphics.GraphicsLayerScope;

import io.ktor.client.HttpClientConfig;
import io.ktor.client.plugins.HttpTimeoutConfig;

public final class TextValueMapper implements p2.c_2 {
    public final int kind;

    public TextValueMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                return RedeemScreenKt.configureRdTimeout((HttpTimeoutConfig) value);
            case 1:
                return RedeemScreenKt.configureRdClient((HttpClientConfig) value);
            case 2:
                return ResultComponentsKt.ignoreTickChange((Integer) value);
            case 3:
                return ResultDialogKt.applySheetShadow((GraphicsLayerScope) value);
            case 4:
                return SmartRecCardKt.ignoreSmartRecSheetText((String) value);
            case 5:
                return SmartRecCardKt.ignoreSmartRecSectionTitle((String) value);
            case 6:
                return SmartRecCardKt.ignoreSmartRecSectionText((String) value);
            case 7:
                return SmartRecCardKt.ignoreFoodRecCardText((String) value);
            case 8:
                return SmartRecCardKt.ignoreFoodSuggestionText((String) value);
            case 9:
                return SmartRecCardKt.ignoreExerciseRecText((String) value);
            // Any kind above 9 or below 0 reaches the sheet-label helper, so the argument must
            // then be a String or null.
            default:
                return SmartRecCardKt.ignoreSmartRecSheetLabel((String) value);
        }
    }
}
