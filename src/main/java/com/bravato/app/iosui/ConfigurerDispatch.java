/*
 * Sends a single argument to one of thirty static functions chosen by the selector. The argument's
 * expected type varies by case and includes Offset, DrawScope, HttpClientConfig,
 * HttpTimeoutConfig, JsonBuilder, String, Boolean and Integer. The selector is the only state, so
 * two instances with equal selectors behave identically and can stand in for each other.
 */
package com.bravato.app.iosui;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import com.bravato.app.data.Exercise;
import com.bravato.app.data.MealPlanner;

import io.ktor.client.HttpClientConfig;
import io.ktor.client.plugins.HttpTimeoutConfig;

import kotlinx.serialization.json.JsonBuilder;

/**
 * Single-argument lambdas without captured state; {@code selector} picks the target.
 */
public final class ConfigurerDispatch implements p2.c_2 {
    /**
     * The selector alone decides both the target and the type the argument is cast to.
     */
    public final int selector;

    public ConfigurerDispatch(final int selector) { this.selector = selector; }

    @Override
    public Object invoke(final Object arg) {
        // Cases 0 to 28 are explicit, and 29 or any other value reaches the JSON configurer in the
        // default branch. A mismatched argument throws ClassCastException. A null passes the
        // String, Boolean and Integer casts and reaches the target as null.
        switch (selector) {
            case 0: return BarcodeFlowKt$BarcodeFlow$2$1.onTap((Offset) arg);
            case 1: return CameraScreenKt$CameraScreen$2$1$1.onTap((Offset) arg);
            case 2: return ComposableSingletons$HomeScreenKt$7.drawCalorieLayer((DrawScope) arg);
            case 3: return HistoryScreenKt$HistoryScreen$1$1$5$1.formatItem((C0.b) arg);
            case 4: return IOSComponentsKt$IOSDialog$1$1.tapOffsetHandler((Offset) arg);
            case 5: return PagedRecordCardKt$PagedRecordCard$1.itemKey((RecordItem) arg);
            // Selectors 6 to 8 and 10 to 12 take HTTP client, timeout and JSON builder scopes.
            // Only the cast checks that the calling builder matches the selector.
            case 6: return AppRemoteConfig.configureRequestTimeout((HttpTimeoutConfig) arg);
            case 7: return AppRemoteConfig.configureJson((JsonBuilder) arg);
            case 8: return AppRemoteConfig.configurePlatformTimeouts((HttpClientConfig) arg);
            case 9: return ExerciseScreenKt.exerciseKey((Exercise) arg);
            case 10: return FeedbackScreenKt.configureFbClient((HttpClientConfig) arg);
            case 11: return FeedbackScreenKt.configureFbJson((JsonBuilder) arg);
            case 12: return FeedbackScreenKt.applyRequestTimeout((HttpTimeoutConfig) arg);
            case 13: return HomeScreenKt.formatPlannedFood((MealPlanner.PlannedFood) arg);
            case 14: return HomeScreenKt.onHomeTextChanged((String) arg);
            case 15: return HomeScreenKt.homeScreenInput((String) arg);
            case 16: return HomeScreenKt.onHomeFlagChanged((Boolean) arg);
            case 17: return HomeScreenKt.formatMealLogItem((C0.b) arg);
            case 18: return HomeScreenKt.formatMealPlanItem((C0.b) arg);
            case 19: return HomeScreenKt.formatTodayItem((C0.b) arg);
            case 20: return IOSComponentsKt.setTrashDescription((SemanticsPropertyReceiver) arg);
            case 21: return MeScreenKt.onFocusChange((Boolean) arg);
            case 22: return MealSheetKt.ignoreFlag((Boolean) arg);
            case 23: return MealSheetKt.formatItemLabel((C0.b) arg);
            case 24: return OnboardingScreenKt.onPageChanged((Integer) arg);
            case 25: return PlanScreenKt.echoInt((Integer) arg);
            case 26: return PlanScreenKt.echoIndex((Integer) arg);
            case 27: return PlanScreenKt.formatFoodItem((C0.b) arg);
            case 28: return PlanScreenKt.noOpWithFlag((Boolean) arg);
            default: return RedeemScreenKt.configureRdJson((JsonBuilder) arg);
        }
    }
}
