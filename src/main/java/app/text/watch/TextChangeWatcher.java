/*
 * Bridges an Android TextWatcher to an RxJava ObservableEmitter: each onTextChanged call trims the
 * current text and pushes it downstream as a String. beforeTextChanged and afterTextChanged switch
 * on mode with no cases, and both onTextChanged branches run the same steps, so every mode emits
 * the same way.
 */
package app.text.watch;

import android.text.Editable;
import android.text.TextWatcher;

import io.reactivex.Emitter;
import io.reactivex.ObservableEmitter;
import kotlin.text.StringsKt;

public final class TextChangeWatcher implements TextWatcher {
    public final int mode;
    /**
     * Stored as the Emitter supertype but cast back to ObservableEmitter in onTextChanged so that
     * isDisposed can be checked.
     */
    public final Emitter emitter;

    public TextChangeWatcher(ObservableEmitter emitter, int mode) {
        this.mode = mode;
        this.emitter = emitter;
    }

    private final void resetEditable(Editable editable) {
    }

    private final void prepareEditable(Editable editable) {
    }

    private final void emitChangeStart(int start, int count, int after, CharSequence text) {
    }

    private final void emitChangeEnd(int start, int before, int count, CharSequence text) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.mode)
        {

        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        switch (this.mode)
        {

        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Emits the trimmed text to the observer unless the emitter was disposed
        switch (this.mode)
         {
            case 0: {
                // String.valueOf turns a null sequence into the text null, and trimming strips
                // leading and trailing whitespace, so "  abc " emits "abc" and a field of only
                // spaces emits an empty string.
                String text = StringsKt.trim((CharSequence) String.valueOf(charSequence)).toString();
                ObservableEmitter createEmitter = (ObservableEmitter) this.emitter;
                if (text == null) {
                    createEmitter.onError(new NullPointerException("onNext called with a null value."));
                } else if (!createEmitter.isDisposed()) {
                    createEmitter.onNext(text);
                }
                break;
            }
            default: {
                String text = StringsKt.trim((CharSequence) String.valueOf(charSequence)).toString();
                ObservableEmitter createEmitter = (ObservableEmitter) this.emitter;
                if (text == null) {
                    createEmitter.onError(new NullPointerException("onNext called with a null value."));
                } else if (!createEmitter.isDisposed()) {
                    createEmitter.onNext(text);
                }
                break;
            }
        }
    }


}
