/*
 * Captures every argument of PlanScreen.planScreen, including two change-flag words, so the screen
 * can be run again when its restart scope fires. invoke copies the fields to locals, rebuilds both
 * flag words and passes all thirteen values in their original order. The integer given to invoke
 * is type-checked and otherwise ignored.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.bravato.app.data.UserProfile;

import java.util.List;

public final class ProfileFormContent implements kotlin.jvm.functions.Function2 {
    public final UserProfile profile;
    public final kotlin.jvm.functions.Function0 onBack;
    public final kotlin.jvm.functions.Function0 onEdit;
    public final boolean enabled;
    public final List options;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final kotlin.jvm.functions.Function0 onCancel;
    public final kotlin.jvm.functions.Function0 onDelete;
    public final String title;
    public final kotlin.jvm.functions.Function0 onAction;
    public final kotlin.jvm.functions.Function0 onClose;
    public final String subtitle;
    public final kotlin.jvm.functions.Function1 onChange;
    /**
     * First change-flag word for planScreen; bit 0 is set when the call is repeated.
     */
    public final int flags;
    /**
     * Second change-flag word. It is needed because Compose packs the change bits of about ten
     * parameters into each int, and planScreen takes thirteen.
     */
    public final int flags2;

    /**
     * The argument order must match planScreen exactly. Swapping two Function0 values, for example
     * onCancel and onDelete, still compiles but connects the wrong callbacks.
     */
    public ProfileFormContent(UserProfile profile, kotlin.jvm.functions.Function0 onBack, kotlin.jvm.functions.Function0 onEdit, boolean enabled, List options, kotlin.jvm.functions.Function1 onSelect, kotlin.jvm.functions.Function0 onCancel, kotlin.jvm.functions.Function0 onDelete, String title, kotlin.jvm.functions.Function0 onAction, kotlin.jvm.functions.Function0 onClose, String subtitle, kotlin.jvm.functions.Function1 onChange, int flags, int flags2) {
        this.profile = profile;
        this.onBack = onBack;
        this.onEdit = onEdit;
        this.enabled = enabled;
        this.options = options;
        this.onSelect = onSelect;
        this.onCancel = onCancel;
        this.onDelete = onDelete;
        this.title = title;
        this.onAction = onAction;
        this.onClose = onClose;
        this.subtitle = subtitle;
        this.onChange = onChange;
        this.flags = flags;
        this.flags2 = flags2;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        UserProfile profile = this.profile;
        kotlin.jvm.functions.Function0 onBack = this.onBack;
        kotlin.jvm.functions.Function0 onEdit = this.onEdit;
        boolean enabled = this.enabled;
        List options = this.options;
        kotlin.jvm.functions.Function1 onSelect = this.onSelect;
        kotlin.jvm.functions.Function0 onCancel = this.onCancel;
        kotlin.jvm.functions.Function0 onDelete = this.onDelete;
        String title = this.title;
        kotlin.jvm.functions.Function0 onAction = this.onAction;
        kotlin.jvm.functions.Function0 onClose = this.onClose;
        String subtitle = this.subtitle;
        kotlin.jvm.functions.Function1 onChange = this.onChange;
        Composer composer = (Composer) arg0;
        ((Integer) arg1).getClass();
        // Only the first word gets bit 0, because the force flag lives in the first word alone.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        // Passed without bit 0; updateChangedFlags still converts its change bits for the
        // restarted call.
        int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.flags2);
        // The composer and both flag words follow the thirteen values, in the order Compose
        // appends them to a composable's parameters.
        PlanScreen.planScreen(profile, onBack, onEdit, enabled, options, onSelect, onCancel, onDelete, title, onAction, onClose, subtitle, onChange, composer, updateChangedFlags, updateChangedFlags1);
        return kotlin.Unit.INSTANCE;
    }
}
