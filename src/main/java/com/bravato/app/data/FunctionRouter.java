/*
 * Turns one integer, fixed at construction, into one of many single-argument operations, so one
 * class can serve as each small callback that the data, network and store code needs. invoke
 * switches on that integer, casts its argument to the type the chosen target expects, and returns
 * the target's result unchanged. Instances hold no other state and change nothing themselves, so
 * the one rule for callers is that the argument's runtime type must match the selector.
 */
package com.bravato.app.data;

import F2.u_2;

import android.content.Context;

import com.bravato.app.data.remote.SyncManager;
import com.bravato.app.network.BarcodeApi;
import com.bravato.app.network.GlmApi;
import com.bravato.app.network.HttpAuthApi;
import com.bravato.app.network.Http_androidKt;
import com.bravato.app.network.OpenFoodFactsApi;
import com.bravato.app.store.ExerciseStore;
import com.bravato.app.store.MealLogStore;
import com.bravato.app.store.ProfileStore;
import com.bravato.app.store.WeightStore;

import d2.j_2;

import io.ktor.client.HttpClient;
import io.ktor.client.HttpClientConfig;
import io.ktor.client.HttpClientJvmKt;
import io.ktor.client.engine.HttpClientEngineConfig;
import io.ktor.client.engine.okhttp.OkHttpConfig;
import io.ktor.client.plugins.HttpTimeoutConfig;

import java.util.Map;

import kotlinx.serialization.json.JsonBuilder;

import app.functions.c_2;

// Single-argument lambda holder; the selector picks which lambda body runs.
public final class FunctionRouter implements c_2 {
    /**
     * Set once. Values 0 to 28 pick a named case, and any other value, negatives included, goes to
     * the default branch.
     */
    public final int selector;

    public FunctionRouter(int selector) {
        this.selector = selector;
    }

    @Override
    public Object invoke(Object value) {
        // Each cast runs before its target does. A mismatched argument, such as a JsonBuilder
        // passed with selector 7, fails with ClassCastException and never reaches the helper,
        // while a null argument passes the cast and is handed on as null.
        switch (this.selector) {
            case 0:
                return FoodTable.formatFoodEntry((Map.Entry) value);
            case 1:
                return FoodTable.formatBarcodeEntry((Map.Entry) value);
            case 2:
                return ItemsJson.formatItem((j_2) value);
            case 3:
                return ItemsJson.configureJson((JsonBuilder) value);
            case 4:
                return NutritionCalculator.itemName((NutritionCalculator.ItemResult) value);
            case 5:
                return SessionStore.configureJson((JsonBuilder) value);
            case 6:
                return SyncManager.ignoreContext((Context) value);
            case 7:
                return BarcodeApi.applyRequestTimeout((HttpTimeoutConfig) value);
            case 8:
                return BarcodeApi.installTimeout((HttpClientConfig) value);
            case 9:
                return GlmApi.configurePlatformClient((HttpClientConfig) value);
            case 10:
                return GlmApi.describeFoodItem((C0.b) value);
            case 11:
                return GlmApi.configureRequestTimeout((HttpTimeoutConfig) value);
            case 12:
                return HttpAuthApi.configureJson((JsonBuilder) value);
            case 13:
                return HttpAuthApi.applyRequestTimeout((HttpTimeoutConfig) value);
            case 14:
                return HttpAuthApi.configureClient((HttpClientConfig) value);
            case 15:
                return Http_androidKt.configureEngine((OkHttpConfig) value);
            case 16:
                return Http_androidKt.applyTimeouts((u_2) value);
            case 17:
                return OpenFoodFactsApi.configureClient((HttpClientConfig) value);
            case 18:
                return OpenFoodFactsApi.configureTimeout((HttpTimeoutConfig) value);
            case 19:
                return ExerciseStore.configureJson((JsonBuilder) value);
            case 20:
                return MealLogStore.configureJson((JsonBuilder) value);
            case 21:
                return ProfileStore.configureJson((JsonBuilder) value);
            case 22:
                return com.bravato.app.store.SyncManager.configureTimeout((HttpTimeoutConfig) value);
            case 23:
                return com.bravato.app.store.SyncManager.configurePlatformClient((HttpClientConfig) value);
            case 24:
                return com.bravato.app.store.SyncManager.configureJson((JsonBuilder) value);
            case 25:
                return WeightStore.configureJson((JsonBuilder) value);
            case 26:
                return HttpClient.B((HttpClient) value);
            case 27:
                return HttpClientConfig.f(value);
            case 28:
                return HttpClientConfig.a((HttpClientEngineConfig) value);
            // Catches every selector not matched above, so an unexpected number such as 42 is
            // treated as an HttpClientConfig and fails the cast if the value is not one.
            default:
                return HttpClientJvmKt.a((HttpClientConfig) value);
        }
    }
}
