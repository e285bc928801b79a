/*
 * A single no-argument callback, resetCenterHelper, is all that implementers provide.
 */
package widget.recycler;

/** A layout manager that centres the focused item and is told when focus leaves the list. */
public interface CenterScrollable {

  void resetCenterHelper();
}
