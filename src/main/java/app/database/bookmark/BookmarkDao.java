/*
 * Declares the suspend bookmark queries as Java sees them. Each method takes a Continuation and
 * returns an Object: either the result, or the marker meaning the coroutine suspended. Deletes and
 * lookups come keyed by URL, by xsj id or by channel id, with variants limited to type 0. Each
 * list query returns the bookmarks of one type.
 */
package app.database.bookmark;

import com.tools.good.tv.browser.database.bookmark.BookmarkEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Bookmark store over the browserBookmark table. type 0 is a web page, 1 a movie, 2 an IPTV
 * channel; each call suspends and reports through its continuation.
 */
public interface BookmarkDao {
    /**
     * Inserts the entity, or updates the existing row with the same primary key.
     */
    Object upsert(BookmarkEntity entity, Continuation<? super Unit> continuation);

    Object delete(BookmarkEntity entity, Continuation<? super Unit> continuation);

    Object deleteByUrl(String url, Continuation<? super Unit> continuation);

    Object deleteByXsjId(String xsjId, Continuation<? super Unit> continuation);

    Object deleteByChannelId(long channelId, Continuation<? super Unit> continuation);

    Object deleteTypeZeroByUrl(String url, Continuation<? super Unit> continuation);

    Object deleteType0(Continuation<? super Unit> continuation);

    Object deleteType1(Continuation<? super Unit> continuation);

    Object deleteType2(Continuation<? super Unit> continuation);

    Object getByUrl(String url, Continuation<? super BookmarkEntity> continuation);

    Object getByXsjId(String xsjId, Continuation<? super BookmarkEntity> continuation);

    Object getByChannelId(long channelId, Continuation<? super BookmarkEntity> continuation);

    Object getTypeZeroByUrl(String url, Continuation<? super BookmarkEntity> continuation);

    Object getTypeZeroList(Continuation<? super List<BookmarkEntity>> continuation);

    Object getTypeOneList(Continuation<? super List<BookmarkEntity>> continuation);

    Object getTypeTwoList(Continuation<? super List<BookmarkEntity>> continuation);
}
