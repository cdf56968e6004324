/*
 * Mutable holder that pairs a Descriptor with an argument array; both start as null.
 */
package app.holders;

import meta.Descriptor;

public final class ValueHolder {
    public Descriptor descriptor;
    public Object[] arguments;
}
