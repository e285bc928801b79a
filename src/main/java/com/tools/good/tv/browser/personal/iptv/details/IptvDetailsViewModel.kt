package com.tools.good.tv.browser.personal.iptv.details

import androidx.lifecycle.viewModelScope
import com.jx.global.tools.base.BaseViewModel
import com.jx.global.tools.event.SingleLiveEvent
import com.jx.global.ui.menu.bean.BaseMenuItemType
import com.jx.global.ui.menu.bean.ImgTextType
import com.tools.good.tv.browser.core.bean.IptvGroupInfo
import com.tools.good.tv.browser.database.iptv.IptvChannelEntity
import com.tv.browser.joyen.R
import extensions.resString
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import storage.IptvDatabaseProvider

class IptvDetailsViewModel:BaseViewModel(){

    // A field, as IptvDetailsExceptionHandler (Java) sets it directly.
    @JvmField
    val groupsEvent = SingleLiveEvent<List<IptvGroupInfo>>()

    fun getIptvList(id: String) {
        viewModelScope.launch {
            val groupsList = ArrayList<IptvGroupInfo>()
            val menuList = ArrayList<BaseMenuItemType>()

            // The database read runs on IO, and the events are set after returning to the main
            // thread, where LiveData values must be set.
            withContext(Dispatchers.IO) {
                val entities = IptvDatabaseProvider.channelDao.getChannelsByPlaylistId(id)

                // 如果数据库中有数据，则构建分组
                if (entities != null) {
                    val allGroupName = R.string.all.resString()
                    // 一次遍历构建分组Map
                    val groupMap = mutableMapOf<String, ArrayList<IptvChannelEntity>>()
                    // 获取"默认分组"字符
                    val defaultGroupName = R.string.default_group.resString()

                    // 遍历所有频道进行分组
                    for (channel in entities) {
                        val groupName = channel.groupName.let {
                            val value = channel.groupName?.ifEmpty { defaultGroupName } ?: defaultGroupName
                            // 如果分组名为空，则替换为"默认分组"
                            if (channel.groupName.isNullOrEmpty()) channel.groupName = defaultGroupName
                            value
                        }

                        // mutableMapOf keeps insertion order, so groups appear in the order their
                        // first channel was met.
                        groupMap.getOrPut(groupName) { arrayListOf() }.add(channel)
                    }

                    // 如果只有一个分组，并且这个分组是"默认分组"，则不显示分组
                    if (groupMap[defaultGroupName]?.size == entities.size) {
                        groupMap.remove(defaultGroupName) // 移除 "默认分组"
                    }

                    // 转换成 ArrayList<IptvGroupInfo>
                    for ((key, value) in groupMap) {
                        groupsList.add(IptvGroupInfo(key, value))
                    }

                    // 将 "全部" 组添加到最前面
                    groupsList.add(0, IptvGroupInfo(allGroupName, entities))
                }

                // When entities is null this adds nothing, and both events receive empty lists.
                for (info in groupsList) {
                    menuList.add(ImgTextType(info.groupName, 0))
                }
            }

            // 更新菜单列表
            menuItemsEvent.value = menuList
            // 更新所有分组
            groupsEvent.value = groupsList
        }
    }

    fun updateCount(count: Int, groupId:String) {

        // The empty handler swallows any exception from updateCount, so a failed update
        // neither crashes nor reports anything.
        viewModelScope.launch(CoroutineExceptionHandler { _, _ -> }) {
            // Runs on the IO dispatcher, off the main thread.
            val countDeferred = async(Dispatchers.IO) {
                IptvDatabaseProvider.groupDao.updateCount(groupId, count)
            }

            countDeferred.await()
        }
    }

    val editModeEvent = SingleLiveEvent<Boolean>()
    val menuItemsEvent = SingleLiveEvent<List<BaseMenuItemType>>()

    fun delete(entity: IptvChannelEntity) {
        viewModelScope.launch {
            IptvDatabaseProvider.channelDao.delete(entity)
        }
    }

    fun deleteAll(groupName: String) {
        // The shown group's channels, taken before the screen clears its list. A delete by name would
        // also reach other playlists' groups of that name and miss the default group's channels,
        // stored without a name. Group 0, All, comes first, so a group of that name is the last match.
        val channels = groupsEvent.value?.lastOrNull { it.groupName == groupName }?.list.orEmpty().toList()
        viewModelScope.launch {
            channels.forEach { IptvDatabaseProvider.channelDao.delete(it) }
            // Edit mode is switched off only after the delete call has returned.
            editModeEvent.value = false
        }
    }

    fun deleteAllByPlaylistId(id: String) {
        viewModelScope.launch {
            IptvDatabaseProvider.channelDao.deleteByPlaylistId(id)
            editModeEvent.value = false
        }
    }
}
