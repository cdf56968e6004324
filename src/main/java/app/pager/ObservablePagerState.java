/*
 * A PagerState whose i() value comes from a function held in Compose snapshot state, plus a Saver
 * for the state.
 */
package app.pager;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.ParcelableSnapshotMutableState;

import functions.ZeroArgFunction;

import helpers.ResourceHelper;

import saving.StateSaver;

import app.ui2.ComposeStateFactory;
import app.ui2.NeverEqualPolicy;

public final class ObservablePagerState extends PagerState {
    public final ParcelableSnapshotMutableState pageSource;

    public ObservablePagerState(int page, float pageOffset, ZeroArgFunction pageSource) {
        super(page, pageOffset);
        NeverEqualPolicy neverEqualPolicy = NeverEqualPolicy.INSTANCE;
        // NeverEqualPolicy makes every assignment of the function count as a change, even when the
        // same function is set again.
        this.pageSource = ComposeStateFactory.createState(pageSource, neverEqualPolicy);
    }

    @Override
    public final int i() {
        // Invokes the stored function on every call and converts its Number result to an int, so
        // the value is read fresh each time.
        return ((Number) ((ZeroArgFunction) pageSource.getValue()).invoke()).intValue();
    }

    public static final StateSaver Saver = ResourceHelper.createSaver(PagerSaveFunction.INSTANCE, PagerRestoreFunction.INSTANCE);
}
