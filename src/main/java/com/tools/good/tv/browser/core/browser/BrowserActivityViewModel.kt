/*
 * Keeps the browser screen's open tabs, current tab and bookmark state, and reads and writes
 * bookmark and history rows through IptvDatabaseProvider. Each database call runs in a
 * viewModelScope coroutine on Dispatchers.IO, and the result is handled back on the scope's main
 * dispatcher. Each bookmark add or remove stores its job in bookmarkWrite, so checkIfBooked can
 * wait for that write before it reads. loadState and load both read saved tabs from the
 * app-private file state.json and append them to tabsStates. The loaded flag makes loadState read
 * at most once, while load reads on every call.
 */
package com.tools.good.tv.browser.core.browser

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.util.SharedPrefsUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.async
import com.jx.global.tools.base.BaseViewModel
import com.jx.global.tools.event.SingleLiveEvent
import com.tools.good.tv.browser.database.bookmark.BookmarkEntity
import com.tools.good.tv.browser.database.history.BrowserHistoryEntity
import app.App.getContext
import org.json.JSONObject
import storage.IptvDatabaseProvider
import web.webview.model.TabState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import java.io.ByteArrayOutputStream
import java.util.Date

class BrowserActivityViewModel() : BaseViewModel() {
    /**
     * loadState sets this before its read and load sets it after its read; once it is true,
     * loadState returns at once.
     */
    var loaded = false
    /**
     * initHistory fills this with the first row getAll returns; it stays null when history is
     * empty.
     */
    var lastHistory: BrowserHistoryEntity? = null
    val bookmarkState: SingleLiveEvent<Boolean> = SingleLiveEvent<Boolean>()
    /**
     * Read once when the view model is built, so this instance does not see later changes to the
     * preference.
     */
    val incognitoMode = SharedPrefsUtils.getBoolean(SharedPrefsUtils.SpKey.INCOGNITO_MODE)
    val currentTab: MutableLiveData<TabState> = MutableLiveData<TabState>()
    /**
     * Reads append to this list and never clear it.
     */
    var tabsStates: ArrayList<TabState> = ArrayList<TabState>()

    /** The last bookmark add or remove; checkIfBooked reads the stored state after it. */
    private var bookmarkWrite: Job? = null

    /**
     * Returns without writing only when url and title are both null or empty; for example, url "a"
     * with a null title still goes on.
     */
    fun updateBookmark(create: Boolean, tabState: TabState) {
        if (tabState.url.isNullOrEmpty() && tabState.title.isNullOrEmpty()) {
            return
        }
        if (create) {
            val item = BookmarkEntity()
            item.url = tabState.url
            item.title = tabState.title
            // Type 0 is the only kind that checkIfBooked and initBookmark query.
            item.type = 0
            item.icon = tabState.faviconKey
            item.time = Date().time
            // Each toggle replaces bookmarkWrite, so checkIfBooked waits only for the latest
            // write.
            bookmarkWrite = viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    IptvDatabaseProvider.bookmarkDao.upsert(item)
                }
            }
        } else {
            bookmarkWrite = viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    // With a null URL nothing is deleted, but the job still completes, so a
                    // waiting checkIfBooked resumes.
                    tabState.url?.let { IptvDatabaseProvider.bookmarkDao.deleteByUrl(it) }
                }
            }
        }
    }

    fun checkIfBooked() {
        viewModelScope.launch {
            // The toggle calls this right after updateBookmark: the lookup waits for that write, so
            // it does not show the old state.
            bookmarkWrite?.join()
            val result = withContext(Dispatchers.IO) {
                // With no current tab or a null URL, the lookup searches for an empty string.
                IptvDatabaseProvider.bookmarkDao.getTypeZeroByUrl(currentTab.value?.url ?: "")
            }
            // Runs after withContext returns, on viewModelScope's main dispatcher, so setValue is
            // called on the main thread.
            bookmarkState.setValue(result != null)
        }
    }

    fun addHistory(item: BrowserHistoryEntity) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Rows are matched by title. If a row exists, it is passed to update and none of
                // item's fields are copied into it; otherwise item is inserted.
                val existing = IptvDatabaseProvider.historyDao.findByTitle(item.title)
                if (existing != null) {
                    IptvDatabaseProvider.historyDao.update(existing)
                } else {
                    IptvDatabaseProvider.historyDao.insert(item)
                }
            }
        }
    }

    fun initBookmark() {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                IptvDatabaseProvider.bookmarkDao.getTypeZeroList()
            }
            // Only logs the list; nothing is stored.
            Log.e("BrowserActivityViewModel", "initBookmark:" + result)
        }
    }

    fun initHistory() {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                IptvDatabaseProvider.historyDao.getAll()
            }
            Log.e("BrowserActivityViewModel", "initHistory: $result")
            if (result.isNotEmpty()) {
                // Index 0 is used, so which entry counts as last depends on the order getAll
                // returns.
                lastHistory = result[0]
            }
        }
    }

    fun loadState() {
        viewModelScope.launch {
            // The first call sets the flag before reading, so later calls return without reading
            // the file.
            if (loaded) return@launch
            loaded = true
            // async followed at once by await works like withContext: the launch suspends until
            // the read finishes.
            val tabsStatesLoaded: ArrayList<TabState> = async(Dispatchers.IO) {
                val tabStates = ArrayList<TabState>()
                try {
                    //读取已保存的tabStates
                    val fis = getContext().openFileInput("state.json")
                    val output = ByteArrayOutputStream()
                    val buffer = ByteArray(1024)
                    var size: Int
                    try {
                        // read returns -1 at end of file; size holds the byte count, so only the
                        // bytes read are copied.
                        while (fis.read(buffer).also { size = it } > -1) {
                            output.write(buffer, 0, size)
                        }
                    } finally {
                        // Closes the stream even when read throws; the exception then reaches the
                        // outer catch.
                        fis.close()
                    }
                    // 保存的String
                    val json = String(output.toByteArray())
                    output.close()
                    val savedState = JSONObject(json)
                    val tabsStore = savedState.getJSONArray("tabs")
                    for (i in 0 until tabsStore.length()) {
                        val tabObj = tabsStore.getJSONObject(i)
                        tabStates.add(TabState(getContext(), tabObj))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return@async tabStates
            }.await()
            tabsStates.addAll(tabsStatesLoaded)
        }
    }

    /**
     * Does the same read as loadState but ignores loaded, so every call appends another copy of
     * the saved tabs.
     */
    fun load() {
        viewModelScope.launch {
            val tabsStatesLoaded = withContext(Dispatchers.IO) {
                val tabStates = ArrayList<TabState>()
                try {
                    //读取已保存的tabStates
                    val fis = getContext().openFileInput("state.json")
                    val output = ByteArrayOutputStream()
                    val buffer = ByteArray(1024)
                    var size: Int
                    try {
                        while (fis.read(buffer).also { size = it } > -1) {
                            output.write(buffer, 0, size)
                        }
                    } finally {
                        fis.close()
                    }
                    // 保存的String
                    val json = String(output.toByteArray())
                    output.close()
                    val savedState = JSONObject(json)
                    val tabsStore = savedState.getJSONArray("tabs")
                    for (i in 0 until tabsStore.length()) {
                        val tabObj = tabsStore.getJSONObject(i)
                        tabStates.add(TabState(getContext(), tabObj))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                tabStates
            }
            tabsStates.addAll(tabsStatesLoaded)
            // Setting the flag here makes later loadState calls return without reading.
            loaded = true
        }
    }

}
