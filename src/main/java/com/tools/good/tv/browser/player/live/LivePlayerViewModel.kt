package com.tools.good.tv.browser.player.live

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tools.good.tv.browser.database.iptv.IptvChannelEntity

/**
 * The live player's state, shared by the activity, its info bar and the channel lists.
 */
class LivePlayerViewModel : ViewModel() {

    /** Channel up/down from the info bar: true the previous channel, false the next. */
    val switchChannel = MutableLiveData<Boolean>()

    /** The channel clicked in the channel list; the activity plays it. */
    val selectedChannel = MutableLiveData<IptvChannelEntity>()
}
