/*
 * Inflates fragment_episode_detail and show_by_day_item through DataBindingUtil with a
 * FragmentDataBindingComponent, sets their binding variables and checks what the views then show.
 * Each test first calls attachedFragment, because the component is built from a fragment that must
 * be added to a running activity. Two recursive finders walk the inflated tree to reach the
 * included loading_state binding and the first Button. Variables only reach the views after
 * executePendingBindings, so each group of assertions follows that call.
 */
package com.taltenor.vanilla.radioapp.databinding

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.binding.FragmentDataBindingComponent
import com.taltenor.vanilla.radioapp.ui.common.RetryCallback
import com.taltenor.vanilla.radioapp.vo.Episode
import com.taltenor.vanilla.radioapp.vo.Resource
import com.taltenor.vanilla.radioapp.vo.ShowScheduleDay
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Inflates a fragment layout with an include and a list item the way the fragments and adapters
 * do (DataBindingUtil + FragmentDataBindingComponent), so the tags, ids and view classes of the
 * layouts have to match what the checked-in *BindingImpl classes expect.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingLayoutsTest {

    /**
     * Sets AppTheme before setup so the theme is in place when onCreate runs, then adds a
     * view-less Fragment with commitNow, so it is attached and its layoutInflater and
     * requireContext work as soon as this returns.
     */
    private fun attachedFragment(): Fragment {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val fragment = Fragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "host").commitNow()
        return fragment
    }

    /**
     * Depth-first search for the first view whose binding is a LoadingStateBinding, checking a
     * view before its children; returns null when the subtree holds none.
     */
    private fun loadingStateBelow(view: View): LoadingStateBinding? {
        (DataBindingUtil.getBinding<ViewDataBinding>(view) as? LoadingStateBinding)?.let { return it }
        if (view is ViewGroup) for (i in 0 until view.childCount) loadingStateBelow(view.getChildAt(i))?.let { return it }
        return null
    }

    /**
     * Depth-first in child index order; returns the first Button met, or null, and the show item
     * test takes that button as the on-air one.
     */
    private fun firstButton(view: View): Button? {
        if (view is Button) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) firstButton(view.getChildAt(i))?.let { return it }
        return null
    }

    @Test
    fun episodeDetailShowsTheEpisodeAndWiresTheIncludedLoadingState() {
        val fragment = attachedFragment()
        val binding = DataBindingUtil.inflate<FragmentEpisodeDetailBinding>(fragment.layoutInflater,
            R.layout.fragment_episode_detail, FrameLayout(fragment.requireContext()), false,
            FragmentDataBindingComponent(fragment))
        var retries = 0
        // Only the title "Episode one" and "Morning show" are checked below; the other arguments
        // just fill the constructor.
        binding.episodeFeed = Episode("e1", "Episode one", "desc", "", "", "", "", 60, emptyList(),
            "", "", "p1", "Morning show", null)
        binding.isDarkTheme = false
        binding.showLoader = false
        binding.retryCallback = object : RetryCallback { override fun retry() { retries++ } }
        // An error resource with showLoader false: in this state the banner's parent is expected
        // visible and the included loading_state's parent gone.
        binding.episodeFeedResource = Resource.error("offline", null)
        binding.executePendingBindings()

        assertEquals("Episode one", binding.sheetTitle.text.toString())
        assertEquals("Morning show", binding.sheetCat.text.toString())
        assertTrue(binding.sheetDesc is WebView)
        // Visibility is read from the parent, not the banner itself, because the parent is what
        // the bindings under test hide or show.
        assertEquals(View.VISIBLE, (binding.bannerLayout.parent as View).visibility)
        val loading = loadingStateBelow(binding.root)!!
        assertEquals(View.GONE, (loading.root.parent as View).visibility)
        // The loading_state retry goes through generated.callback.RetryCallback to the variable.
        loading.retry.performClick()
        // One click gives exactly one call, showing that the include's retry reaches the callback
        // set on the outer binding.
        assertEquals(1, retries)
    }

    @Test
    fun showByDayItemShowsTheShowAndTheOnAirButton() {
        val fragment = attachedFragment()
        val binding = DataBindingUtil.inflate<ShowByDayItemBinding>(fragment.layoutInflater,
            R.layout.show_by_day_item, FrameLayout(fragment.requireContext()), false,
            FragmentDataBindingComponent(fragment))
        // The item's id 7 matches onAirNowID 7, the case in which the on-air button must be
        // visible.
        binding.feedItem = ShowScheduleDay(7, "Morning Mix", "6 AM - 10 AM", null)
        binding.isDarkTheme = true
        binding.onAirNowID = 7
        binding.executePendingBindings()

        assertEquals("Morning Mix", binding.DJName.text.toString())
        assertEquals("6 AM - 10 AM", binding.DJShowTime.text.toString())
        val onAir = firstButton(binding.root)!!
        assertEquals(View.VISIBLE, onAir.visibility)
        // Only onAirNowID changes; rebinding with 8, which no longer matches the item's 7, must
        // turn the same button GONE.
        binding.onAirNowID = 8
        binding.executePendingBindings()
        assertEquals(View.GONE, onAir.visibility)
    }
}
