/*
 * Inflates news_list_item and loading_state through DataBindingUtil, sets their variables and
 * checks the resulting text, colour, visibility and click handling. The news item is inflated with
 * a FragmentDataBindingComponent and so needs the attached fragment that attachedFragment builds;
 * loading_state takes no component and is inflated from the application context. Views the
 * bindings expose no field for are reached by their child index under the root.
 */
package com.taltenor.vanilla.radioapp.databinding

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.binding.FragmentDataBindingComponent
import com.taltenor.vanilla.radioapp.ui.common.RetryCallback
import com.taltenor.vanilla.radioapp.vo.NewsFeedItem
import com.taltenor.vanilla.radioapp.vo.Resource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Inflates news_list_item the way NewsListAdapter does and loading_state the way the parent
 * layouts use it, so the hand-written layouts have to match their *BindingImpl classes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ListItemBindingTest {

    /**
     * Same setup as the other binding test: theme before setup, then a view-less fragment
     * committed now so it is attached on return.
     */
    private fun attachedFragment(): Fragment {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val fragment = Fragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "host").commitNow()
        return fragment
    }

    @Test
    fun newsListItemShowsTheTitleInTheThemeColour() {
        val fragment = attachedFragment()
        val parent = FrameLayout(fragment.requireContext())
        // The parent only supplies layout params; attachToParent false leaves the item unattached,
        // as a list adapter inflates its rows.
        val binding = DataBindingUtil.inflate<NewsListItemBinding>(
            LayoutInflater.from(parent.context), R.layout.news_list_item, parent, false,
            FragmentDataBindingComponent(fragment)
        )
        binding.feedItem = NewsFeedItem("n1", "Road closed downtown", "post", null, null)
        binding.isDarkTheme = true
        binding.executePendingBindings()

        // The title is taken as the root's second child, so reordering the children of
        // news_list_item breaks this lookup.
        val title = (binding.root as ViewGroup).getChildAt(1) as TextView
        assertEquals("Road closed downtown", title.text.toString())
        // With isDarkTheme true the title colour must equal more_light_gray as resolved from the
        // fragment's themed context.
        assertEquals(fragment.requireContext().getColor(R.color.more_light_gray), title.currentTextColor)
    }

    @Test
    fun loadingStateShowsMessageAndRetryForAnError() {
        // No component is passed for this layout, so the application context is enough and no
        // fragment is built.
        val context = RuntimeEnvironment.getApplication()
        val binding = DataBindingUtil.inflate<LoadingStateBinding>(
            LayoutInflater.from(context), R.layout.loading_state, FrameLayout(context), false
        )
        var retries = 0
        binding.callback = object : RetryCallback { override fun retry() { retries++ } }
        binding.resource = Resource.error("No connection", null)
        binding.executePendingBindings()

        // The message is the root's second child; it has no id field on the binding.
        val message = (binding.root as ViewGroup).getChildAt(1) as TextView
        assertEquals(View.GONE, binding.progressBar.visibility)
        assertEquals(View.VISIBLE, binding.retry.visibility)
        assertEquals(View.VISIBLE, message.visibility)
        assertEquals("No connection", message.text.toString())
        // The click must reach the callback set on the binding once.
        binding.retry.performClick()
        assertEquals(1, retries)

        // Switching the same binding to loading flips all three views: progress shown, retry and
        // message hidden.
        binding.resource = Resource.loading(null)
        binding.executePendingBindings()
        assertEquals(View.VISIBLE, binding.progressBar.visibility)
        assertEquals(View.GONE, binding.retry.visibility)
        assertEquals(View.GONE, message.visibility)
    }
}
