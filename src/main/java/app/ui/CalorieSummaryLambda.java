/*
 * Renders the result screen for a scanned meal, with the calories of today's planned meals
 * alongside for comparison. On each run that isn't skipped, it recomputes the plan total from the
 * profile in profileState and reads the meal and photo path from screenState. It also remembers
 * three callbacks in the composition: two ActionCallbacks over firstState and secondState, and one
 * AdviceRequest built on glmClient and profileState. All of these are then handed to ResultScreen.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import app.form.GlmClient;
import app.form.RecognizedMeal;
import kotlin.jvm.functions.Function0;
import app.functions.TwoArgFunction;

import com.bravato.app.data.MealPlanner;
import com.bravato.app.data.NutritionCalculator;
import com.bravato.app.data.UserProfile;
import com.bravato.app.store.DateKey_androidKt;

import kotlin.Unit;

import java.util.Iterator;

public final class CalorieSummaryLambda implements TwoArgFunction {
    /**
     * Must be a ScanResult: invoke casts it without a check, so any other ScreenState throws
     * ClassCastException.
     */
    public final ScreenState screenState;
    public final GlmClient glmClient;
    public final MutableState profileState;
    public final MutableState firstState;
    public final MutableState secondState;

    public CalorieSummaryLambda(ScreenState screenState, GlmClient glmClient, MutableState profileState, MutableState firstState, MutableState secondState) {
        this.screenState = screenState;
        this.glmClient = glmClient;
        this.profileState = profileState;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override // app.functions.TwoArgFunction
    public final Object invoke(Object p1, Object p2) {
        Double plannedKcal;
        Composer composer = (Composer) p1;
        int intValue = ((Number) p2).intValue();
        // Uses the same skip test as the other composable blocks: low two flag bits of 2 plus a
        // skipping composer leave the earlier output in place.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2111233759, intValue, -1, "com.bravato.app.ui.AppRoot.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AppRoot.kt:596)");
            }
            MutableState mutableState = this.profileState;
            UserProfile userProfile = (UserProfile) mutableState.getValue();
            // With no profile, plannedKcal stays null rather than 0, so ResultScreen gets no
            // planned figure at all.
            if (userProfile != null) {
                // Sum the calories of every item in today's generated meal plan
                Iterator<MealPlanner.PlannedMeal> it = MealPlanner.INSTANCE.generate(userProfile, DateKey_androidKt.todayKey(), 0).iterator();
                // The plan is regenerated for today's date key on every run that isn't skipped.
                // E.g. one meal with items of 300 and 200 kcal and one with 450 kcal give mealKcal
                // 500 and then 450, so the total is 950.0. An empty plan gives 0.0, not null.
                double total = 0.0;
                while (it.hasNext()) {
                    Iterator<NutritionCalculator.ItemResult> it2 = it.next().getNutrition().iterator();
                    double mealKcal = 0.0;
                    while (it2.hasNext()) {
                        mealKcal += it2.next().getKcal();
                    }
                    total += mealKcal;
                }
                plannedKcal = total;
            } else {
                plannedKcal = null;
            }
            ScanResult scanResult = (ScanResult) this.screenState;
            RecognizedMeal recognizedMeal = scanResult.getMeal();
            composer.startReplaceGroup(-1230126539);
            Object rememberedValue = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            Object empty = companion.getEmpty();
            MutableState mutableState2 = this.firstState;
            MutableState mutableState3 = this.secondState;
            // Built only when the slot is still empty and not keyed on the two states, so the
            // first callback (variant 8) created at this position is reused across recompositions.
            if (rememberedValue == empty) {
                rememberedValue = new ActionCallbacks(mutableState2, mutableState3, 8);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 function0 = (Function0) rememberedValue;
            Object rememberedValue2 = ReplaceGroups.next(composer, -1230125099);
            if (rememberedValue2 == companion.getEmpty()) {
                // The second callback uses variant 9 over the same two states and follows the same
                // create-once rule.
                rememberedValue2 = new ActionCallbacks(mutableState2, mutableState3, 9);
                composer.updateRememberedValue(rememberedValue2);
            }
            Function0 function02 = (Function0) rememberedValue2;
            composer.endReplaceGroup();
            composer.startReplaceGroup(-1230123499);
            GlmClient glmClient = this.glmClient;
            boolean changedInstance = composer.changedInstance(glmClient);
            Object rememberedValue3 = composer.rememberedValue();
            // Unlike the two callbacks above, the advice callback is rebuilt whenever a different
            // glmClient instance arrives.
            if (changedInstance || rememberedValue3 == companion.getEmpty()) {
                rememberedValue3 = new AdviceRequest(glmClient, mutableState, null);
                composer.updateRememberedValue(rememberedValue3);
            }
            kotlin.jvm.functions.Function2 function2 = (kotlin.jvm.functions.Function2) rememberedValue3;
            composer.endReplaceGroup();
            ResultScreenKt.ResultScreen(recognizedMeal, scanResult.getPhotoPath(), function0, function02, function2, plannedKcal, composer, 3464);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
