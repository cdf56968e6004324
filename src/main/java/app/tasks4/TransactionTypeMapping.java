/*
 * Builds a lookup from TransactionTypes ordinals to case numbers: ordinal 0 maps to 1, ordinal 1
 * maps to 2, and any other ordinal keeps the default 0.
 */
package app.tasks4;

import io.jalroren.utils.TransactionTypes;

public abstract class TransactionTypeMapping {
    // Maps TransactionTypes ordinals to switch case labels.
    public static final int[] $SwitchMap$io$marn$utils$TransactionTypes;

    static {
        int[] switchMap = new int[TransactionTypes.values().length];
        try {
            switchMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$marn$utils$TransactionTypes = switchMap;
    }
}
