/*
 * Function1 that detaches a PreDrawListener from the view tree. It is called with a Throwable and
 * returns Unit after removing the listener.
 */
package app.sizing;

import android.view.ViewTreeObserver;

import kc.Unit;

import kotlin.jvm.functions.Function1;

public final class PreDrawCleanup implements Function1 {

    public final ViewSize owner;
    public final ViewTreeObserver observer;
    public final PreDrawListener listener;

    public PreDrawCleanup(ViewSize owner, ViewTreeObserver observer, PreDrawListener listener) {
        this.owner = owner;
        this.observer = observer;
        this.listener = listener;
    }

    @Override
    public final Object invoke(Object cause) {
        Throwable throwable = (Throwable) cause;

        // Removing from a ViewTreeObserver that is no longer alive throws, so the view's current
        // observer is used instead.
        if (observer.isAlive()) {
            // 옵저버가 살아 있으면 그 옵저버에서 해제
            observer.removeOnPreDrawListener(listener);
        } else {
            // 아니면 뷰의 현재 옵저버에서 해제
            owner.view.getViewTreeObserver().removeOnPreDrawListener(listener);
        }

        return Unit.INSTANCE;
    }

}
