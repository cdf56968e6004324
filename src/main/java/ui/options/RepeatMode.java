/*
 * Six repeat choices with no data; Finite is mixed case, so valueOf needs that exact spelling.
 */
package ui.options;

public enum RepeatMode {
    UNDEFINE, INFINITE,
    Finite, REPEAT_OFF, REPEAT_ONE, REPEAT_ALWAYS;
}
