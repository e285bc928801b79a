/*
 * A single setter is the whole contract, and a later call replaces the host set before it.
 */
package widget.recycler;

public interface FocusHostHolder {

  /**
   * Sets the FocusHost whose selected child takes focus again after each layout; null clears it.
   */
  void setFocusHost(FocusHost host);

}
