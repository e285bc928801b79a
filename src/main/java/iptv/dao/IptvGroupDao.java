/*
 * Declares the group table operations on iptvList. insert is a plain blocking call, while the
 * other five take a Kotlin Continuation and return either their result or the suspended marker.
 */
package iptv.dao;

import com.tools.good.tv.browser.database.iptv.IptvGroupEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface IptvGroupDao {
    void insert(IptvGroupEntity data);

    Object deleteHistarChannelGroup(Continuation<? super Unit> continuation);

    Object delete(IptvGroupEntity iptvGroupEntity, Continuation<? super Unit> continuation);

    Object deleteAll(Continuation<? super Unit> continuation);

    Object updateCount(String id, int count, Continuation<? super Unit> continuation);

    Object getGroups(Continuation<? super List<IptvGroupEntity>> continuation);
}
