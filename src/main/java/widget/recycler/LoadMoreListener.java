package widget.recycler;

/** Listener type of BorderAwareRecyclerView.setLoadMoreListener, which keeps none. */
public interface LoadMoreListener {
}
