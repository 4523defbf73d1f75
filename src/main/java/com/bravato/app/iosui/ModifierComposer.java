/*
 * Re-invokes one of five small composables with a captured target object and int, given a Composer
 * and an Integer at call time. The variant decides both the function and the type the target must
 * have: 0 a Modifier, 1 an ExerciseItemV2, 2 a FoodItemV2, 3 an ImageGalleryState, and any other
 * value a RecordItem. A target of the wrong type throws ClassCastException when invoked, not when
 * the object is built.
 */
package com.bravato.app.iosui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.functions.TwoArgFunction;

public final class ModifierComposer implements TwoArgFunction {
    public final int variant;
    public final int index;
    public final Object target;

    /**
     * The arguments are the target, then the index, then the variant.
     */
    public ModifierComposer(Object obj, int i, int i2) {
        this.variant = i2;
        this.target = obj;
        this.index = i;
    }

    @Override // app.functions.TwoArgFunction
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        int i2 = this.index;
        Object obj3 = this.target;
        int intValue = (Integer) obj2;
        Composer composer = (Composer) obj;
        switch (i) {
            case 0:
                return BrandLogoImage_androidKt.brandLogoImageRestart((Modifier) obj3, i2, composer, intValue);
            case 1:
                return HomeV2Kt.exerciseChipRestart((ExerciseItemV2) obj3, i2, composer, intValue);
            case 2:
                return HomeV2Kt.foodChipRestart((FoodItemV2) obj3, i2, composer, intValue);
            case 3:
                return ImageGalleryKt.imageGalleryOverlayRestart((ImageGalleryState) obj3, i2, composer, intValue);
            default:
                return PagedRecordCardKt.recordRowCardRestart((RecordItem) obj3, i2, composer, intValue);
        }
    }
}
