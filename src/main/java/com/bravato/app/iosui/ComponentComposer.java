/*
 * Wraps one of six composable calls as a two-argument function that takes a Composer and an
 * Integer at call time. The other arguments are captured when the object is built. Each
 * constructor fixes variant at a value from 0 to 5, and invoke switches on it to pick the target
 * and to cast the five shared Object-typed fields back to that target's parameter types. Field
 * names do not match their contents across variants: modifier holds a NoArgFunction in variant 0,
 * a Modifier in 1 and 2, and a function in 3 to 5. Each case must read the fields exactly as its
 * constructor stored them.
 */
package com.bravato.app.iosui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import java.util.List;

import callbacks.Callback;
import app.functions.NoArgFunction;
import app.functions.OneArgFunction;
import app.functions.TwoArgFunction;

public final class ComponentComposer implements TwoArgFunction {
    public final Object extra;
    public final Object items;
    public final Object modifier;
    public final Callback onClick;
    public final Object text;
    public final int variant;
    public final int flags;
    public final int flags2;

    public ComponentComposer(String str, NoArgFunction noArgFunction, NoArgFunction noArgFunction2, NoArgFunction noArgFunction3, String str2, int i, int i2) {
        this.variant = 0;
        this.text = str;
        this.onClick = noArgFunction;
        this.items = noArgFunction2;
        this.modifier = noArgFunction3;
        this.extra = str2;
        this.flags = i;
        this.flags2 = i2;
    }

    /**
     * Variant 2. Its parameter list differs from the variant 1 constructor only in the first type,
     * so passing a String instead of an ImageVector selects this one. Both constructors store into
     * the same fields.
     */
    public ComponentComposer(String str, String str2, List list, NoArgFunction noArgFunction, Modifier modifier, int i, int i2) {
        this.variant = 2;
        this.text = str;
        this.extra = str2;
        this.items = list;
        this.onClick = noArgFunction;
        this.modifier = modifier;
        this.flags = i;
        this.flags2 = i2;
    }

    /**
     * Variant 4 stores the Modifier in extra and the TwoArgFunction in modifier, the reverse of
     * what the field names suggest.
     */
    public ComponentComposer(String str, NoArgFunction noArgFunction, Modifier modifier, List list, TwoArgFunction twoArgFunction, int i, int i2) {
        this.variant = 4;
        this.text = str;
        this.onClick = noArgFunction;
        this.extra = modifier;
        this.items = list;
        this.modifier = twoArgFunction;
        this.flags = i;
        this.flags2 = i2;
    }

    public ComponentComposer(ImageVector imageVector, String str, List list, NoArgFunction noArgFunction, Modifier modifier, int i, int i2) {
        this.variant = 1;
        this.extra = imageVector;
        this.text = str;
        this.items = list;
        this.onClick = noArgFunction;
        this.modifier = modifier;
        this.flags = i;
        this.flags2 = i2;
    }

    /**
     * Variant 5 stores two OneArgFunctions. Because onClick is typed Callback, this assignment
     * compiles only because OneArgFunction, like NoArgFunction, is a Callback subtype.
     */
    public ComponentComposer(String str, String str2, OneArgFunction oneArgFunction, Modifier modifier, OneArgFunction oneArgFunction2, int i, int i2) {
        this.variant = 5;
        this.text = str;
        this.extra = str2;
        this.onClick = oneArgFunction;
        this.items = modifier;
        this.modifier = oneArgFunction2;
        this.flags = i;
        this.flags2 = i2;
    }

    /**
     * Variant 3 keeps five functions and no data; text, extra, items and modifier all hold
     * TwoArgFunctions here.
     */
    public ComponentComposer(NoArgFunction noArgFunction, TwoArgFunction twoArgFunction, TwoArgFunction twoArgFunction2, TwoArgFunction twoArgFunction3, TwoArgFunction twoArgFunction4, int i, int i2) {
        this.variant = 3;
        this.onClick = noArgFunction;
        this.text = twoArgFunction;
        this.extra = twoArgFunction2;
        this.items = twoArgFunction3;
        this.modifier = twoArgFunction4;
        this.flags = i;
        this.flags2 = i2;
    }

    @Override // app.functions.TwoArgFunction
    public final Object invoke(Object obj, Object obj2) {
        // No constructor sets a value above 5, so the default branch handles only variant 5.
        switch (this.variant) {
            case 0:
                return CameraScreenKt.c((String) this.text, (NoArgFunction) this.onClick, (NoArgFunction) this.items, (NoArgFunction) this.modifier, (String) this.extra, this.flags, this.flags2, (Composer) obj, (Integer) obj2);
            case 1:
                return FoodUiKt.d((ImageVector) this.extra, (String) this.text, (List) this.items, (NoArgFunction) this.onClick, (Modifier) this.modifier, this.flags, this.flags2, (Composer) obj, (Integer) obj2);
            case 2:
                return FoodUiKt.b((String) this.text, (String) this.extra, (List) this.items, (NoArgFunction) this.onClick, (Modifier) this.modifier, this.flags, this.flags2, (Composer) obj, (Integer) obj2);
            case 3:
                return IOSComponentsKt.b((NoArgFunction) this.onClick, (TwoArgFunction) this.text, (TwoArgFunction) this.extra, (TwoArgFunction) this.items, (TwoArgFunction) this.modifier, this.flags, this.flags2, (Composer) obj, (Integer) obj2);
            case 4:
                return IOSComponentsKt.i((String) this.text, (NoArgFunction) this.onClick, (Modifier) this.extra, (List) this.items, (TwoArgFunction) this.modifier, this.flags, this.flags2, (Composer) obj, (Integer) obj2);
            default:
                return MeScreenKt.g((String) this.text, (String) this.extra, (OneArgFunction) this.onClick, (Modifier) this.items, (OneArgFunction) this.modifier, this.flags, this.flags2, (Composer) obj, (Integer) obj2);
        }
    }
}
