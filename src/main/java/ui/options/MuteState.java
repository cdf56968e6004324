/*
 * Mute choices with int codes; UNDEFINE uses -1, so the codes differ from the ordinals.
 */
package ui.options;

public enum MuteState {
    UNDEFINE(-1),
    MUTE(1),
    UNMUTE(2);

    public final int value;
    MuteState(int value) {
        this.value = value;
    }

}
