/*
 * Records a two-way choice in a Boolean state, false for kind 0 and true for any other kind. It
 * then advances the page index through OnboardingScreenKt.incrementCapped with the stored maximum
 * page.
 */
package app.ui;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

public final class ToggleAction implements kotlin.jvm.functions.Function0 {

    public final MutableIntState $pageIndex$delegate;
    public final int $maxPage;
    public final MutableState $isMale$delegate;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                kotlin.Unit unitValue = kotlin.Unit.INSTANCE;
                // The choice is written before incrementCapped runs, so any code reading the
                // Boolean during that call already sees the new value.
                this.$isMale$delegate.setValue(Boolean.FALSE);
                OnboardingScreenKt.incrementCapped(this.$maxPage, this.$pageIndex$delegate);
                return unitValue;
            default:
                kotlin.Unit unitValue2 = kotlin.Unit.INSTANCE;
                this.$isMale$delegate.setValue(Boolean.TRUE);
                OnboardingScreenKt.incrementCapped(this.$maxPage, this.$pageIndex$delegate);
                return unitValue2;
        }
    }

    public final int kind;

    /**
     * The constructor takes isMale, maxPage, pageIndex and kind, an order that differs from the
     * field declarations.
     */
    public ToggleAction(MutableState isMale, int maxPage, MutableIntState pageIndex, int kind) {
        this.kind = kind;
        this.$isMale$delegate = isMale;
        this.$maxPage = maxPage;
        this.$pageIndex$delegate = pageIndex;
    }
}
