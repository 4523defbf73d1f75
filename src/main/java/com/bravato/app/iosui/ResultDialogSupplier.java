/*
 * Holds nothing but kind and, when called, returns the result of the after-close function for kind
 * 0 or the confirm function for any other kind.
 */
package com.bravato.app.iosui;

import kotlin.jvm.functions.Function0;

public final class ResultDialogSupplier implements Function0 {
    public final int kind;

    public ResultDialogSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                return ResultDialogKt.emptyActionAfterClose();
            default:
                return ResultDialogKt.emptyConfirmAction();
        }
    }
}
