/*
 * Implementers report key-held state through one boolean getter, which is all the interface
 * requires.
 */
package widget.recycler;

/** A list that knows whether a D-pad key is held, so its layout manager jumps instead of smooth-scrolling. */
public interface SmoothScrollCapable {

  boolean isKeyHeld();
}
