/*
 * Continuation for the suspending PagerState.l call; its fields hold that call's state across a
 * suspension, and invokeSuspend resumes it.
 */
package app.pager;

import androidx.compose.foundation.pager.PagerState;

import animspec.AnimationSpec;

import continuations.BaseContinuation;

import coroutines.CoroutineContinuation;

import functions.ItemHolderFactory;

public final class AnimateToPageContinuation extends BaseContinuation {
    public final PagerState owner;
    public PagerState state;
    public AnimationSpec animationSpec;
    public ItemHolderFactory onPageChanged;
    public Object result;
    public int label;

    public AnimateToPageContinuation(PagerState pagerState, CoroutineContinuation completion) {
        super(completion);
        this.owner = pagerState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label to mark a resumed call, following the Kotlin coroutine
        // convention, before re-entering PagerState.l with this continuation.
        label |= Integer.MIN_VALUE;
        return PagerState.l(owner, null, null, this);
    }
}
