/*
 * Scale choices with int codes; UNDEFINE is -1 and the others run from 1 to 3.
 */
package ui.options;

public enum ScaleType {
    UNDEFINE(-1),
    FIT(1),
    FILL(2),
    ZOOM(3);
    public final int value;


    ScaleType(int value) {
        this.value = value;
    }
}
