package com.jx.global.ui.leanback;

import androidx.collection.ArrayMap;
import androidx.leanback.widget.PresenterSelector;
import androidx.leanback.widget.Presenter;

import java.util.ArrayList;

/**
 * Presenter 对象的映射关系, 以及查找。
 */
public class PresenterMapSelector extends PresenterSelector {
    public final ArrayList<Presenter> presenters = new ArrayList<>();
    public final ArrayMap<Class<?>, ArrayMap<Class<?>, Presenter>> subPresenterMaps = new ArrayMap<>();
    public final ArrayMap<Class<?>, Presenter> presenterByClass = new ArrayMap<>();

    @Override
    public final Presenter getPresenter(Object item) {
        // Lookup uses the exact runtime class, so subclasses of a registered class do not match.
        Class<?> clazz = item.getClass();
        // 先查找按类直接注册的 Presenter
        Presenter presenter = presenterByClass.get(clazz);
        if (presenter != null) {
            return presenter;
        }

        // 从子map 中查找
        ArrayMap<Class<?>, Presenter> subMap = subPresenterMaps.get(clazz);
        if (subMap != null && subMap.size() == 1) {
            // If only one entry, use it directly
            return subMap.valueAt(0);
        }
        if (presenter == null) {
            throw new NullPointerException("presenter == null, please add presenter to PresenterSelector");
        }
        return presenter;
    }

    /**
     * Add presenter for clazz.
     *
     * @param clazz     Class type of business entity.
     * @param presenter Presenter used for items of that class.
     */
    public final void addPresenter(Class<?> clazz, Presenter presenter) {
        // Registering a class again replaces its presenter. The list holds each presenter only
        // once, even when several classes share it.
        presenterByClass.put(clazz, presenter);
        if (!presenters.contains(presenter)) {
            presenters.add(presenter);
        }
    }
}
