/*
 * Mutable flag shared with the list, true while a key auto-repeats.
 */
package widget.recycler;

public final class KeyState {

    public boolean isHeld;

}
