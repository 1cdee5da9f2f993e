/*
 * Runs the first-launch tutorial: a pager of pages built from fixed title, image and description
 * arrays, with a row of dots and skip, next and got-it buttons. onActivityCreated wires everything
 * in order: it observes the settings LiveData, fills onBoardItems through loadData, then attaches
 * the page listener and click handlers. When settings arrive with SUCCESS, onResource builds the
 * adapter over those items and setTheme colours the dots and buttons, then creates the dots. The
 * 1-based previousPos is shared by the page listener and the next button.
 */
package com.taltenor.vanilla.radioapp.ui.onboarding

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager
import com.taltenor.vanilla.radioapp.AppExecutors
import com.taltenor.vanilla.radioapp.MainActivity
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.binding.FragmentDataBindingComponent
import com.taltenor.vanilla.radioapp.databinding.FragmentOnboardingBinding
import com.taltenor.vanilla.radioapp.di.Injectable
import com.taltenor.vanilla.radioapp.utils.autoCleared
import com.taltenor.vanilla.radioapp.utils.saveOnBoardPreferences
import com.taltenor.vanilla.radioapp.utils.changeDrawableShapeColor
import com.taltenor.vanilla.radioapp.utils.trackTutorialCompleteEvent
import com.taltenor.vanilla.radioapp.viewmodel.AppSettingsViewModel
import com.taltenor.vanilla.radioapp.vo.AppSettings
import com.taltenor.vanilla.radioapp.vo.OnBoardItem
import com.taltenor.vanilla.radioapp.vo.onBoardItemDesc
import com.taltenor.vanilla.radioapp.vo.onBoardItemImageId
import com.taltenor.vanilla.radioapp.vo.onBoardItemTitle
import com.taltenor.vanilla.radioapp.vo.Resource
import com.taltenor.vanilla.radioapp.vo.Status
import timber.log.Timber
import javax.inject.Inject

class OnboardingFragment : Fragment(), Injectable {

    private lateinit var viewModel: AppSettingsViewModel
    /**
     * Copied from the adapter's page count in setUiPageViewController; it stays 0 until settings
     * load, so the page listener skips its dot reset loop until then.
     */
    private var dotsCount: Int = 0
    private var dots: Array<ImageView?>? = null
    /**
     * Accent-tinted dot drawables built in setTheme; while null, the default dot resources are
     * used instead.
     */
    var activeDrawable: Drawable? = null
    var nonActiveDrawable: Drawable? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var appExecutors: AppExecutors

    var dataBindingComponent: DataBindingComponent = FragmentDataBindingComponent(this)

    var binding by autoCleared<FragmentOnboardingBinding>()


    private var mAdapter: OnboardingAdapter? = null

    private var onBoardItems = ArrayList<OnBoardItem>()

