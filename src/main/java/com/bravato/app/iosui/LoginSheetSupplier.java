/*
 * Captures a coroutine scope, three MutableState holders and an AuthApi so that a no-argument
 * callback can start a verification-code request. Kind 0 goes through the register variant, and
 * every other kind goes through the plain one.
 */
package com.bravato.app.iosui;

import androidx.compose.runtime.MutableState;

import com.bravato.app.data.AuthApi;

import kotlinx.coroutines.CoroutineScope;

public final class LoginSheetSupplier implements p2.a_2 {
    public final MutableState loading;
    public final MutableState error;
    public final AuthApi api;
    public final MutableState result;
    public final CoroutineScope scope;
    public final int kind;

    public LoginSheetSupplier(CoroutineScope scope, MutableState loading, MutableState error, AuthApi api, MutableState result, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.loading = loading;
        this.error = error;
        this.api = api;
        this.result = result;
    }

    @Override
    public Object invoke() {
        // Both branches pass the same five values in the same order (scope, loading, error, api,
        // result), so only the target differs between them.
        switch (this.kind) {
            case 0:
                MutableState loading = this.loading;
                MutableState error = this.error;
                AuthApi api = this.api;
                MutableState result = this.result;
                return LoginSheetKt.requestVerificationCodeFromRegister(scope, loading, error, api, result);
            default:
                loading = this.loading;
                error = this.error;
                api = this.api;
                result = this.result;
                return LoginSheetKt.requestVerificationCode(scope, loading, error, api, result);
        }
    }
}
