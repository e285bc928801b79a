/*
 * Suspending keyword store as Java sees it: each method takes the continuation and returns either
 * its result or the suspension marker; findByKeyword may resolve to null.
 */
package search;

import com.tools.good.tv.browser.database.search.HomeSearchEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Home search keywords over the homeSearchKeyword table; each call suspends and reports through
 * its continuation.
 */
public interface HomeSearchDao {
    Object insert(HomeSearchEntity entity, Continuation<? super Unit> continuation);

    Object update(HomeSearchEntity entity, Continuation<? super Unit> continuation);

    Object findByKeyword(String keyword, Continuation<? super HomeSearchEntity> continuation);

    Object getAllSearchHistory(Continuation<? super List<HomeSearchEntity>> continuation);
}
