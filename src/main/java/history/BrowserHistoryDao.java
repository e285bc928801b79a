/*
 * These are suspending DAO functions as Java sees them: each method takes the caller's
 * continuation and returns an Object that is either the result or the coroutine suspension marker.
 */
package history;

import com.tools.good.tv.browser.database.history.BrowserHistoryEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Browse history over the browserHistory table; each call suspends and reports through its
 * continuation.
 */
public interface BrowserHistoryDao {
    Object insert(BrowserHistoryEntity entity, Continuation<? super Unit> continuation);

    Object update(BrowserHistoryEntity entity, Continuation<? super Unit> continuation);

    Object delete(BrowserHistoryEntity entity, Continuation<? super Unit> continuation);

    Object deleteAll(Continuation<? super Unit> continuation);

    /**
     * Resolves to null when no row has this title.
     */
    Object findByTitle(String title, Continuation<? super BrowserHistoryEntity> continuation);

    Object getAll(Continuation<? super List<BrowserHistoryEntity>> continuation);
}
