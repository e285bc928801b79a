/*
 * Shows a slide-in menu as a fragment: onCreateView fills a leanback list from menuItems, choosing
 * a presenter by item class, and slides the content in from the right. While resumed, the root
 * view forwards key events to backKeyListener, which calls hideMenu. hideMenu slides the content
 * back out and then pops the back stack and removes this fragment. The title, hasTransparentView,
 * menuItems and onItemClick are only read in onCreateView, so they must be set before the view is
 * created.
 */
package app.menu

import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.leanback.widget.Presenter
import app.databinding.MenuBinding
import app.presenter.ImgTextMenuPresenter
import app.presenter.ImgTextRedPointPresenter
import app.presenter.ImgTextSwitchPresenter
import app.presenter.TextSelectPresenter
import app.util.ScreenAdapter
import util.ViewUtils
import com.jx.global.ui.leanback.PresenterMapSelector
import com.jx.global.ui.menu.MenuRootView
import com.jx.global.ui.menu.bean.BaseMenuItemType
import com.jx.global.ui.menu.bean.ImgTextRedPointType
import com.jx.global.ui.menu.bean.ImgTextSwitchType
import com.jx.global.ui.menu.bean.ImgTextType
import com.jx.global.ui.menu.bean.TextSelectType

abstract class BaseMenuFragment : Fragment() {
    lateinit var binding: MenuBinding
    /**
     * Copied into each presenter when MenuPresenterSelector is built in onCreateView, so assigning
     * it afterwards does not reach the presenters.
     */
    var onItemClick: ((viewHolder: Presenter.ViewHolder, item: Any?) -> Unit)? = null
    /**
     * When null, the list stays empty and selection is left unchanged.
     */
    var menuItems: List<BaseMenuItemType>? = null
    var adapter: androidx.leanback.widget.ArrayObjectAdapter? = null

    /**
     * Attached to the root view in onResume and detached in onPause, so it is only set between those two calls.
     */
    val backKeyListener = MenuKeyListener(this, 0)

    /**
     * Only true shows the transparent view; false leaves it as the layout defines it.
     */
    var hasTransparentView: Boolean = true

    var title: String = ""

    final override fun onPause() {
        super.onPause()
        val view = view
        if (view is MenuRootView) {
            view.mOnBackKeyListener = null
        }
    }

    final override fun onResume() {
        super.onResume()
        val view = view
        if (view is MenuRootView) {
            view.mOnBackKeyListener = backKeyListener
            // Focus goes to the root view so that its key events reach backKeyListener.
            view.requestFocus()
        }
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MenuBinding.inflate(inflater, container, false)
        binding.title.text = title
        if (hasTransparentView) {
            with (binding.transparentView) {
                ViewUtils.setVisible(this, true, true)
            }
        }
        binding.menuList.apply {
            verticalSpacing = ScreenAdapter.getInstance().scaleHeight(12)
        }
        // set adapter
        val objectAdapter = androidx.leanback.widget.ArrayObjectAdapter(MenuPresenterSelector())
        // Kept in a field so that subclasses can change the items after the view exists.
        adapter = objectAdapter
        binding.menuList.adapter = androidx.leanback.widget.ItemBridgeAdapter(objectAdapter)
        menuItems?.let { list ->
            var default = 0
            // The last selected item wins: with items 1 and 3 selected the list starts at 3, and
            // with none selected it starts at 0.
            list.forEachIndexed { position, baseMenuItemType ->
                if (baseMenuItemType.isSelected) default = position
            }
            adapter?.setItems(list, null)
            binding.menuList.selectedPosition = default
        }
        binding.menuList.setOverstepBorderListener(MenuOverstepListener())

        // 动画
        val animator = ObjectAnimator.ofFloat(binding.contentLayout, "translationX", 528f, 0f)
        animator.duration = 400
        animator.start()
        return binding.root
    }

    fun hideMenu() {
        // Hidden at once rather than animated, so only the content slides out.
        binding.transparentView.visibility = View.GONE
        val animator = ObjectAnimator.ofFloat(binding.contentLayout, "translationX", 0f, 528f)
        animator.duration = 300
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            // Removal waits for the slide-out to finish so that the content stays visible while it
            // moves; commitAllowingStateLoss lets it run even if the activity state is already
            // saved.
            override fun onAnimationEnd(animation: Animator) {
                try {
                    val manager = activity?.supportFragmentManager
                    manager?.popBackStack()
                    val transaction = activity?.supportFragmentManager?.let {
                        it.beginTransaction()
                    }
                    transaction?.remove(this@BaseMenuFragment)
                    transaction?.commitAllowingStateLoss()
                } catch (e: Exception) {

                }

            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        animator.start()
    }

    /**
     * Each item class maps to one presenter, and every presenter shares the fragment's click
     * callback as it was at construction.
     */
    inner class MenuPresenterSelector : PresenterMapSelector() {
        init {
            addPresenter(ImgTextType::class.java, ImgTextMenuPresenter().apply {
                this.onItemClick = this@BaseMenuFragment.onItemClick
            })
            addPresenter(
                ImgTextRedPointType::class.java,
                ImgTextRedPointPresenter().apply {
                    this.onItemClick = this@BaseMenuFragment.onItemClick
                })
            addPresenter(
                ImgTextSwitchType::class.java,
                ImgTextSwitchPresenter().apply {
                    this.onItemClick = this@BaseMenuFragment.onItemClick
                })
            addPresenter(
                TextSelectType::class.java,
                TextSelectPresenter().apply {
                    this.onItemClick = this@BaseMenuFragment.onItemClick
                })
        }

    }
}
