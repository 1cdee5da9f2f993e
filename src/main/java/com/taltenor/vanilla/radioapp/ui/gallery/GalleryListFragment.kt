/*
 * Lists galleries in a grid and opens the chosen gallery's grid view. onCreateView inflates the
 * layout and wires retry to the view model, and onActivityCreated sets up the grid, the view model
 * and two observers. App settings arrive first in practice: they set the dark theme flag and start
 * loading the configured category. Each successful gallery emission then builds a fresh adapter
 * with the current columns and theme and submits the list. Swipe-to-refresh reloads the same
 * category, and the gallery observer stops the spinner.
 */
package com.taltenor.vanilla.radioapp.ui.gallery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.taltenor.vanilla.radioapp.AppExecutors
import com.taltenor.vanilla.radioapp.MainActivity
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.binding.FragmentDataBindingComponent
import com.taltenor.vanilla.radioapp.databinding.FragmentGalleryListBinding
import com.taltenor.vanilla.radioapp.di.Injectable
import com.taltenor.vanilla.radioapp.ui.base.BaseFragment
import com.taltenor.vanilla.radioapp.ui.common.RetryCallback
import com.taltenor.vanilla.radioapp.utils.Screen
import com.taltenor.vanilla.radioapp.utils.autoCleared
import com.taltenor.vanilla.radioapp.utils.calculateNoOfColumns
import com.taltenor.vanilla.radioapp.utils.setSwipeLayoutHeight
import com.taltenor.vanilla.radioapp.viewmodel.GalleryViewModel
import com.taltenor.vanilla.radioapp.vo.Status
import javax.inject.Inject

/**
 * Displays the list of galleries in a grid and opens the selected gallery.
 */
class GalleryListFragment : BaseFragment(), Injectable {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var appExecutors: AppExecutors

    private lateinit var viewModel: GalleryViewModel

    private var isDarkTheme = false
    private var noLoader = false

    /**
     * Item width given to calculateNoOfColumns, which derives the grid's column count from it.
     */
    private val galleryItemWidth = 180

    var dataBindingComponent: DataBindingComponent = FragmentDataBindingComponent(this)

    var binding by autoCleared<FragmentGalleryListBinding>()
    private var adapter by autoCleared<GalleryListAdapter>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<FragmentGalleryListBinding>(
            inflater, R.layout.fragment_gallery_list,
            container,
            false,
            dataBindingComponent
        )
        // The callback reads viewModel only when retry is called, and viewModel is assigned later
        // in onActivityCreated.
        binding.retryCallback = object : RetryCallback {
            override fun retry() {
                viewModel.retry()
            }
        }
        this.binding = binding
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        (activity as MainActivity).setActionBarTitle(getString(R.string.title_gallery))
        initBaseFragment(Screen.GALLERY_LIST)
        loadBanner()

        // All grid, view model and observer setup depends on a context, so none of it happens when
        // the context is null.
        this.context?.let { context ->
            val colNumber = calculateNoOfColumns(context, galleryItemWidth)

            binding.galleryList.isNestedScrollingEnabled = false
            binding.galleryList.setHasFixedSize(true)
            binding.galleryList.setItemViewCacheSize(20)

            viewModel = ViewModelProvider(this, viewModelFactory)
                .get(GalleryViewModel::class.java)

            viewModel.galleryItems.observe(viewLifecycleOwner, Observer { response ->
                binding.galleryFeedResource = response
                // The loader is cleared and then shown again for any status other than SUCCESS,
                // including a null response.
                binding.showLoader = false
                if (response?.status != Status.SUCCESS) binding.showLoader = true
                if (response?.status == Status.SUCCESS) {
                    // A new adapter is created on every success and captures isDarkTheme at that
                    // moment, so a theme read from settings only applies to adapters built
                    // afterwards.
                    adapter = GalleryListAdapter(
                        dataBindingComponent, appExecutors, colNumber, isDarkTheme
                    ) { repo ->
                        navController().currentDestination?.let { currentDestination ->
                            if (currentDestination.id == R.id.galleryFragment) {
                                // Navigating only while the list is the current destination means
                                // a tap that arrives after the grid view has opened does not fire
                                // the action again from the wrong destination.
                                navController().navigate(
                                    GalleryListFragmentDirections.showGalleryGridView(repo.id)
                                )
                            }
                        }
                    }
                    binding.galleryList.adapter = adapter
                    binding.galleryList.layoutManager = GridLayoutManager(context, colNumber)
                    adapter.submitList(response?.data)
                }

                // The refresh spinner stops after every emission, whether it succeeded or not.
                binding.swipeContainer.isRefreshing = false
                // Pending bindings are flushed now so the loader and resource state show in this
                // frame.
                binding.executePendingBindings()
            })

            viewModel.appSettings.observe(viewLifecycleOwner, Observer { resource ->
                if (resource?.status == Status.SUCCESS) {

                    resource.data?.let { appSettings ->
                        // Set dark theme
                        isDarkTheme = appSettings.theme.appTheme == getString(R.string.dark_theme)
                        binding.isDarkTheme = isDarkTheme

                        // Load gallery items for the configured gallery category
                        appSettings.gallery?.category?.id?.let {
                            // The category id is loaded as a string, and no load is made when
                            // settings have no gallery category.
                            viewModel.load(it.toString())
                        }

                        appSettings.navigationLabels?.galleries?.let {
                            (activity as MainActivity).setActionBarTitle(it)
                        }
                    }
                }
            })

            // The accent colour is read once from the settings currently held, so it is null if
            // settings have not loaded yet.
            this.activity?.let { activity ->
                activity.setSwipeLayoutHeight(
                    binding.swipeContainer,
                    viewModel.appSettings.value?.data?.theme?.accentColor
                )
            }

            binding.swipeContainer.setOnRefreshListener {
                // A refresh repeats the load for the configured category with the extra true
                // argument, and does nothing when no category id is set.
                viewModel.appSettings.value?.data?.gallery?.category?.id?.let {
                    noLoader = true
                    viewModel.load(it.toString(), true)
                }
            }

        }
    }

    fun navController(): NavController = findNavController()
}
