/*
 * A restart body that calls the settings screen again with the arguments it first received. It
 * holds the account, the profile, eight no-argument actions and two changed-flag masks, and on
 * invoke passes all of these to SettingsScreenKt.settingsScreen with the current composer.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import app.functions.NoArgFunction;
import app.functions.TwoArgFunction;

import com.bravato.app.data.UserProfile;
import com.bravato.app.data.remote.Account;

public final class ProfileScreenLambda implements TwoArgFunction {
    public final Account account;
    /**
     * The masks from the original call. invoke derives its flags from these and not from the
     * argument it is given.
     */
    public final int changedFlags;
    public final int changedFlags2;
    public final NoArgFunction onConfirm;
    public final NoArgFunction onDismiss;
    public final NoArgFunction onEdit;
    public final NoArgFunction onLogout;
    public final NoArgFunction onNavigateBack;
    public final NoArgFunction onRefresh;
    public final NoArgFunction onSave;
    public final NoArgFunction onShare;
    public final UserProfile profile;

    public ProfileScreenLambda(Account account, UserProfile profile, NoArgFunction onSave, NoArgFunction onLogout, NoArgFunction onEdit, NoArgFunction onNavigateBack, NoArgFunction onRefresh, NoArgFunction onShare, NoArgFunction onDismiss, NoArgFunction onConfirm, int i, int i2) {
        this.account = account;
        this.profile = profile;
        this.onSave = onSave;
        this.onLogout = onLogout;
        this.onEdit = onEdit;
        this.onNavigateBack = onNavigateBack;
        this.onRefresh = onRefresh;
        this.onShare = onShare;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.changedFlags = i;
        this.changedFlags2 = i2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 0 is set before updateChangedFlags so that the restarted call runs its body instead
        // of skipping it; for example, a stored 0 becomes 1.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // The second mask goes through updateChangedFlags without the forcing bit.
        int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        NoArgFunction dismissAction = this.onDismiss;
        NoArgFunction confirmAction = this.onConfirm;
        // The dismiss and confirm actions go in the ninth and tenth places, after the share
        // action.
        SettingsScreenKt.settingsScreen(this.account, this.profile, this.onSave, this.onLogout, this.onEdit, this.onNavigateBack, this.onRefresh, this.onShare, dismissAction, confirmAction, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
