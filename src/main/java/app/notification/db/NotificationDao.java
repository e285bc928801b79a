/*
 * Suspend-style access to notification rows: each method takes a Kotlin Continuation and returns
 * Object, either the result or the coroutine suspension marker. NotificationDaoImpl implements it.
 */
package app.notification.db;

import com.tools.good.tv.browser.database.notification.NotificationEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface NotificationDao {
    Object insertAll(List<NotificationEntity> items, Continuation<? super Unit> continuation);

    Object delete(NotificationEntity model, Continuation<? super Unit> continuation);
    Object getLatest(Continuation<? super NotificationEntity> continuation);

    Object getAll(Continuation<? super List<NotificationEntity>> continuation);


    Object deleteAll(Continuation<? super Unit> continuation);
}
