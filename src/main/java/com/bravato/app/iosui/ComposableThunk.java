/*
 * Keeps one captured callback, two Object slots and an integer and, when invoked with a Composer
 * and a boxed integer, forwards them to one of four composable functions chosen by kind. Two
 * constructors fix kind themselves (3 for the String-and-f_2 form, 1 for three callbacks), while
 * the first takes kind from its caller. Each branch casts the slots to what its target needs.
 */
package com.bravato.app.iosui;

import androidx.compose.runtime.Composer;

import com.bravato.app.data.remote.Account;
import com.bravato.app.data.UserProfile;

import java.util.List;

import app.functions.f_2;

public final class ComposableThunk implements p2.e {
    public final int kind;

    public final Object data;
    public final p2.a_2 callback;
    public final Object extra;
    public final int bits;

    /**
     * Takes kind from the caller, so it serves kinds 0 and 2; data must be a List for kind 0 and
     * an Account for kind 2.
     */
    public ComposableThunk(Object data, UserProfile extra, p2.a_2 callback, int bits, int kind) {
        this.kind = kind;
        this.data = data;
        this.extra = extra;
        this.callback = callback;
        this.bits = bits;
    }

    public ComposableThunk(String data, p2.a_2 callback, f_2 extra, int bits) {
        this.kind = 3;
        this.data = data;
        this.callback = callback;
        this.extra = extra;
        this.bits = bits;
    }

    /**
     * All three parameters are callbacks. The one named callback goes to the target first, then
     * data, then extra.
     */
    public ComposableThunk(p2.a_2 callback, p2.a_2 data, p2.a_2 extra, int bits) {
        this.kind = 1;
        this.callback = callback;
        this.data = data;
        this.extra = extra;
        this.bits = bits;
    }

    @Override
    public Object invoke(Object value1, Object value2) {
        switch (this.kind) {
            case 0:
                {
                    Composer composer = (Composer) value1;
                    int changed = (Integer) value2;
                    List items = (List) this.data;
                    p2.a_2 callback = this.callback;
                    UserProfile profile = (UserProfile) this.extra;
                    int bits = this.bits;
                    // The target takes the list, then the profile, then the callback, so here, as
                    // in kind 2, callback moves behind extra.
                    return DietAnalysisScreenKt.updateDietAnalysisEntries(items, profile, callback, bits, composer, changed);
                }
            case 1:
                {
                    Composer composer = (Composer) value1;
                    int changed = (Integer) value2;
                    p2.a_2 callback = this.callback;
                    p2.a_2 data = (p2.a_2) this.data;
                    p2.a_2 extra = (p2.a_2) this.extra;
                    int bits = this.bits;
                    return HomeScreenKt.recognitionSourceSheet(callback, data, extra, bits, composer, changed);
                }
            case 2:
                {
                    Composer composer = (Composer) value1;
                    int changed = (Integer) value2;
                    Account data = (Account) this.data;
                    UserProfile extra = (UserProfile) this.extra;
                    p2.a_2 callback = this.callback;
                    int bits = this.bits;
                    return MeScreenKt.profileOverviewCard(data, extra, callback, bits, composer, changed);
                }
            default:
                {
                    Composer composer = (Composer) value1;
                    int changed = (Integer) value2;
                    f_2 extra = (f_2) this.extra;
                    Object barcode = this.data;
                    int bits = this.bits;
                    // Reached for kind 3 and any kind not listed. The barcode is cast to String
                    // only at the call, so a null data slot passes through.
                    return MealSheetKt.updateManualBarcodeDialog((String) barcode, this.callback, extra, bits, composer, changed);
                }
        }
    }
}
