/*
 * Wraps a ScrollableState so that scrolling, delta dispatch and isScrolling go straight to the
 * delegate, while canScrollForward and canScrollBackward come from derived states built over an
 * OffsetAnchorState. The two ScrollBoundCheck instances differ only by their flag: 1 for the
 * forward state and 0 for the backward one.
 */
package app.ui.support;

import coroutine.Continuation;
import functions.ItemHolderFactory;
import gestures.ScrollableState;
import priority.ScrollPriority;
import app.ui2.ComposeStateFactory;
import runtime.State;

public final class ScrollStateWrapper implements ScrollableState {
    public final ScrollableState delegate;
    public final State forwardState;
    public final State backwardState;

    public ScrollStateWrapper(ScrollableState delegate, OffsetAnchorState offsetAnchorState) {
        this.delegate = delegate;
        this.forwardState = ComposeStateFactory.derivedState(new ScrollBoundCheck(offsetAnchorState, 1));
        this.backwardState = ComposeStateFactory.derivedState(new ScrollBoundCheck(offsetAnchorState, 0));
    }

    @Override
    public final boolean isScrolling() {
        return this.delegate.isScrolling();
    }

    @Override
    public final boolean canScrollBackward() {
        // The derived value must be a Boolean; otherwise the cast or the unboxing throws.
        return ((Boolean) this.backwardState.getValue()).booleanValue();
    }

    @Override
    public final boolean canScrollForward() {
        return ((Boolean) this.forwardState.getValue()).booleanValue();
    }

    @Override
    public final float dispatchDelta(float f) {
        return this.delegate.dispatchDelta(f);
    }

    @Override
    public final Object scroll(ScrollPriority priority, ItemHolderFactory block, Continuation completion) {
        return this.delegate.scroll(priority, block, completion);
    }

}
