/*
 * Four measure modes with no data; UNDEFINE comes first at ordinal zero.
 */
package ui.options;

public enum MeasureMode {
    UNDEFINE,
    EXACTLY,
    AT_MOST,
    UNSPECIFIED;

}
