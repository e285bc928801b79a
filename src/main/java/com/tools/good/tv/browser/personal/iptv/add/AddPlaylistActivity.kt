/*
 * Screen for entering a playlist name and URL, validating them when either field fires an editor
 * action, and handing a valid pair to AddPlaylistViewModel. Both editor listeners run the same
 * checks in the same order: empty name, empty URL, a special URL branch, then the .m3u suffix.
 * Only the last case calls addPlaylist. The view model answers through groupIdEvent, which
 * initViewObservable turns into either an error tip or navigation to the details screen, and it
 * dispatches an analytics event in both cases. The error tip is shared state: validation and
 * failed results show it, and edits to the URL field hide it.
 */
package com.tools.good.tv.browser.personal.iptv.add

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.ViewModelLazy
import com.jx.global.tools.base.BaseActivity
import com.jx.global.tools.base.BaseViewModel
import com.jx.global.tools.kext.ViewBindingProperty
import com.therouter.TheRouter
import com.therouter.router.Navigator
import com.tools.good.tv.browser.personal.databinding.ActivityAddPlaylistBinding
import com.tv.browser.joyen.R
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.random.Random
import analytics.EventTracker
import app.util.DateFormatHolder
import util.KeyboardUtil

/**
 * The activity registers itself as the focus listener of both text fields, so onFocusChange can
 * swap their frame backgrounds.
 */
