package com.bravato.app.iosui;

public final class ResultDialogSupplier implements p2.a_2 {
    public final int kind;

    public ResultDialogSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Captures nothing. Kind 0 gives the after-close action and any other kind gives the
        // confirm action.
        switch (this.kind) {
            case 0:
                return ResultDialogKt.emptyActionAfterClose();
            default:
                return ResultDialogKt.emptyConfirmAction();
        }
    }
}
