/*
 * Redraws one of three composables chosen by variant: the profile screen through
 * MeScreenKt.MeScreen, or a smart recommendation section or sheet through SmartRecCardKt. Nine
 * untyped slots hold the arguments, and what each slot means depends on the variant. The caller
 * must therefore fill them in the order the chosen branch casts them. The MeScreen branch returns
 * Unit itself, while the other two return whatever their SmartRecCardKt call returns.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.functions.NoArgFunction;
import app.functions.OneArgFunction;
import app.functions.ThreeArgFunction;
import app.functions.TwoArgFunction;

import com.bravato.app.data.SmartRecommender;
import com.bravato.app.data.UserProfile;
import com.bravato.app.data.remote.Account;
import com.bravato.app.iosui.SmartRecCardKt;

import kotlin.Function;
import kotlin.Unit;

import java.util.Set;

public final class ScreenContentLambda2 implements TwoArgFunction {
    public final int variant;
    public final Object first;
    public final Object second;
    public final Function third;
    public final Function fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;
    public final Object eighth;
    public final Object ninth;
    /**
     * Passed raw to the two recommendation calls; for MeScreen it gets bit 0 set and then goes
     * through updateChangedFlags.
     */
    public final int changedFlags;
    /**
     * Read only by variants 1 and 2; the MeScreen call takes no defaults.
     */
    public final int defaultFlags;

    public ScreenContentLambda2(Object first, Object second, Function third, Function fourth, Object fifth, Object sixth, Object seventh, Object eighth, Object ninth, int changedFlags, int defaultFlags, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
        this.ninth = ninth;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // app.functions.TwoArgFunction
    public final Object invoke(Object p1, Object p2) {
        Unit unitValue;
        switch (this.variant) {
            case 0:
                ((Integer) p2).intValue();
                // Here the slots map to an Account, a UserProfile and seven NoArgFunction actions;
                // e.g. changedFlags 0 reaches MeScreen as updateChangedFlags(1).
                MeScreenKt.MeScreen((Account) this.first, (UserProfile) this.second, (NoArgFunction) this.third, (NoArgFunction) this.fourth, (NoArgFunction) this.fifth, (NoArgFunction) this.sixth, (NoArgFunction) this.seventh, (NoArgFunction) this.eighth, (NoArgFunction) this.ninth, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                unitValue = Unit.INSTANCE;
                break;
            case 1:
                // Variant 1 reads food and exercise recommendations, a two-argument and a
                // three-argument function, and two string sets each followed by a one-argument
                // function. The ninth slot holds a Modifier.
                SmartRecommender.FoodRec foodRec = (SmartRecommender.FoodRec) this.first;
                SmartRecommender.ExerciseRec exerciseRec = (SmartRecommender.ExerciseRec) this.second;
                TwoArgFunction twoArgFunction = (TwoArgFunction) this.third;
                ThreeArgFunction threeArgFunction = (ThreeArgFunction) this.fourth;
                Set<String> set = (Set) this.fifth;
                OneArgFunction oneArgFunction = (OneArgFunction) this.sixth;
                Set<String> set2 = (Set) this.seventh;
                OneArgFunction oneArgFunction2 = (OneArgFunction) this.eighth;
                Modifier modifier = (Modifier) this.ninth;
                int changed = this.changedFlags;
                int defaults = this.defaultFlags;
                // The unboxed p2 is passed on, and the stored flags go through untouched.
                return SmartRecCardKt.recomposeSmartRecSection(foodRec, exerciseRec, twoArgFunction, threeArgFunction, set, oneArgFunction, set2, oneArgFunction2, modifier, changed, defaults, (Composer) p1, ((Integer) p2).intValue());
            // Every variant other than 0 and 1 lands here. The slot layout shifts by one: a
            // NoArgFunction in the third slot pushes the other functions and the sets back a
            // place, and there is no Modifier.
            default:
                SmartRecommender.FoodRec foodRec2 = (SmartRecommender.FoodRec) this.first;
                SmartRecommender.ExerciseRec exerciseRec2 = (SmartRecommender.ExerciseRec) this.second;
                NoArgFunction noArgFunction = (NoArgFunction) this.third;
                TwoArgFunction twoArgFunction2 = (TwoArgFunction) this.fourth;
                ThreeArgFunction threeArgFunction2 = (ThreeArgFunction) this.fifth;
                Set<String> set3 = (Set) this.sixth;
                OneArgFunction oneArgFunction3 = (OneArgFunction) this.seventh;
                Set<String> set4 = (Set) this.eighth;
                OneArgFunction oneArgFunction4 = (OneArgFunction) this.ninth;
                int changed2 = this.changedFlags;
                int defaults2 = this.defaultFlags;
                return SmartRecCardKt.recomposeSmartRecSheet(foodRec2, exerciseRec2, noArgFunction, twoArgFunction2, threeArgFunction2, set3, oneArgFunction3, set4, oneArgFunction4, changed2, defaults2, (Composer) p1, ((Integer) p2).intValue());
        }
        // Reached only from the MeScreen branch, the one case that assigns unitValue.
        return unitValue;
    }
}