    /**
     * 1-based number of the selected page, so 1 matches the initial page 0; as an index it
     * therefore points at the next page.
     */
    internal var previousPos = 1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing dataBindingComponent lets the layout's binding adapters come from
        // FragmentDataBindingComponent.
        val dataBinding = DataBindingUtil.inflate<FragmentOnboardingBinding>(
            inflater,
            R.layout.fragment_onboarding,
            container,
            false,
            dataBindingComponent
        )
        binding = dataBinding
        return dataBinding.root

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (activity != null) {
            context?.let { mContext ->
                viewModel = ViewModelProvider(this, viewModelFactory)
                    .get(AppSettingsViewModel::class.java)
                // LiveData delivers only once this fragment is started, so by the first delivery
                // loadData below has already filled onBoardItems for the adapter.
                viewModel.settings.observe(this, Observer {
                    onResource(mContext, it)
                })
                viewModel.setLoad("false")
                val displayMetrics = resources.displayMetrics
                val params = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )
                Timber.d("displayMetrics")
                Timber.d(displayMetrics.toString())
                // The pager takes two thirds of the screen height, for example 1920 px tall gives
                // 1280 px.
                params.height = (displayMetrics.heightPixels / 1.5).toInt()
                binding.pagerIntroduction.layoutParams = params
                loadData()
                // set pager update listener
                binding.pagerIntroduction.currentItem = 0
                binding.pagerIntroduction.addOnPageChangeListener(object :
                    ViewPager.OnPageChangeListener {
                    override fun onPageScrollStateChanged(state: Int) {
                    }

                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {

                    }

                    // Resets every dot to inactive, then marks the selected one as active.
                    override fun onPageSelected(position: Int) {
                        if (dotsCount > 0) {
                            for (i in 0 until dotsCount) {
                                if (nonActiveDrawable != null)
                                    dots!![i]?.setImageDrawable(nonActiveDrawable)
                                else
                                    dots!![i]?.setImageDrawable(
                                        ContextCompat.getDrawable(
                                            mContext,
                                            R.drawable.non_active_dote_onboarding
                                        )
                                    )
                            }
                        }

                        if (nonActiveDrawable != null)
                            dots!![position]?.setImageDrawable(activeDrawable)
                        else
                            dots!![position]?.setImageDrawable(
                                ContextCompat.getDrawable(
                                    mContext,
                                    R.drawable.active_dot_onboarding
                                )
                            )
                        // Got-it only appears when stepping forward from the second-to-last page
                        // onto the last, and hides when stepping back. With 4 pages: selecting
                        // position 3 while previousPos is 3 shows it; selecting position 2 while
                        // previousPos is 4 hides it again.
                        if (position + 1 == dotsCount && previousPos == dotsCount - 1) {
                            showGotItButton(true)
                        } else if (position + 1 == dotsCount - 1 && previousPos == dotsCount) {
                            showGotItButton(false)
                        }
                        previousPos = position + 1
                    }
                })
                binding.skipOnboarding.setOnClickListener {
                    loadAnotherActivity()
                }
                binding.nextOnboarding.setOnClickListener {
                    // previousPos equals current index plus one, so this advances one page; on the
                    // last page it points past the end.
                    binding.pagerIntroduction.setCurrentItem(previousPos)
                }
                binding.gotIt.setOnClickListener {
                    mContext.trackTutorialCompleteEvent()
                    loadAnotherActivity()
                }
                // Runs on every activity creation, whether the user later taps skip, got it, or
                // neither.
                mContext.saveOnBoardPreferences(true)
            }
        }
    }

    /**
     * Only SUCCESS with non-null data does anything. LOADING and ERROR leave the pager without an
     * adapter and the dot row empty.
     */
    private fun onResource(mContext: Context, resource: Resource<*>?) {
        resource?.let {
            Timber.d("network app config $it")
            when (it.status) {
                Status.SUCCESS -> {
                    (it.data as AppSettings?)?.let { appSettings ->
                        mAdapter =
                            OnboardingAdapter(mContext, onBoardItems, appSettings.theme.appTheme)
                        binding.pagerIntroduction.adapter = mAdapter
                        setTheme(appSettings)
                    }
                }
                Status.LOADING -> Unit
                Status.ERROR -> Unit

            }

        }


    }


    /**
     * Got-it and the skip/next pair are mutually exclusive: exactly one side is visible.
     */
    fun showGotItButton(isVisible: Boolean) {
        binding.gotIt.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.skipOnboarding.visibility = if (isVisible) View.GONE else View.VISIBLE
        binding.nextOnboarding.visibility = if (isVisible) View.GONE else View.VISIBLE
    }

    /**
     * Each index i is read from three parallel arrays, so onBoardItemImageId, onBoardItemTitle and
     * onBoardItemDesc must be at least as long as the image array.
     */
    private fun loadData() {
        // With no intent extras every page is kept.
        val extras = activity?.intent?.extras ?: Bundle()
        if (extras != null) {
            for (i in onBoardItemImageId.indices) {
                // A flag only removes its page when the key is present and false. For example,
                // androidAuto=false drops the carplay page, while a missing key keeps it.
                if (extras.containsKey("androidAuto") && !extras.getBoolean("androidAuto") && onBoardItemImageId[i] == R.mipmap.carplay_onboarding) {
                    continue
                } else if (extras.containsKey("ugc") && !extras.getBoolean("ugc") && onBoardItemImageId[i] == R.mipmap.upload_onboarding) {
                    continue
                } else if (extras.containsKey("isCheckInEnable") && !extras.getBoolean("isCheckInEnable") &&
                    onBoardItemImageId[i] == R.mipmap.checkin_onboarding
                ) {
                    continue
                }
                val onBoardItem = OnBoardItem()
                onBoardItem.title = resources.getString(onBoardItemTitle[i])
                onBoardItem.imageID = onBoardItemImageId[i]
                onBoardItem.description = resources.getString(onBoardItemDesc[i])
                onBoardItems.add(onBoardItem)
            }
        }
        // With a single page no page change can occur, so the listener would never show got-it; it
        // is shown up front instead.
        if (onBoardItems.size == 1) {
            showGotItButton(true)
        }
    }

    /**
     * Needs mAdapter to be set first, since the count is read with !!. It must also run after
     * setTheme has built the drawables so new dots start tinted.
     */
    private fun setUiPageViewController() {
        context?.let { ctx ->
            dotsCount = mAdapter!!.count
            dots = arrayOfNulls(dotsCount)

            if (dotsCount > 0) {
                for (i in 0 until dotsCount) {
                    dots!![i] = ImageView(ctx)
                    dots!![i]?.let {
                        if (nonActiveDrawable != null)
                            it.setImageDrawable(nonActiveDrawable)
                        else
                            it.setImageDrawable(
                                ContextCompat.getDrawable(
                                    ctx,
                                    R.drawable.non_active_dote_onboarding
                                )
                            )

                        val params = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )

                        // Margins are raw pixels, not density-scaled.
                        params.setMargins(6, 0, 6, 0)
                        binding.viewPagerCountDots.addView(dots!![i], params)
                    }

                }
            }

            if (activeDrawable != null)
                // getOrNull keeps a zero-page adapter from indexing an empty array.
                dots!!.getOrNull(0)?.setImageDrawable(activeDrawable)
            else
                dots!!.getOrNull(0)?.setImageDrawable(
                    ContextCompat.getDrawable(
                        ctx,
                        R.drawable.active_dot_onboarding
                    )
                )
        }
    }

    /**
     * The loading view is shown before MainActivity starts; this fragment's activity is not
     * finished here.
     */
    private fun loadAnotherActivity() {
        binding.loadingView.visibility = View.VISIBLE
        val intent = Intent(context, MainActivity::class.java)
        startActivity(intent)
    }

    /**
     * The cast assumes the host is OnboardingActivity; any other host throws ClassCastException.
     */
    private fun setTheme(appSettings: AppSettings) {
        if (context != null) {
            (activity as OnboardingActivity).setTheme(appSettings)
            binding.isDarkTheme = appSettings.theme.appTheme == getString(R.string.dark_theme)
            // Builds an ARGB colour with alpha 0x66 in front of the accent, e.g. "#FF5722" becomes
            // "#66FF5722", so inactive dots are a faded accent.
            val nonAccentColor = "#66" + appSettings.theme.accentColor.replace("#", "")
            activeDrawable = if (context == null) null else context!!.changeDrawableShapeColor(
                appSettings.theme.accentColor,
                R.drawable.active_dot_onboarding
            )
            nonActiveDrawable =
                if (context == null) null else context!!.changeDrawableShapeColor(
                    nonAccentColor,
                    R.drawable.non_active_dote_onboarding
                )
            // Called between building the dot drawables and styling the buttons, so the dots are
            // created with the themed images.
            setUiPageViewController()
            val drawable =
                if (context == null) null else context!!.changeDrawableShapeColor(
                    appSettings.theme.accentColor,
                    R.drawable.rounded_corner
                )
            binding.gotIt.background = drawable
            // Color.parseColor throws IllegalArgumentException if the settings hold a colour
            // string it cannot parse.
            binding.gotIt.setTextColor(
                Color.parseColor(
                    appSettings.theme.accentTextColor
                )
            )
            binding.nextOnboarding.setTextColor(
                Color.parseColor(
                    appSettings.theme.accentColor
                )
            )
        }

    }

    /**
     * findNavController throws IllegalStateException if this fragment is not hosted inside a
     * navigation host.
     */
    fun navController(): NavController = findNavController()
}
