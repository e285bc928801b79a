package com.jx.global.ui.leanback;

import androidx.datastore.preferences.protobuf.m_2;
import androidx.leanback.widget.t_2;

import java.util.ArrayList;

/**
 * Presenter 对象的映射关系, 以及查找。
 */
public class PresenterMapSelector extends m_2 {
    public final ArrayList<t_2> presenters = new ArrayList<>();
    public final o.a_2<Class<?>, o.a_2<Class<?>, t_2>> subPresenterMaps = new o.a_2<>();
    public final o.a_2<Class<?>, t_2> presenterByClass = new o.a_2<>();

    @Override
    public final t_2 k(Object item) {
        // Lookup uses the exact runtime class, so subclasses of a registered class do not match.
        Class<?> clazz = item.getClass();
        // 先查找按类直接注册的 Presenter
        t_2 presenter = presenterByClass.get(clazz);
        if (presenter != null) {
            return presenter;
        }

        // 从子map 中查找
        o.a_2<Class<?>, t_2> subMap = subPresenterMaps.get(clazz);
        if (subMap != null && subMap.f == 1) {
            // If only one entry, use it directly
            return subMap.j(0);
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
    public final void addPresenter(Class<?> clazz, t_2 presenter) {
        // Registering a class again replaces its presenter. The list holds each presenter only
        // once, even when several classes share it.
        presenterByClass.put(clazz, presenter);
        if (!presenters.contains(presenter)) {
            presenters.add(presenter);
        }
    }
}
