package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.bravato.app.data.UserProfile;

import java.util.List;

/**
 * Restart block for planScreen. It holds all thirteen arguments and passes them back in the same
 * order the signature expects.
 */
public final class ProfileFormContent implements p2.e {
    public final UserProfile profile;
    public final p2.a_2 onBack;
    public final p2.a_2 onEdit;
    public final boolean enabled;
    public final List options;
    public final p2.c_2 onSelect;
    public final p2.a_2 onCancel;
    public final p2.a_2 onDelete;
    public final String title;
    public final p2.a_2 onAction;
    public final p2.a_2 onClose;
    public final String subtitle;
    public final p2.c_2 onChange;
    public final int flags;
    public final int flags2;

    public ProfileFormContent(UserProfile profile, p2.a_2 onBack, p2.a_2 onEdit, boolean enabled, List options, p2.c_2 onSelect, p2.a_2 onCancel, p2.a_2 onDelete, String title, p2.a_2 onAction, p2.a_2 onClose, String subtitle, p2.c_2 onChange, int flags, int flags2) {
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
        p2.a_2 onBack = this.onBack;
        p2.a_2 onEdit = this.onEdit;
        boolean enabled = this.enabled;
        List options = this.options;
        p2.c_2 onSelect = this.onSelect;
        p2.a_2 onCancel = this.onCancel;
        p2.a_2 onDelete = this.onDelete;
        String title = this.title;
        p2.a_2 onAction = this.onAction;
        p2.a_2 onClose = this.onClose;
        String subtitle = this.subtitle;
        p2.c_2 onChange = this.onChange;
        Composer composer = (Composer) arg0;
        ((Integer) arg1).getClass();
        // Thirteen parameters need two changed words. Only the first gets bit 0, which is enough
        // to force the call to run again.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.flags2);
        PlanScreen.planScreen(profile, onBack, onEdit, enabled, options, onSelect, onCancel, onDelete, title, onAction, onClose, subtitle, onChange, composer, updateChangedFlags, updateChangedFlags1);
        return d2.E_2.a;
    }
}
