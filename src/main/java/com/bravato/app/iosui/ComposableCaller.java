/*
 * Holds three captured values plus two integers and, when invoked with a Composer and a boxed
 * integer, passes them to one of eleven screen or component functions chosen by kind: 0 to 9, with
 * every other value going to the suggestion-row call. The value fields are typed as Object, so
 * each branch casts them to the types its target needs. What a field means therefore depends on
 * kind, and whoever builds the object must pick a kind that matches the stored values. All fields
 * are final, and instances share no state.
 */
package com.bravato.app.iosui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.bravato.app.data.KVStore;
import com.bravato.app.data.SmartRecommender;
import com.bravato.app.data.UserProfile;

import java.util.List;

import app.functions.f_2;

// Restart lambda for several composables; kind selects which one is re-invoked with the captured arguments.
public final class ComposableCaller implements p2.e {
    public final int kind;
    /**
     * The type depends on kind: a KVStore in kinds 0 and 3, a Modifier in kind 1, a String in
     * kinds 2, 4, 5, 6 and 9, a List in kind 7, an uncast Object in kind 8, and a Suggestion in
     * the default branch.
     */
    public final Object first;
    /**
     * Declared before second but filled from the third value. In kinds 2, 4 and 6 it is passed to
     * the target ahead of second.
     */
    public final Object third;
    public final Object second;
    public final int changed;
    public final int flags;

    /**
     * Stores the values in parameter order, so first, second and third land in the fields of the
     * same names. kind comes last, after the two integers.
     */
    public ComposableCaller(Object first, Object second, Object third, int changed, int flags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
        this.flags = flags;
    }

    /**
     * Puts the content parameter into third and the modifier parameter into second, the reverse of
     * their places in the list. The modifier parameter is an Object, so it can carry whatever the
     * chosen branch casts second to, for example a Modifier for kind 4 or a String for kind 2.
     */
    public ComposableCaller(String label, p2.a_2 content, Object modifier, int changed, int flags, int kind) {
        this.kind = kind;
        this.first = label;
        this.third = content;
        this.second = modifier;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object value1, Object value2) {
        switch (this.kind) {
            case 0:
                {
                    Composer composer = (Composer) value1;
                    int intValue = (Integer) value2;
                    KVStore first = (KVStore) this.first;
                    UserProfile second = (UserProfile) this.second;
                    p2.a_2 third = (p2.a_2) this.third;
                    int changed = this.changed;
                    int flags = this.flags;
                    return ExerciseScreenKt.recomposeExerciseScreen(first, second, third, changed, flags, composer, intValue);
                }
            case 1:
                {
                    Composer composer = (Composer) value1;
                    int intValue = (Integer) value2;
                    Modifier modifier = (Modifier) this.first;
                    List data = (List) this.second;
                    f_2 third = (f_2) this.third;
                    int changed = this.changed;
                    int flags = this.flags;
                    return FoodUiKt.gradientCardRecompose(modifier, data, third, changed, flags, composer, intValue);
                }
            case 2:
                {
                    Composer composer = (Composer) value1;
                    int intValue = (Integer) value2;
                    String first = (String) this.first;
                    String data = (String) this.second;
                    p2.a_2 third = (p2.a_2) this.third;
                    int changed = this.changed;
                    int flags = this.flags;
                    // Passes third before second, so the value from the content slot becomes the
                    // target's second argument.
                    return FoodUiKt.glassIconButtonRecompose(first, third, data, changed, flags, composer, intValue);
                }
            case 3:
                {
                    Composer composer = (Composer) value1;
                    int intValue = (Integer) value2;
                    KVStore store = (KVStore) this.first;
                    String data = (String) this.second;
                    p2.a_2 third = (p2.a_2) this.third;
                    int changed = this.changed;
                    int flags = this.flags;
                    return HistoryScreenKt.recomposeHistoryScreen(store, data, third, changed, flags, composer, intValue);
                }
            case 4:
                {
                    Composer composer = (Composer) value1;
                    int intValue = (Integer) value2;
                    String first = (String) this.first;
                    Modifier data = (Modifier) this.second;
                    p2.a_2 third = (p2.a_2) this.third;
                    int changed = this.changed;
                    int flags = this.flags;
                    return IOSComponentsKt.callIOSBorderedButton(first, third, data, changed, flags, composer, intValue);
                }
            case 5:
                {
                    Composer composer = (Composer) value1;
                    int intValue = (Integer) value2;
                    String first = (String) this.first;
                    String data = (String) this.second;
                    String third = (String) this.third;
                    int changed = this.changed;
                    int flags = this.flags;
                    return MeScreenKt.SectionTitle2(first, data, third, changed, flags, composer, intValue);
                }
            case 6:
                {
                    Composer composer = (Composer) value1;
                    int intValue = (Integer) value2;
                    String first = (String) this.first;
                    p2.c_2 data = (p2.c_2) this.second;
                    p2.a_2 third = (p2.a_2) this.third;
                    int changed = this.changed;
                    int flags = this.flags;
                    return OnboardingScreenKt.labeledActionRow(first, third, data, changed, flags, composer, intValue);
                }
            case 7:
                {
                    Composer composer = (Composer) value1;
                    int intValue = (Integer) value2;
                    List first = (List) this.first;
                    Modifier data = (Modifier) this.second;
                    String third = (String) this.third;
                    int changed = this.changed;
                    int flags = this.flags;
                    return PagedRecordCardKt.invokePagedRecordCard(first, data, third, changed, flags, composer, intValue);
                }
            case 8:
                {
                    Composer composer = (Composer) value1;
                    int intValue = (Integer) value2;
                    // first is passed on without a cast, so this branch accepts any value,
                    // including null, in that slot.
                    Object first = this.first;
                    List data = (List) this.second;
                    p2.a_2 third = (p2.a_2) this.third;
                    int changed = this.changed;
                    int flags = this.flags;
                    return RecognizingOverlayKt.recomposeRecognizingOverlay(first, data, third, changed, flags, composer, intValue);
                }
            case 9:
                {
                    Composer composer = (Composer) value1;
                    int intValue = (Integer) value2;
                    String first = (String) this.first;
                    String second = (String) this.second;
                    Modifier data = (Modifier) this.third;
                    int changed = this.changed;
                    int flags = this.flags;
                    // Unlike kind 4, the Modifier comes from third, and the two strings come from
                    // first and second.
                    return ReportScreenKt.updateStat(first, second, data, changed, flags, composer, intValue);
                }
            default:
                {
                    Composer composer = (Composer) value1;
                    int intValue = (Integer) value2;
                    int changed = this.changed;
                    int flags = this.flags;
                    // Casts inline rather than through locals. Any kind above 9 or below 0 lands
                    // here, and first must then hold a Suggestion or null.
                    return SmartRecCardKt.recomposeFoodSuggestionRow((SmartRecommender.Suggestion) this.first, (p2.e) this.second, (p2.c_2) this.third, changed, flags, composer, intValue);
                }
        }
    }
}
