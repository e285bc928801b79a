/*
 * Declares the channel table operations: bulk insert, delete by entity, by playlist id or by group
 * name, and lookup by playlist id. Each method takes a Kotlin Continuation, so from Java it
 * returns either its result or the coroutine suspended marker.
 */
package iptv.dao;

import com.tools.good.tv.browser.database.iptv.IptvChannelEntity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface IptvChannelDao {
    Object insertAll(ArrayList<IptvChannelEntity> list, Continuation<? super Unit> continuation);

    Object delete(IptvChannelEntity iptvChannelEntity, Continuation<? super Unit> continuation);

    Object deleteByPlaylistId(String playlistId, Continuation<? super Unit> continuation);

    Object deleteByGroupName(String groupName, Continuation<? super Unit> continuation);

    Object getChannelsByPlaylistId(String playlistId, Continuation<? super List<IptvChannelEntity>> continuation);
}
