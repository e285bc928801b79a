/*
 * Four callbacks, one for each edge, all taking no arguments and returning nothing.
 */
package widget.recycler;

/** Told by BorderAwareRecyclerView when focus cannot leave the list in a direction. */
public interface FocusStateListener {

  void onReachLeft();

  void onReachTop();

  void onReachRight();

  void onReachBottom();
}
