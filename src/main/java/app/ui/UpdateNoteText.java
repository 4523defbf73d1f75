/*
 * Shows the update note from the remote config as a text block, with a fixed fallback message when
 * the note is blank.
 */
package app.ui;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.functions.TwoArgFunction;

import com.bravato.app.data.remote.AppRemoteConfig;

import kotlin.Unit;

import kotlin.text.StringsKt;

public final class UpdateNoteText implements TwoArgFunction {
    public final AppRemoteConfig.Cfg config;

    public UpdateNoteText(AppRemoteConfig.Cfg config) {
        this.config = config;
    }

    @Override // app.functions.TwoArgFunction
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int intValue = ((Number) p2).intValue();
        // Skipped only when the low two flag bits are 2 and the composer may skip; otherwise the
        // note is read from config again on every run.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1086666873, intValue, -1, "com.bravato.app.ui.AppRoot.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AppRoot.kt:644)");
            }
            String updateNote = this.config.getUpdateNote();
            // isBlank treats an empty note and a whitespace-only note alike, e.g. "  " shows the
            // fallback while "bug fixes" is shown as given.
            MaterialJoins.Text__4IGK_g(StringsKt.isBlank(updateNote) ? "当前版本过低，建议升级到最新版" : updateNote, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
