/*
 * Forwards a composable restart call to one of five screen functions. Each function takes four
 * captured objects, two captured ints, the Composer and its changed value. The two constructors
 * accept their values in different parameter orders and store them into fixed fields. Each case
 * casts those fields back in the order its target declares, so the construction site and the
 * selector must match. The index and flags ints reach every target unchanged.
 */
package com.bravato.app.iosui;

import androidx.compose.runtime.Composer;

import com.bravato.app.data.KVStore;
import com.bravato.app.data.SmartRecommender;

import d2.f_2;

import java.util.Set;

/**
 * Composable lambdas with four captured values and two ints; {@code selector} picks the target.
 */
public final class ComposeBlockAdapter implements p2.e {
    public final int selector;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int index;
    public final int flags;

    /**
     * The parameters map straight onto the fields of the same name, so the two f_2 values end up
     * in second and fourth.
     */
    public ComposeBlockAdapter(final Object first, final f_2 second, final Object third, final f_2 fourth, final int index, final int flags, final int selector) {
        this.selector = selector;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.index = index;
        this.flags = flags;
    }

    /**
     * Here the p2.a_2 parameter, listed third, becomes first, and the two leading parameters
     * become second and third. The same field can therefore hold different kinds of values
     * depending on which constructor ran.
     */
    public ComposeBlockAdapter(final Object second, final Object third, final p2.a_2 first, final Object fourth, final int index, final int flags, final int selector) {
        this.selector = selector;
        this.second = second;
        this.third = third;
        this.first = first;
        this.fourth = fourth;
        this.index = index;
        this.flags = flags;
    }

    @Override
    public Object invoke(final Object composer, final Object changed) {
        // Selectors 0 to 3 are explicit, and 4 or any other value reaches the exercise
        // recommendation card. Each case unboxes changed itself, so a null value throws
        // NullPointerException only after a case is chosen. A field of the wrong type throws
        // ClassCastException.
        switch (selector) {
            case 0: {
                final Composer cmp = (Composer) composer;
                final int chg = (Integer) changed;
                return AboutScreenKt.recomposeAboutScreen(
                        (p2.a_2) first,
                        (p2.a_2) second,
                        (p2.a_2) third,
                        (p2.a_2) fourth,
                        index, flags, cmp, chg);
            }
            case 1: {
                final Composer cmp = (Composer) composer;
                final int chg = (Integer) changed;
                // This target and the one in case 2 read the fields in the order second, third,
                // first, fourth, which matches the layout of the second constructor.
                return BarcodeFlowKt.invokeBarcodeFlow(
                        (KVStore) second,
                        (p2.c_2) third,
                        (p2.a_2) first,
                        (String) fourth,
                        index, flags, cmp, chg);
            }
            case 2: {
                final Composer cmp = (Composer) composer;
                final int chg = (Integer) changed;
                return FoodUiKt.appPageRecompose(
                        (String) second,
                        (String) third,
                        (p2.a_2) first,
                        (p2.e) fourth,
                        index, flags, cmp, chg);
            }
            case 3: {
                final Composer cmp = (Composer) composer;
                final int chg = (Integer) changed;
                // The about screen and both recommendation cards read the fields in declaration
                // order, first to fourth.
                return SmartRecCardKt.recomposeFoodRecCard(
                        (SmartRecommender.FoodRec) first,
                        (p2.e) second,
                        (Set) third,
                        (p2.c_2) fourth,
                        index, flags, cmp, chg);
            }
            default: {
                final Composer cmp = (Composer) composer;
                final int chg = (Integer) changed;
                return SmartRecCardKt.recomposeExerciseRecCard(
                        (SmartRecommender.ExerciseRec) first,
                        (p2.f_2) second,
                        (Set) third,
                        (p2.c_2) fourth,
                        index, flags, cmp, chg);
            }
        }
    }
}