class AddPlaylistActivity: BaseActivity(R.layout.activity_add_playlist),
    View.OnFocusChangeListener {
    private val mBinding: ActivityAddPlaylistBinding by ViewBindingProperty.viewBindingActivity(
        ActivityAddPlaylistBinding::bind)

    /**
     * Built from the activity's store, factory and creation extras; the view model is created only
     * when value is first read.
     */
    private val viewModelLazy = ViewModelLazy(
        AddPlaylistViewModel::class,
        { this.viewModelStore },
        { this.defaultViewModelProviderFactory },
        { this.defaultViewModelCreationExtras }
    )
    /**
     * Set once when the instance is constructed: a random number below 100000 joined directly to
     * the epoch milliseconds, with no separator. Every addPlaylist call from this instance passes
     * the same id.
     */
    val sessionId = Random.nextInt(100000).toString() + System.currentTimeMillis().toString()

    override fun initListeners() {

        mBinding.etUrl.onFocusChangeListener = this
        mBinding.etName.onFocusChangeListener = this

        mBinding.etUrl.setOnEditorActionListener { v, actionId, event ->
            // A hardware Enter calls this on key-down and again on key-up: only the key-down submits.
            if (event?.action == KeyEvent.ACTION_UP) return@setOnEditorActionListener true
            // Every listed IME action, NEXT and PREVIOUS included, counts as submit and is
            // consumed by returning true. Any other action id returns false, so default handling
            // runs.
            when (actionId) {
                EditorInfo.IME_ACTION_UNSPECIFIED,
                EditorInfo.IME_ACTION_NONE,
                EditorInfo.IME_ACTION_GO,
                EditorInfo.IME_ACTION_SEARCH,
                EditorInfo.IME_ACTION_SEND,
                EditorInfo.IME_ACTION_NEXT,
                EditorInfo.IME_ACTION_DONE,
                EditorInfo.IME_ACTION_PREVIOUS -> {
                    // The keyboard is hidden before validation, so it closes even when an error
                    // tip follows.
                    KeyboardUtil.hideKeyboard(this@AddPlaylistActivity, mBinding.etUrl)
                    // The name is checked before the URL, so with both fields empty only the name
                    // message appears.
                    if (mBinding.etName.text == null || mBinding.etName.text!!.isEmpty()) {
                        mBinding.tvErrorTip.visibility = View.VISIBLE
                        mBinding.tvErrorTip.text = getString(R.string.playlist_name_empty)
                    } else if (mBinding.etUrl.text == null || mBinding.etUrl.text!!.isEmpty()) {
                        mBinding.tvErrorTip.visibility = View.VISIBLE
                        mBinding.tvErrorTip.text = getString(R.string.playlist_url_empty)
                    } else if (mBinding.etUrl.text.toString() == "1111"||mBinding.etUrl.text.toString().lowercase().contains("histar")) {
                        playlistViewModel.apply {
                            prepare()
                            provider?.onAdd(this)
                            provider?.importXsjLive()
                        }
                    } else if (!mBinding.etUrl.text.toString().lowercase().endsWith(".m3u")
                    ) {
                        mBinding.tvErrorTip.visibility = View.VISIBLE
                        mBinding.tvErrorTip.text = getString(R.string.playlist_url_error)
                    } else {

                        // Only input that passes every check reaches the view model; the result
                        // arrives later through groupIdEvent.
                        playlistViewModel.addPlaylist(mBinding.etUrl.text.toString(), mBinding.etName.text.toString(),sessionId)
                    }
                    true
                }
                else -> false
            }

        }
        // Same decision chain as the URL field, differing only in which view the keyboard is
        // hidden from; a rule changed in one listener must be changed in the other.
        mBinding.etName.setOnEditorActionListener { v, actionId, event ->
            // A hardware Enter calls this on key-down and again on key-up: only the key-down submits.
            if (event?.action == KeyEvent.ACTION_UP) return@setOnEditorActionListener true
            when (actionId) {
                EditorInfo.IME_ACTION_UNSPECIFIED,
                EditorInfo.IME_ACTION_NONE,
                EditorInfo.IME_ACTION_GO,
                EditorInfo.IME_ACTION_SEARCH,
                EditorInfo.IME_ACTION_SEND,
                EditorInfo.IME_ACTION_NEXT,
                EditorInfo.IME_ACTION_DONE,
                EditorInfo.IME_ACTION_PREVIOUS -> {
                    KeyboardUtil.hideKeyboard(this@AddPlaylistActivity, mBinding.etName)
                    if (mBinding.etName.text == null || mBinding.etName.text!!.isEmpty()) {
                        mBinding.tvErrorTip.visibility = View.VISIBLE
                        mBinding.tvErrorTip.text = getString(R.string.playlist_name_empty)
                    } else if (mBinding.etUrl.text == null || mBinding.etUrl.text!!.isEmpty()) {
                        mBinding.tvErrorTip.visibility = View.VISIBLE
                        mBinding.tvErrorTip.text = getString(R.string.playlist_url_empty)
                    } else if (mBinding.etUrl.text.toString() == "1111"||mBinding.etUrl.text.toString().lowercase().contains("histar") ) {
                        playlistViewModel.apply {
                            prepare()
                            provider?.onAdd(this)
                            provider?.importXsjLive()
                        }
                    } else if (!mBinding.etUrl.text.toString().lowercase().endsWith(".m3u")
                    ) {
                        mBinding.tvErrorTip.visibility = View.VISIBLE
                        mBinding.tvErrorTip.text = getString(R.string.playlist_url_error)
                    } else {

                        playlistViewModel.addPlaylist(mBinding.etUrl.text.toString(), mBinding.etName.text.toString(),sessionId)
                    }
                    true
                }
                else -> false
            }
        }

        // Any edit to the URL hides the error tip. Editing the name does not, so a name-empty
        // message stays until the URL changes or a new validation runs.
        mBinding.etUrl.addTextChangedListener(object : TextWatcher {
            // 在文本变化之前调用
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // 文本变化时调用
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mBinding.tvErrorTip.text = ""
                mBinding.tvErrorTip.visibility = View.GONE
            }

            // 文本变化后调用
            override fun afterTextChanged(s: Editable?) {
            }
        })
    }
    /**
     * The getter forwards to the lazy holder, so every use returns the same instance.
     */
    private val playlistViewModel get() = viewModelLazy.value

    override fun getContentView(): View = mBinding.flContainer

    override fun getViewModel(): BaseViewModel = playlistViewModel


    override fun initView() {
        val nameView = mBinding.etName
        // Touching the view model creates it before the title is set
        playlistViewModel
        val date = Date()
        val format = DateFormatHolder.dateFormatHolder.get() as SimpleDateFormat
        format.applyPattern("yyyy/MM/dd HH:mm")
        // The default name is "Playlist_" followed by the current time in year/month/day
        // hour:minute form.
        nameView.setText("Playlist_" + format.format(date))
    }

    override fun initViewObservable() {


        playlistViewModel.groupIdEvent.observe(this){

           // A null or empty group id means the add failed: the URL error tip is shown, loading is
           // hidden, and the activity stays open for another try.
           if (it.isNullOrEmpty()){
               mBinding.tvErrorTip.visibility = View.VISIBLE
               mBinding.tvErrorTip.text = getString(R.string.playlist_url_error)
               hideLoading()
               // Name and link are read from the fields when the result arrives, so edits made
               // after submitting are what get reported.
               var bundle = Bundle().apply {
                   putString("Add_Status", "添加失败")
                   putString("playlist_name", mBinding.etName.text.toString())
                   putString("playlist_link", mBinding.etUrl.text.toString())
               }
            // The tracker is looked up through TheRouter on each result, and the dispatch is
            // skipped if the lookup returns null.
            TheRouter.get(EventTracker::class.java)?.dispatch("add_channel_playlist",bundle)
           }else{
               var bundle = Bundle().apply {
                   putString("Add_Status", "添加成功")
                   putString("playlist_name", mBinding.etName.text.toString())
                   putString("playlist_link", mBinding.etUrl.text.toString())
               }
               TheRouter.get(EventTracker::class.java)?.dispatch("add_channel_playlist",bundle)

               // On success the group id and the current name are passed to the details route, and
               // finish removes this screen afterwards.
               Navigator("personal/iptv_details").apply {
                   extras.putString("group_id", it)
                   extras.putString("group_name", mBinding.etName.text.toString())
               }.navigation(this)
               finish()
           }

        }

    }

    /**
     * Each field swaps its own container's background between the focus and normal drawables;
     * views with any other id are ignored.
     */
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        when (view?.id) {
            R.id.et_url -> {
                if (hasFocus) {
                    mBinding.layoutUrl.setBackgroundResource(R.drawable.bg_search_focus)
                } else {
                    mBinding.layoutUrl.setBackgroundResource(R.drawable.bg_search_normal)
                }
            }

            R.id.et_name -> {
                if (hasFocus) {
                    mBinding.layoutName.setBackgroundResource(R.drawable.bg_search_focus)
                } else {
                    mBinding.layoutName.setBackgroundResource(R.drawable.bg_search_normal)
                }
            }
        }
    }
}
