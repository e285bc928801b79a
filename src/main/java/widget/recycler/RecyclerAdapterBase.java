/*
 * Base RecyclerView adapter holding an optional three-argument callback that takes a view holder,
 * a value and a Boolean.
 */
package widget.recycler;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function3;

import kotlin.Unit;

public abstract class RecyclerAdapterBase<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

    public Function3<? super RecyclerView.ViewHolder, Object, ? super Boolean, Unit> selectionListener;
}
