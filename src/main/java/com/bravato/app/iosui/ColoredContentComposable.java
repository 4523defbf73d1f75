/*
 * Captures the arguments of one of two composable calls and replays them when invoked with a
 * Composer and an integer. The constructor chosen decides the branch: the one taking a Function0
 * sets kind 0 and later calls the text-button function, and the one taking a second String sets
 * kind 1 and calls the macro-cell function.
 */
package com.bravato.app.iosui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class ColoredContentComposable implements Function2 {
    public final int kind;

    /**
     * Typed as Object because it holds a Function0 for kind 0 and a String for kind 1. invoke
     * casts it back according to kind, and each constructor sets both fields together.
     */
    public final Object content;
    public final String label;
    public final Modifier modifier;
    public final long color;
    public final int changed;
    public final int flags;

    public ColoredContentComposable(String label, Modifier modifier, long color, Function0 content, int changed, int flags) {
        this.kind = 0;
        this.label = label;
        this.modifier = modifier;
        this.color = color;
        this.content = content;
        this.changed = changed;
        this.flags = flags;
    }

    public ColoredContentComposable(String label, String content, Modifier modifier, long color, int changed, int flags) {
        this.kind = 1;
        this.label = label;
        this.content = content;
        this.modifier = modifier;
        this.color = color;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object value1, Object value2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) value1;
                // Unboxing the second argument throws NullPointerException if it is null, and the
                // value is passed through unchanged as the final argument.
                int intValue = (Integer) value2;
                String label = this.label;
                Modifier modifier = this.modifier;
                long color = this.color;
                Function0 content = (Function0) this.content;
                int changed = this.changed;
                int flags = this.flags;
                return IOSComponentsKt.callIOSTextButton(label, modifier, color, content, changed, flags, composer, intValue);
            default:
                composer = (Composer) value1;
                intValue = (Integer) value2;
                label = this.label;
                modifier = this.modifier;
                color = this.color;
                String value = (String) this.content;
                changed = this.changed;
                flags = this.flags;
                return ResultComponentsKt.macroCellLambda(label, value, modifier, color, changed, flags, composer, intValue);
        }
    }
}
