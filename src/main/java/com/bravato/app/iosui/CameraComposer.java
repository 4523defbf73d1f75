/*
 * Packs the arguments of one of two composable screens into one two-argument function object, so
 * the screen can be called again later with only a Composer and an Integer. The variant field,
 * fixed by whichever constructor ran, picks the target: 0 goes to the camera-screen restart
 * function with a KVStore and UserProfile, 1 goes to the result-dialog restart function with a
 * RecognizedMeal and a Double. Both variants share the Object-typed fields source and value, and
 * invoke casts them back on every call.
 */
package com.bravato.app.iosui;

import androidx.compose.runtime.Composer;

import com.bravato.app.data.KVStore;
import com.bravato.app.data.UserProfile;

import app.form.RecognizedMeal;
import app.functions.NoArgFunction;
import app.functions.OneArgFunction;
import app.functions.TwoArgFunction;

public final class CameraComposer implements TwoArgFunction {
    public final int variant;
    public final Object source;
    public final OneArgFunction firstCallback;
    public final OneArgFunction secondCallback;
    public final NoArgFunction action;
    public final Object value;
    public final String label;
    public final int flags;
    public final int flags2;

    /**
     * Sets variant 1; the meal goes into source and the Double into value, and the default branch
     * of invoke casts them back to those types.
     */
    public CameraComposer(RecognizedMeal recognizedMeal, OneArgFunction oneArgFunction, OneArgFunction oneArgFunction2, NoArgFunction noArgFunction, Double d, String str, int i, int i2) {
        this.variant = 1;
        this.source = recognizedMeal;
        this.firstCallback = oneArgFunction;
        this.secondCallback = oneArgFunction2;
        this.action = noArgFunction;
        this.value = d;
        this.label = str;
        this.flags = i;
        this.flags2 = i2;
    }

    /**
     * Sets variant 0; here the NoArgFunction comes before the second OneArgFunction, the reverse
     * of the other constructor's parameter order.
     */
    public CameraComposer(KVStore kVStore, UserProfile userProfile, OneArgFunction oneArgFunction, NoArgFunction noArgFunction, OneArgFunction oneArgFunction2, String str, int i, int i2) {
        this.variant = 0;
        this.source = kVStore;
        this.value = userProfile;
        this.firstCallback = oneArgFunction;
        this.action = noArgFunction;
        this.secondCallback = oneArgFunction2;
        this.label = str;
        this.flags = i;
        this.flags2 = i2;
    }

    @Override // app.functions.TwoArgFunction
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                return CameraScreenKt.cameraScreenRestart((KVStore) this.source, (UserProfile) this.value, this.firstCallback, this.action, this.secondCallback, this.label, this.flags, this.flags2, composer, intValue);
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                return ResultDialogKt.resultDialogRestart((RecognizedMeal) this.source, this.firstCallback, this.secondCallback, this.action, (Double) this.value, this.label, this.flags, this.flags2, composer2, intValue2);
        }
    }
}
