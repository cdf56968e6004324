/*
 * Continuation for the suspending PagerState.f call; it keeps the page index, velocity and decay
 * animation across a suspension.
 */
package app.pager;

import androidx.compose.foundation.pager.PagerState;

import animation.DecayAnimation;

import continuations.BaseContinuation;

import coroutines.CoroutineContinuation;

public final class ScrollToPageContinuation extends BaseContinuation {
    public final PagerState owner;
    public PagerState state;
    public int pageIndex;
    public float velocity;
    public Object result;
    public DecayAnimation decayAnimation;
    public int label;

    public ScrollToPageContinuation(PagerState pagerState, CoroutineContinuation completion) {
        super(completion);
        this.owner = pagerState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label to mark a resumed call, following the Kotlin coroutine
        // convention, and re-enters f with this continuation, which carries the saved state.
        label |= Integer.MIN_VALUE;
        return owner.f(0, 0.0f, null, this);
    }
}
