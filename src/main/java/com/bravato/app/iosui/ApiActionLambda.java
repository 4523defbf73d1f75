/*
 * Captures everything a camera recognition start needs so it can be triggered from a no-argument
 * click handler: function callbacks, state holders, a coroutine scope, a GlmApi client and an
 * ApiDependency. invoke forwards all ten values, in constructor order, to one of two startCamera
 * helpers. Kind 0 picks the helper on CameraScreenKt$CameraScreen$2, and any other value picks the
 * one on CameraScreenKt$CameraScreen$2$2$8.
 */
package com.bravato.app.iosui;

import androidx.compose.runtime.MutableState;

import com.bravato.app.network.GlmApi;

import kotlinx.coroutines.CoroutineScope;

import camera.ApiDependency;
import app.functions.NoArgFunction;
import app.functions.OneArgFunction;
import app.functions.TwoArgFunction;

/**
 * apiKey is typed as the GlmApi client and baseUrl as the ApiDependency. The declared types, not
 * the names, decide what the helpers receive.
 */
public final class ApiActionLambda implements NoArgFunction {
    public final int kind;
    public final TwoArgFunction loading;
    public final MutableState callback;
    public final NoArgFunction api;
    public final OneArgFunction dependency;
    public final CoroutineScope scope;
    public final MutableState error;
    public final GlmApi apiKey;
    public final ApiDependency baseUrl;
    public final OneArgFunction model;
    public final MutableState context;

    /**
     * kind comes last, and the other ten parameters are stored as passed, with no null checks, for
     * reuse on every invoke.
     */
    public ApiActionLambda(
            TwoArgFunction loading,
            MutableState callback,
            NoArgFunction api,
            OneArgFunction dependency,
            CoroutineScope scope,
            MutableState error,
            GlmApi apiKey,
            ApiDependency baseUrl,
            OneArgFunction model,
            MutableState context,
            int kind
    ) {
        this.kind = kind;
        this.loading = loading;
        this.callback = callback;
        this.api = api;
        this.dependency = dependency;
        this.scope = scope;
        this.error = error;
        this.apiKey = apiKey;
        this.baseUrl = baseUrl;
        this.model = model;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // Both branches pass the identical argument list. Adding a captured value therefore means
        // changing the constructor, both calls and both helpers together.
        switch (this.kind) {
            case 0:
                return CameraScreenKt$CameraScreen$2.startCamera(
                        loading,
                        callback,
                        api,
                        dependency,
                        scope,
                        error,
                        apiKey,
                        baseUrl,
                        model,
                        context
                );
            default:
                return CameraScreenKt$CameraScreen$2$2$8.startCamera(
                        loading,
                        callback,
                        api,
                        dependency,
                        scope,
                        error,
                        apiKey,
                        baseUrl,
                        model,
                        context
                );
        }
    }
}
