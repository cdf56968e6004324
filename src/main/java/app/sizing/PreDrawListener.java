/*
 * Pre-draw hook that waits until owner.measureSize() yields a Size, then unregisters itself and
 * resumes the continuation with that size. It never holds back drawing, since every path returns
 * true.
 */
package app.sizing;

import android.view.ViewTreeObserver;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    /**
     * Stays true after the first resume, so a repeated callback cannot resume the continuation
     * twice.
     */
    public boolean drawn;
    public final ViewSize owner;
    public final ViewTreeObserver observer;
    public final Hc.g_2 continuation;

    public PreDrawListener(ViewSize owner, ViewTreeObserver observer, Hc.h_2 continuation) {
        this.owner = owner;
        this.observer = observer;
        this.continuation = continuation;
    }

    @Override
    public final boolean onPreDraw() {
        Size measuredSize = owner.measureSize();
        if (measuredSize == null) {
            return true; // 크기가 나올 때까지 계속 대기(draw 진행)
        }

        // Same alive check as PreDrawCleanup, because removing from a dead observer throws.
        if (observer.isAlive()) {
            observer.removeOnPreDrawListener(this);
        } else {
            // 옵저버가 죽었으면 뷰의 현재 옵저버에서 제거
            owner.view.getViewTreeObserver().removeOnPreDrawListener(this);
        }

        // 한 번만 재개
        if (!drawn) {
            drawn = true;
            continuation.resumeWith(measuredSize);
        }

        return true;
    }

}
