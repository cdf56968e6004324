/*
 * Three screen-mode choices carrying no data, with UNDEFINE first at ordinal zero.
 */
package ui.options;

public enum ScreenMode {
    UNDEFINE,
    FULLSCREEN,
    MINIMISE;

}
