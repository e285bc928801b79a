package widget.recycler;

/** A list that a layout manager hands focus back to after layout (see FocusHostHolder). */
public interface FocusHost {
}
