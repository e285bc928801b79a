package widget.recycler;

import androidx.recyclerview.widget.RecyclerView;

import function.TriFunction;

import kotlin.Unit;

public abstract class RecyclerAdapterBase<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

    /**
     * May be null; called with a holder, an item and a Boolean.
     */
    public TriFunction<? super RecyclerView.ViewHolder, Object, ? super Boolean, Unit> selectionListener;
}
