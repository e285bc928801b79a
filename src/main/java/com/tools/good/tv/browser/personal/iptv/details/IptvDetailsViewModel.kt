package com.tools.good.tv.browser.personal.iptv.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jx.global.tools.event.SingleLiveEvent
import com.jx.global.ui.menu.bean.BaseMenuItemType
import com.jx.global.ui.menu.bean.ImgTextType
import com.tools.good.tv.browser.core.bean.IptvGroupInfo
import com.tools.good.tv.browser.database.iptv.IptvChannelEntity
import com.tv.browser.joyen.R
import extensions.resString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import storage.IptvDatabaseProvider

class IptvDetailsViewModel : ViewModel() {
    val groupsEvent = SingleLiveEvent<ArrayList<IptvGroupInfo>>()
    val menuItemsEvent = SingleLiveEvent<ArrayList<BaseMenuItemType>>()
    val editModeEvent = SingleLiveEvent<Boolean>()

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

    fun updateCount(groupId: String, count: Int) {
        viewModelScope.launch {
            IptvDatabaseProvider.groupDao.updateCount(groupId, count)
        }
    }

    fun delete(entity: IptvChannelEntity) {
        viewModelScope.launch {
            IptvDatabaseProvider.channelDao.delete(entity)
        }
    }

    fun deleteAll(groupName: String) {
        viewModelScope.launch {
            IptvDatabaseProvider.channelDao.deleteByGroupName(groupName)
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
