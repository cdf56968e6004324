/*
 * Six speed choices carrying no data, with UNDEFINE first at ordinal zero.
 */
package ui.options;

public enum PlaybackSpeed {
    UNDEFINE,
    PLUS_ONE,
    PLUS_FIVE,
    NORMAL,
    MINES_ONE,
    MINES_FIVE;
}
