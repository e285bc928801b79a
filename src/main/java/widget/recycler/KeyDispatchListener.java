package widget.recycler;

/** Listener type of BorderAwareRecyclerView.setOnDispatchKeyEvent, which keeps none. */
public interface KeyDispatchListener {
}
