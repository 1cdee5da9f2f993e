/*
 * Lets a signed-in user pick or record one video, choose target playlists, enter a title and
 * description, set share flags and Twitter mentions, and then queue the video for an S3 upload.
 * onActivityCreated wires the view model observers: app settings fill the playlist spinners and
 * theme, and the default UGC playlist preselects one entry. A picker result reaches onVideosChosen
 * through onActivityResult and the picker's submit, and it is stored in selectedVideo. The send
 * menu item validates the form and calls beginUpload, which builds object metadata, starts a
 * TransferUtility upload and records an UploadJob in the shared UploadJobsQueue. playListID, the
 * "0"/"1" flags and the two mention lists are plain fields shared by the listeners, the dialog and
 * beginUpload.
 */
package com.taltenor.vanilla.radioapp.ui.uploads

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView

import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.services.s3.model.CannedAccessControlList
import com.amazonaws.services.s3.model.ObjectMetadata
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.taltenor.vanilla.radioapp.AppExecutors
import com.taltenor.vanilla.radioapp.MainActivity
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.binding.FragmentDataBindingComponent
import com.taltenor.vanilla.radioapp.databinding.FragmentUploadVideoBinding
import com.taltenor.vanilla.radioapp.di.Injectable
import com.taltenor.vanilla.radioapp.utils.MultiSpinner
import com.taltenor.vanilla.radioapp.utils.OneTimeRunUtil
import com.taltenor.vanilla.radioapp.utils.PermissionsManager
import com.taltenor.vanilla.radioapp.utils.S3TransferUtility
import com.taltenor.vanilla.radioapp.utils.Screen
import com.taltenor.vanilla.radioapp.utils.UploadJobsQueue
import com.taltenor.vanilla.radioapp.utils.UploadListener
import com.taltenor.vanilla.radioapp.utils.autoCleared
import com.taltenor.vanilla.radioapp.utils.convertSPToPixel
import com.taltenor.vanilla.radioapp.utils.getPath
import com.taltenor.vanilla.radioapp.utils.getVipUser
import com.taltenor.vanilla.radioapp.utils.manipulateColor
import com.taltenor.vanilla.radioapp.utils.showErrorDialog
import com.taltenor.vanilla.radioapp.utils.showVideoPreview
import com.taltenor.vanilla.radioapp.utils.trackPageView
import com.taltenor.vanilla.radioapp.utils.trackUploadVideoEvent
import com.taltenor.vanilla.radioapp.viewmodel.UploadsViewModel
import com.taltenor.vanilla.radioapp.vo.AppSettings
import com.taltenor.vanilla.radioapp.vo.GalleryList
import com.taltenor.vanilla.radioapp.vo.PlaylistList
import com.taltenor.vanilla.radioapp.vo.Status
import com.taltenor.vanilla.radioapp.vo.TwitterMentions
import com.taltenor.vanilla.radioapp.vo.UploadJob
import com.kbeanie.multipicker.api.CameraVideoPicker
import com.kbeanie.multipicker.api.Picker
import com.kbeanie.multipicker.api.VideoPicker
import com.kbeanie.multipicker.api.callbacks.VideoPickerCallback
import com.kbeanie.multipicker.api.entity.ChosenVideo

import java.io.File
import java.net.URLEncoder
import java.util.UUID

import javax.inject.Inject

import timber.log.Timber

/**
 * Fragment that is also the picker callback target, so chosen videos and picker errors come back
 * to onVideosChosen and onError.
 */
class UploadVideoFragment : Fragment(), VideoPickerCallback, Injectable {
    /**
     * Injected. Passed to both mention list adapters built in the mention dialog.
     */
    @Inject
    lateinit var appExecutors: AppExecutors

    /**
     * Assigned in onActivityCreated. The observers, the mention dialog and onCreateOptionsMenu
     * read it, so none of them may run before that assignment.
     */
    internal lateinit var viewModel: UploadsViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Assigned in onCreateView. autoCleared ties its lifetime to the fragment's view.
     */
    var binding by autoCleared<FragmentUploadVideoBinding>()
    var dataBindingComponent: DataBindingComponent = FragmentDataBindingComponent(this)
    /**
     * Set when defaultUGCListItems succeeds. setDefaultSelectedSpinner matches it by id against
     * playList.
     */
    var defaultUGCPlayList: GalleryList? = null
    /**
     * Replaced by the public or the staff playlist from app settings. Index i here lines up with
     * index i of the spinner's selection array.
     */
    private var playList = ArrayList<PlaylistList>()
    private var isDarkTheme: Boolean = false
    private var transferUtility: TransferUtility? = null
    private var videoPicker: VideoPicker? = null
    private var cameraPicker: CameraVideoPicker? = null
    /**
     * Path returned by the camera picker. It is saved under "picker_path" so a recreated
     * CameraVideoPicker can be reinitialized with it in onActivityResult.
     */
    private var pickerPath: String? = null
    private var playListAdapter: ArrayAdapter<PlaylistList>? = null
    /**
     * Adapter of the "selected" list in the most recently opened mention dialog.
     * updateSelectedOptions notifies it.
     */
    internal var twitterMentionSelectedListAdapter: TwitterMentionSelectedAdapter? = null
    /**
     * TwitterMentions objects taken from search results. It backs the selected adapter and is
     * pruned to the checked names in updateSelectedOptions.
     */
    internal var twitterMentionUserList = ArrayList<TwitterMentions>()
    private var uploadSheet: BottomSheetDialog? = null
    /**
     * Screen names currently checked. They are joined into the button label and into the upload
     * metadata.
     */
    internal var twitterMentionFinalSelectedUser = ArrayList<String>()

    /**
     * The flags are kept as "1"/"0" strings because beginUpload writes them unchanged into S3 user
     * metadata.
     */
    private var shareToFacebok: String = "0";
    private var shareToTwitter: String = "0";
    private var sendToPush: String = "0";
    /**
     * Only element 0 is ever previewed or uploaded.
     */
    private var selectedVideo: List<ChosenVideo>? = null
    /**
     * Taken from appSettings.info.blogId. It becomes the first segment of the S3 object key.
     */
    private var stationId = "0";
    /**
     * "0" or "" is rejected as "no playlist" at send time. A multi-selection leaves a comma list
     * with a trailing comma.
     */
    private var playListID = "0";
    private var twitterMentionSearchListAdapter: TwitterUserListAdapter? = null

    /**
     * Rebuilds playListID from the spinner's checked array. For example, selected [true, false,
     * true] with ids "4", "7", "9" gives "4,9,". With nothing checked, playListID becomes "",
     * which the send check rejects.
     */
    private val onSelectedListener = object : MultiSpinner.MultiSpinnerListener {
        override fun onItemsSelected(selected: BooleanArray?) {
            var data = StringBuilder()
            var autoPlayData = StringBuilder()
            if (selected != null) {
                for (i in selected.indices) {
                    if (selected[i]) {
                        autoPlayData.append(playList[i].id).append(",")
                        data.append(playListAdapter?.getItem(i)).append(", ")
                    }
                }
            }
            playListID = autoPlayData.toString()
        }
    }

    /**
     * Inflates through the fragment's DataBindingComponent so binding adapters in the layout
     * receive it.
     */
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val dataBinding = DataBindingUtil.inflate<FragmentUploadVideoBinding>(
                inflater,
                R.layout.fragment_upload_video,
                container,
                false,
                dataBindingComponent
        )
        binding = dataBinding
        return binding.root
    }


    /**
     * Hides the keyboard using the window token of the activity's focused view. It does nothing
     * when no view has focus.
     */
    private fun setHideSoftKeyboard() {
        activity?.apply {
            val v = currentFocus
            if (context != null && v != null) {
                val inputManager = context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.hideSoftInputFromWindow(v.windowToken, 0)
            }

        }
    }

    /**
     * Builds the source-choice sheet. Each option starts its picker and then dismisses the sheet.
     * setTheme recolors its views later for the dark theme.
     */
    private fun uploadBottomSheet(mContext: Context) {
        val sheetView = layoutInflater.inflate(R.layout.bottomsheet_upload, null)
        uploadSheet = BottomSheetDialog(mContext)
        uploadSheet?.let { sheet ->
            sheet.setContentView(sheetView)
            sheet.setCanceledOnTouchOutside(true)
            sheet.setCancelable(true)
            sheetView.findViewById<TextView>(R.id.btn_gallery).setOnClickListener {
                pickVideo()
                sheet.dismiss()
            }
            sheetView.findViewById<TextView>(R.id.btn_camera).setOnClickListener {
                takeVideo()
                sheet.dismiss()
            }
        }
    }

    /**
     * Main wiring. The host must be MainActivity, or the casts throw ClassCastException. The view
     * model is created before the observers that use it, and loadAppSetting starts the settings
     * load that fills the playlists.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val toolbar = (activity as MainActivity).supportActionBar
        toolbar?.setDisplayHomeAsUpEnabled(false)
        (activity as MainActivity).disableBottomNavigation()
        (activity as MainActivity).showCancelButtonWithUserIcon()
        setHasOptionsMenu(true)
        context?.let { mContext ->
            activity?.let { mActivity ->
                uploadBottomSheet(mContext)
                viewModel = ViewModelProvider(
                        this, viewModelFactory
                ).get(UploadsViewModel::class.java)
                setupDefaultSelectionObserver(mContext, mActivity)
                viewModel.loadAppSetting(false)
                transferUtility = S3TransferUtility().getTransferUtility(mActivity)
                // Restores the camera picker path after recreation, so a camera result that
                // arrives later can still be resolved.
                if (savedInstanceState != null) {
                    if (savedInstanceState.containsKey("picker_path")) {
                        pickerPath = savedInstanceState.getString("picker_path")
                    }
                }


                // A staff user with a verified email gets the staff layout. The user's email keys
                // the default-playlist request.
                val user = mContext.getVipUser();
                if (user != null) {
                    mActivity.findViewById<TextView>(R.id.customTitle).text = user.email;
                    binding.isStaff = user.is_staff && user.email_verified;
                    viewModel.loadDefaultUGCListRequest(user.email)
                }

                // Shows the source sheet only through PermissionsManager's callback.
                // onRequestPermissionsResult runs that callback once every permission is granted.
                binding.btnUpload.setOnClickListener {
                    PermissionsManager.verifyPermissions(
                            activity as Activity,
                            { uploadSheet?.show() },
                            arrayOf(
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE
                            )
                    );
                }

                // Each switch stores "1" or "0" for the matching metadata field.
                binding.shareToFacebook.setOnCheckedChangeListener { _, isChecked ->
                    shareToFacebok = if (isChecked) "1" else "0";
                }

                binding.shareToTwitter.setOnCheckedChangeListener { _, isChecked ->
                    shareToTwitter = if (isChecked) "1" else "0";
                }

                binding.sendPushNoti.setOnCheckedChangeListener { _, isChecked ->
                    sendToPush = if (isChecked) "1" else "0";
                }


                // Leaves the form and returns to the uploads list.
                mActivity.findViewById<TextView>(R.id.cancelPage).setOnClickListener {
                    setHideSoftKeyboard()
                    navController().navigate(
                            UploadVideoFragmentDirections.navigationUploadsFrag(false, "")
                    )
                }

                view?.let {
                    /*
                 * hide player bar when soft keyboard opened
                 * */
                    it.viewTreeObserver?.addOnGlobalLayoutListener {
                        // Keyboard detection compares the root height with the visible frame. For
                        // example, root 2000 with a visible frame 1100 tall gives 900, which is
                        // above 500, so the player bar is hidden.
                        val oneTimeRunUtil = OneTimeRunUtil.getInstance()
                        val r = Rect()
                        it.getWindowVisibleDisplayFrame(r)
                        val screenHeight = it.rootView.height
                        val keypadHeight = screenHeight - (r.bottom - r.top)

                        if (keypadHeight > 500) {
                            // keyboard is opened
                            (mActivity as MainActivity).disablePlayerBar()
                        } else {
                            // The bar comes back only when settings are loaded and either there
                            // are playable streams or a podcast has been played.
                            viewModel.appSettings.value?.data?.let { appSetting ->
                                if (appSetting.playableStreams()
                                                ?.isNotEmpty() == true || oneTimeRunUtil?.podcastPlayed == true
                                ) {
                                    (mActivity as MainActivity).enablePlayerBar()
                                }
                            }
                        }

                    }
                }
                // open twitter mention selection dialog
                setupTwitterMentionsObserver(mActivity)

                binding.selectedVideoView.setOnClickListener {
                    showVideoPreview();
                }

            }
        }
    }

    /**
     * Previews the first chosen video full-screen. It does nothing until a video has been chosen.
     */
    private fun showVideoPreview() {
        val dialogBuilder = AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_NoActionBar)
        val inflater = LayoutInflater.from(context)
        selectedVideo?.let { videos ->
            val path = videos[0].originalPath
            activity?.let { mActivity ->
                mActivity.showVideoPreview(path, dialogBuilder, inflater)
            }
        }
    }

    /**
     * Both observers call setDefaultSelectedSpinner because settings and the default playlist can
     * arrive in either order. That method waits for the adapter and only marks a row once the
     * default playlist is known.
     */
    private fun setupDefaultSelectionObserver(mContext: Context, mActivity: FragmentActivity) {
        viewModel.defaultUGCListItems.observe(viewLifecycleOwner, Observer { result ->
            Timber.d("Default Playlist")
            Timber.d(result.toString())
            if (result != null) {
                when (result.status) {
                    Status.SUCCESS ->
                        result.data?.let { ud ->
                            if (ud.playlist != null) {
                                defaultUGCPlayList = ud.playlist
                                setDefaultSelectedSpinner()
                            }
                        }
                    else -> {
                    }
                }
            }

        })

        // On success, applies the theme, takes the station id and picks the playlist set, then
        // rebuilds the adapter for both spinners.
        viewModel.appSettings.observe(viewLifecycleOwner, Observer { result ->
            if (result != null) {
                when (result.status) {
                    Status.SUCCESS -> {
                        result.data?.let { appSettings ->
                            setTheme(appSettings)
                            stationId = appSettings.info.blogId;
                            playList = appSettings.ugc.playlist.public;
                            val user = mContext.getVipUser();
                            if (user != null) {
                                // Staff with a verified email see the staff playlists in place of
                                // the public ones.
                                if (user.is_staff && user.email_verified) {
                                    playList = appSettings.ugc.playlist.staff;
                                }
                            }

                            // Preselects the first playlist's id so sending works without touching
                            // the spinner. A matching default playlist can override it.
                            if (playList.size > 0) {
                                val obj = playList.get(0);
                                val id = playList[0].id
                                if (id != null) {
                                    playListID = id;
                                }
                            }
                            playListAdapter = ArrayAdapter(
                                    mActivity,
                                    android.R.layout.simple_spinner_item,
                                    playList
                            )
                            var theme = appSettings.theme;
                            // initialise gallery
                            var darkTheme = false;
                            // Only one of the two spinner widgets is visible, chosen by whether
                            // the theme name equals the dark-theme string.
                            if (theme.appTheme == getString(R.string.dark_theme)) {
                                darkTheme = appSettings.theme.appTheme == getString(R.string.dark_theme)
                                binding.uploadGalleryDark.visibility = View.VISIBLE
                                binding.uploadGallery.visibility = View.GONE
                            } else {
                                binding.uploadGalleryDark.visibility = View.GONE
                                binding.uploadGallery.visibility = View.VISIBLE
                            }
                            playListAdapter?.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                            playListAdapter?.apply {
                                // Both spinners share one adapter and one listener, so whichever
                                // is visible keeps playListID current.
                                binding.uploadGalleryDark.setAdapter(this, false, darkTheme, onSelectedListener)
                                binding.uploadGallery.setAdapter(this, false, darkTheme, onSelectedListener)
                                setDefaultSelectedSpinner()
                            }
                        }
                    }
                    else -> {}
                }
            }
        })
    }

    /**
     * Each click builds a new full-screen mention dialog with a search-results list and a selected
     * list. abortSearch is local to that dialog and makes late search results be ignored after
     * Cancel.
     */
    private fun setupTwitterMentionsObserver(mActivity: FragmentActivity) {
        binding.openTwitterMentionsDialog.setOnClickListener { v ->
            var abortSearch = false;
            val dialogBuilder = AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_NoActionBar)
            val inflater = LayoutInflater.from(context)
            val dialogLayout = inflater.inflate(R.layout.dialog_twitter_mention, null)
            val dialogError = dialogLayout.findViewById<TextView>(R.id.twitter_mention_dialog_error);
            val title = dialogLayout.findViewById<TextView>(R.id.title_user_mentions);
            val searchCategory = dialogLayout.findViewById<TextView>(R.id.title_search_result);
            val mentionUserList = dialogLayout.findViewById<RecyclerView>(R.id.twitter_user_list)
            val finalSelectedList = dialogLayout.findViewById<RecyclerView>(R.id.selected_user)
            val progressDialog = dialogLayout.findViewById<LinearLayout>(R.id.progressDialog)
            val searchView = dialogLayout.findViewById<SearchView>(R.id.search_view)
            val doneButton = dialogLayout.findViewById<Button>(R.id.doneButton)
            val cancelButton = dialogLayout.findViewById<Button>(R.id.cancelButton)
            dialogBuilder.setView(dialogLayout)
            dialogBuilder.create()
            val alertDialog = dialogBuilder.show()
            context?.let { mContext ->
                viewModel.appSettings.value?.data?.let { setting ->
                    if (setting.theme != null) {
                        // set theme //
                        if (isDarkTheme) {
                            // Dark theme: a darker status bar derived from the primary color, a
                            // dark background and pale titles.
                            alertDialog.window?.statusBarColor = manipulateColor(Color.parseColor(setting.theme.primaryColor), 0.8f)
                            alertDialog.window?.setBackgroundDrawableResource(android.R.color.background_dark);
                            title.setTextColor(ContextCompat.getColor(mContext, R.color.pale_gray));
                            searchCategory.setTextColor(ContextCompat.getColor(mContext, R.color.pale_gray));
                        }
                    }
                }
            }
            // Closing the dialog in any way refreshes the button label and prunes the selected
            // list.
            alertDialog!!.setOnDismissListener {
                updateSelectedOptions()
            }

            // cancel() also dismisses, so the dismiss listener runs updateSelectedOptions as well
            // as this call.
            doneButton.setOnClickListener {
                alertDialog.cancel()
                updateSelectedOptions()
            }

            // Returns to the selected view, drops the results observer and sets abortSearch so a
            // pending response is not shown.
            cancelButton.setOnClickListener {
                showSearchState(cancelButton, progressDialog, mentionUserList, searchCategory, false)
                showSelectState(finalSelectedList, title, doneButton, dialogError, true)
                viewModel.twitterMentions.removeObservers(this)
                abortSearch = true;
            }

            // get twitter user list from server.
            fun observeMentions() {
            // Removes earlier observers first so one search result is handled once. An error or an
            // empty success shows the error text with the Cancel button.
            viewModel.twitterMentions.removeObservers(this)
            viewModel.twitterMentions.observe(this, Observer { resource ->
                if(!abortSearch){
                    Timber.d("Twitter user result")
                    Timber.d(resource.toString())
                    // While loading, the progress view stays visible.
                    if (resource?.status != Status.LOADING) {
                        progressDialog.visibility = View.GONE
                    }
                    if (resource?.status == Status.ERROR) {
                        showSearchErrorState(dialogError, cancelButton, mentionUserList, true)
                    }
                    if (resource?.status == Status.SUCCESS) {
                        if (resource.data != null && resource.data.isNotEmpty()) {
                            twitterMentionSearchListAdapter?.submitList(resource.data)
                            showSearchErrorState(dialogError, cancelButton, mentionUserList, false)
                        } else {
                            showSearchErrorState(dialogError, cancelButton, mentionUserList, true)
                        }
                    }
                }
            })
            }
            observeMentions()

            // Chips in the selected list report action 1 to add a screen name and 0 to remove it.
            // twitterMentionUserList is only pruned to match when the dialog closes.
            val twitterMentionSelectedAdapter = TwitterMentionSelectedAdapter(
                    dataBindingComponent = dataBindingComponent,
                    appExecutors = appExecutors,
                    isDarkTheme = isDarkTheme,
                    repoClickCallback = { screenName, action ->
                        when (action) {
                            1 -> {
                                // add item to final list
                                twitterMentionFinalSelectedUser.add(screenName);
                            }
                            0 -> {
                                // remove item from final list
                                twitterMentionFinalSelectedUser.remove(screenName);
                            }

                        }

                        Timber.d("FINAL SELECTED L IST");
                        Timber.d(twitterMentionFinalSelectedUser.toString())
                    }
            );


            // Tapping a search result appends it to both lists and clears the query. The cleared
            // text reaches doSearch as an empty query, which shows the selected view.
            val twitterMentionUserListAdapter = TwitterUserListAdapter(
                    dataBindingComponent = dataBindingComponent,
                    appExecutors = appExecutors,
                    isDarkTheme = isDarkTheme,
                    repoClickCallback = { mention_user: TwitterMentions ->

                        Timber.d("SELCTED RESULT AFTER SUBMIT");
                        Timber.d(mention_user.toString());
                        Timber.d("COMPLETE LIST");
                        twitterMentionUserList.add(mention_user);

                        Timber.d(twitterMentionUserList.toString())
                        twitterMentionSelectedListAdapter?.notifyDataSetChanged();
                        twitterMentionFinalSelectedUser.add(mention_user.screen_name)
                        showSearchState(cancelButton, progressDialog, mentionUserList, searchCategory, false)
                        showSelectState(finalSelectedList, title, doneButton, dialogError, true)
                        searchView.setQuery("", false)
                        searchView.clearFocus()
                    }
            );

            // Lists get the screen height minus 250 sp converted to pixels, and the progress view
            // gets the height minus 230 pixels. For example, 2000 px with 250 sp equal to 750 px
            // gives 1250 px lists.
            val displayMetrics = DisplayMetrics()
            mActivity.windowManager.defaultDisplay.getMetrics(displayMetrics)
            val height = displayMetrics.heightPixels

            // block screen space for upper title, search box and bottom button of dialog
            val lintMargin = mActivity.convertSPToPixel(250)

            mentionUserList.layoutParams.height = height - lintMargin;
            finalSelectedList.layoutParams.height = height - lintMargin;
            progressDialog.layoutParams.height = height - 230;
            dialogError.layoutParams.height = height - lintMargin;

            mentionUserList.adapter = twitterMentionUserListAdapter
            twitterMentionSearchListAdapter = twitterMentionUserListAdapter

            finalSelectedList.adapter = twitterMentionSelectedAdapter
            twitterMentionSelectedListAdapter = twitterMentionSelectedAdapter
            // The adapter is given the shared list itself, so additions show after
            // notifyDataSetChanged.
            twitterMentionSelectedAdapter.submitList(twitterMentionUserList)


            searchView.setOnClickListener {
                searchView.onActionViewExpanded()
            }


            // Clears abortSearch and re-attaches the observer if Cancel removed it. Only queries
            // longer than 2 characters search: "ab" shows the selected view, while "abc" calls
            // loadTwitterMentions.
            fun doSearch(query: String) {
                abortSearch = false
                if (!viewModel.twitterMentions.hasObservers()) observeMentions()
                if (query.length > 2) {
                    showSearchState(cancelButton, progressDialog, mentionUserList, searchCategory, true)
                    showSelectState(finalSelectedList, title, doneButton, dialogError, false)
                    viewModel.loadTwitterMentions(query)
                } else {
                    showSearchState(cancelButton, progressDialog, mentionUserList, searchCategory, false)
                    showSelectState(finalSelectedList, title, doneButton, dialogError, true)
                }
            }


            // Searches on every keystroke as well as on submit.
            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    doSearch(query);
                    return true
                }

                override fun onQueryTextChange(newText: String): Boolean {
                    doSearch(newText);
                    return true;
                }

            })

        }
    }

    /**
     * With show true, the error text and the Cancel button are shown and the results list is
     * hidden. With show false, the reverse happens.
     */
    private fun showSearchErrorState(text: TextView, button: Button, list: RecyclerView, show: Boolean) {
        text.visibility = if (show) View.VISIBLE else View.GONE
        button.visibility = if (show) View.VISIBLE else View.GONE
        list.visibility = if (show) View.GONE else View.VISIBLE
    }

    /**
     * Toggles the whole search mode (Cancel, progress, results and their title) together.
     */
    private fun showSearchState(button: Button, progress: LinearLayout, list: RecyclerView, title: TextView, show: Boolean) {
        button.visibility = if (show) View.VISIBLE else View.GONE
        progress.visibility = if (show) View.VISIBLE else View.GONE
        list.visibility = if (show) View.VISIBLE else View.GONE
        title.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Toggles the selected mode. The error text is hidden in both directions.
     */
    private fun showSelectState(list: RecyclerView, title: TextView, button: Button, error: TextView, show: Boolean) {
        list.visibility = if (show) View.VISIBLE else View.GONE
        title.visibility = if (show) View.VISIBLE else View.GONE
        button.visibility = if (show) View.VISIBLE else View.GONE
        error.visibility = View.GONE
    }

    /**
     * Sets the label from the checked names, using the ", " separator of joinToString, so ["a",
     * "b"] becomes "a, b", or "None" when empty. It then drops unchecked entries from
     * twitterMentionUserList.
     */
    private fun updateSelectedOptions() {
        // update final list
        twitterMentionSelectedListAdapter?.notifyItemRemoved(1)

        // set select mention name.
        if (twitterMentionFinalSelectedUser.size > 0) {
            binding.openTwitterMentionsDialog.text = twitterMentionFinalSelectedUser.joinToString();
        } else {
            binding.openTwitterMentionsDialog.text = "None"
        }

        // remove unnselected items from search list
        var itemsToRemove = ArrayList(twitterMentionUserList);
        // Iterates over a copy so removals from twitterMentionUserList do not disturb the walk. c
        // runs from 0 to size minus 1.
        var c = 0;
        var i = itemsToRemove.size
        if (i > 0) {
            do {
                val j = c;
                c++;
                if (!twitterMentionFinalSelectedUser.contains(itemsToRemove.get(j).screen_name)) {
                    twitterMentionUserList.remove(itemsToRemove.get(j));
                }
            } while (c < i)
        }
    }

    /**
     * Builds one flag per adapter row and returns early until the adapter exists. It marks the
     * first row whose id equals the default playlist's id and makes that id playListID. With no
     * match, an all-false array is applied.
     */
    private fun setDefaultSelectedSpinner() {
        var autoPlayData = BooleanArray(playListAdapter?.count ?: return)
        if (playListAdapter != null && defaultUGCPlayList != null) {
            var selectedPlaylistIndex = 0
            if (playList.size > 0) {
                var obj = playList.get(selectedPlaylistIndex);
                var i = 0
                var length = playList.size - 1;
                if (length >= 0) {
                    // Linear scan. For example, ids ["3", "8"] with default "8": row 0 misses, row
                    // 1 matches, giving [false, true] and playListID "8".
                    do {
                        var i2 = i + 1;
                        var id = playList.get(i).id;
                        if (id == defaultUGCPlayList!!.id) {
                            autoPlayData[i] = true
                            playListID = playList.get(i).id.toString();
                            break;

                        } else {
                            if (i != length) i = i2 else break
                        }
                    } while (true)
                }
            }
        }
        // The same array goes to both spinner widgets so they stay consistent.
        binding.uploadGalleryDark.setSelected(autoPlayData)
        binding.uploadGallery.setSelected(autoPlayData)
    }

    /**
     * Keeps the path returned by pickVideo so the result can be resolved after recreation.
     */
    private fun takeVideo() {
        cameraPicker = CameraVideoPicker(this)
        cameraPicker?.shouldGenerateMetadata(false)
        cameraPicker?.shouldGeneratePreviewImages(false)
        cameraPicker?.setVideoPickerCallback(this)
        pickerPath = cameraPicker?.pickVideo()
    }

    private fun pickVideo() {
        videoPicker = VideoPicker(this)
        videoPicker?.setCacheLocation(400)
        videoPicker?.setVideoPickerCallback(this)
        videoPicker?.shouldGenerateMetadata(false)
        videoPicker?.shouldGeneratePreviewImages(false)
        videoPicker?.pickVideo()
    }

    /**
     * Handles only RESULT_OK. It shows progress until onVideosChosen or onError hides it, and
     * recreates a picker that this fragment instance no longer holds. The camera picker is
     * reinitialized with the saved pickerPath.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            binding.uploadProgress.visibility = View.VISIBLE;
            when (requestCode) {
                // video picked from the device
                Picker.PICK_VIDEO_DEVICE -> {
                    if (videoPicker == null) {
                        videoPicker = VideoPicker(this)
                        videoPicker?.setVideoPickerCallback(this)
                    }
                    videoPicker?.submit(data)
                }

                // video taken with the camera
                Picker.PICK_VIDEO_CAMERA -> {
                    if (cameraPicker == null) {
                        cameraPicker = CameraVideoPicker(this)
                        cameraPicker?.setVideoPickerCallback(this)
                        cameraPicker?.reinitialize(pickerPath)
                    }
                    cameraPicker?.submit(data)
                }
            }
        }
    }

    /**
     * Stores the chosen list and loads a thumbnail of the first file with Glide. Progress is
     * hidden even when the context is gone.
     */
    override fun onVideosChosen(video: List<ChosenVideo>) {
        context?.let {
            selectedVideo = video
            if (video[0].originalPath != null) {
                Glide.with(it).load(Uri.fromFile(File(video[0].originalPath)))
                        .into(binding.selectedVideoView)
            }
        }
        binding.uploadProgress.visibility = View.GONE;
    }

    override fun onError(message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
        binding.uploadProgress.visibility = View.GONE;
    }

    /**
     * Persists the camera path read back in onActivityCreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("picker_path", pickerPath)
        super.onSaveInstanceState(outState)
    }

    /**
     * Tints the send item's title with the theme's primaryTextColor when settings are already
     * loaded.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.action_upload, menu)
        // style menu items
        val upload = menu.findItem(R.id.sendUpload)
        val theme = viewModel.appSettings.value?.data?.theme
        if (theme != null) {
            val primaryTextColor = theme.primaryTextColor
            if (primaryTextColor != null) {
                val s = SpannableString(upload.title)
                s.setSpan(ForegroundColorSpan(Color.parseColor(primaryTextColor)), 0, s.length, 0)
                upload.title = s
            }
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Checks in order: playlist set, video chosen, title not blank, then prompts when mentions
     * exist but Twitter sharing is off. The item is disabled before uploading to block repeat
     * sends. It returns true for the send item even when a check fails.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.sendUpload) {
            setHideSoftKeyboard();
            context?.let { mContext ->
                if (playListID == "0" || playListID == "") {
                    val msg = getString(R.string.upload_select_playlist_error)
                    showErrorDialog(msg, mContext);
                } else if (selectedVideo == null) {
                    val msg = getString(R.string.upload_empty_video_error)
                    showErrorDialog(msg, mContext);
                } else if (selectedVideo != null && selectedVideo!!.size > 0) {
                    val title = binding.imageTitle.text.toString()
                    if (title.trim().isEmpty()) {
                        val msg = getString(R.string.upload_empty_video_title_error)
                        showErrorDialog(msg, mContext);
                    } else {
                        if (
                                twitterMentionFinalSelectedUser.size > 0 && shareToTwitter != "1"
                        ) {
                            showEnableShareToTwitterDialog(selectedVideo!!)
                        } else {
                            item.isEnabled = false;
                            beginUpload(selectedVideo!!)
                        }
                    }
                } else {
                    val msg = getString(R.string.upload_empty_video_error)
                    showErrorDialog(msg, mContext);
                }
            }
        } else {
            return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * Uploads only files[0]. Metadata carries the playlist id(s), flags, mentions, user token and
     * URL-encoded title and description, so "My clip" becomes "My+clip". If getPath yields null,
     * nothing is uploaded and no dialog appears.
     */
    private fun beginUpload(files: List<ChosenVideo>) {
        Timber.d("files are " + files);
        val uploadItemQueue = UploadJobsQueue.getInstance();
        context?.let { mContext ->
            // track event
            mContext.trackUploadVideoEvent()
            // One UUID serves both as upload_id ("android-" plus the UUID) and as a folder in the
            // object key.
            val key = UUID.randomUUID().toString();
            val metadata = ObjectMetadata()
            var tracking = "0";
            metadata.userMetadata["id"] = playListID;
            metadata.userMetadata["type"] = "video";
            metadata.userMetadata["upload_id"] = "android-$key"
            metadata.userMetadata["category_id"] = "0";
            metadata.userMetadata["total_items"] = "1";
            // Mentions are joined with commas and no spaces, for example "a,b".
            metadata.userMetadata["twitter_mentions"] = TextUtils.join(",", twitterMentionFinalSelectedUser);


            val user = mContext.getVipUser();
            if (user != null) {
                // tracking stays "0" without a signed-in user and otherwise is the user's sub.
                tracking = user.sub.toString()
                metadata.userMetadata["user_token"] = user.session_token

            }
            metadata.userMetadata["facebook_post"] = shareToFacebok;
            metadata.userMetadata["twitter_post"] = shareToTwitter;
            metadata.userMetadata["push_notfication"] = sendToPush;
            metadata.userMetadata["title"] = URLEncoder.encode(binding.imageTitle.text.toString(), "UTF-8");
            metadata.userMetadata["description"] = URLEncoder.encode(binding.imageDesc.text.toString(), "UTF-8");

            var i = 0;
            var video = files[i];
            val videoPath = video.originalPath;
            val uri: Uri = Uri.fromFile(File(videoPath))

            getPath(uri, mContext)?.let { path ->

                val fileItem = File(path)
                // Key layout: station/android/tracking/videos/uuid/name. For example,
                // "12/android/abc/videos/<uuid>/v.mp4".
                val fileName = "$stationId/android/$tracking/videos/$key/${video.displayName}";
                Timber.d("File path $fileName")
                // The upload is private. Its transfer id links the UploadJob in the shared queue,
                // and the listener is attached after the job is queued.
                transferUtility?.let { transferUtility ->
                    val observer = transferUtility.upload(
                            "mobile-ugc-upload",     /* The bucket to upload to */
                            fileName, /* The key for the uploaded object */
                            fileItem,        /* The file where the data to upload exists */
                            metadata,
                            CannedAccessControlList.Private
                    )
                    val videoTitle = binding.imageTitle.text.toString();
                    // Falls back to "Video" when the title text is empty.
                    val title = if (videoTitle == "") "Video" else videoTitle;
                    Timber.d("observer.id " + observer.id);
                    val item = UploadJob(
                            System.currentTimeMillis(),
                            UploadJob.UploadItems(
                                    video.displayName,
                                    title, path
                            ), fileName, UploadJob.UploadStatus.Queued, UploadJob.UploadType.Video, observer.id
                    )
                    uploadItemQueue.addJob(
                            observer.id,
                            item
                    ) // add item to queue
                    Timber.d("UPLOAD JOBS DATA addItem");
                    Timber.d(uploadItemQueue.items.size.toString())
                    observer.setTransferListener(UploadListener())
                }

                // show dialog;
                showSuccessDialog(resources.getString(R.string.upload_video_success_msg), mContext);
            }
        }
    }

    /**
     * Non-cancelable prompt. The neutral button closes it without uploading, the positive button
     * turns Twitter sharing on before uploading, and the negative button uploads with sharing off
     * while the mentions stay in the metadata.
     */
    private fun showEnableShareToTwitterDialog(videos: List<ChosenVideo>) {
        val dialogBuilder: AlertDialog.Builder
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialogBuilder = AlertDialog.Builder(context, android.R.style.Theme_Material_Dialog_Alert)
        } else {
            dialogBuilder = AlertDialog.Builder(context)
        }
        dialogBuilder.setCancelable(false)
        dialogBuilder.setTitle(getString(R.string.upload_video_dialog_enable_twitter_share_title))
                .setNeutralButton(getString(R.string.upload_video_dialog_enable_twitter_share_cancel_button),
                        DialogInterface.OnClickListener { dialog, which ->
                            dialog.dismiss()
                        })
                .setPositiveButton(getString(R.string.upload_video_dialog_enable_twitter_share_enable_button)) { dialog, which ->
                    // set shareToTwitter to 1
                    shareToTwitter = "1";
                    // Also checks the switch, whose listener writes the same "1".
                    binding.shareToTwitter.isChecked = true;
                    dialog.dismiss();
                    beginUpload(videos)
                }
                .setNegativeButton(getString(R.string.upload_video_dialog_enable_twitter_share_disable_button)) { dialog, which ->
                    dialog.dismiss();
                    beginUpload(videos)
                }
                .show()
    }

    /**
     * Non-cancelable confirmation. OK navigates back to the uploads list.
     */
    private fun showSuccessDialog(msg: String, context: Context) {
        val dialogBuilder: AlertDialog.Builder
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialogBuilder = AlertDialog.Builder(context, android.R.style.Theme_Material_Dialog_Alert)
        } else {
            dialogBuilder = AlertDialog.Builder(context)
        }
        dialogBuilder.setCancelable(false)
        dialogBuilder.setTitle(msg)
                // On the negative/positive/neutral button click
                .setNeutralButton(android.R.string.ok,
                        DialogInterface.OnClickListener { dialog, which ->
                            navController().navigate(UploadVideoFragmentDirections.navigationUploadsFrag(false, ""));
                        })
                .show()
    }

    /**
     * Runs the stored callback only when every requested permission is granted. An empty result
     * array or any denial does nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>,
                                            grantResults: IntArray) {
        if (grantResults.isEmpty()) {
            return
        }
        for (result in grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return
            }
        }
        PermissionsManager.runCallback(requestCode)
    }

    /**
     * Records dark mode for the dialog and adapters and tints all three switches. In the color
     * list the first matching state wins: disabled is blue, checked is the accent color, and
     * anything else is light gray.
     */
    private fun setTheme(appSettings: AppSettings) {
        isDarkTheme = appSettings.theme.appTheme == getString(R.string.dark_theme)
        binding.isDarkTheme = isDarkTheme;
        val states = arrayOf(
                intArrayOf(-android.R.attr.state_enabled),
                intArrayOf(android.R.attr.state_checked),
                intArrayOf()
        )
        val colors = intArrayOf(
                Color.BLUE,
                Color.parseColor(appSettings.theme.accentColor),
                Color.LTGRAY
        )


        val colorStateList = ColorStateList(states, colors)

        // facebook
        val thumb = binding.shareToFacebook.getThumbDrawable()
        thumb.setTintList(colorStateList)

        val track = binding.shareToFacebook.getTrackDrawable()
        track.setTintList(colorStateList)

        // notification
        val thumb2 = binding.sendPushNoti.getThumbDrawable()
        thumb2.setTintList(colorStateList)

        val track2 = binding.sendPushNoti.getTrackDrawable()
        track2.setTintList(colorStateList)

        // twitter

        val thumb3 = binding.shareToTwitter.getThumbDrawable()
        thumb3.setTintList(colorStateList)

        val track3 = binding.shareToTwitter.getTrackDrawable()
        track3.setTintList(colorStateList)

        // The upload button text uses the accent color.
        binding.btnUpload.setTextColor(Color.parseColor(appSettings.theme.accentColor));

        // upload bottom sheet
        context?.let { mContext ->
            if (isDarkTheme) {
                // Views are looked up through the sheet dialog, and a missing view is skipped by
                // the safe call.
                uploadSheet?.let {
                    it.findViewById<LinearLayout>(R.id.uploadFromLayout)?.setBackgroundColor(ContextCompat.getColor(mContext, R.color.dark_card_bg_color))
                }

                uploadSheet?.let {
                    it.findViewById<TextView>(R.id.uploadFromMainTitle)?.setTextColor(ContextCompat.getColor(mContext, R.color.more_light_gray))
                }

                uploadSheet?.let {
                    it.findViewById<TextView>(R.id.btn_gallery)?.setTextColor(ContextCompat.getColor(mContext, R.color.more_light_gray))
                }

                uploadSheet?.let {
                    it.findViewById<TextView>(R.id.btn_camera)?.setTextColor(ContextCompat.getColor(mContext, R.color.more_light_gray))
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reports the upload-video screen view each time the fragment resumes.
        activity?.let {
            it.trackPageView(Screen.UPLOAD_VIDEO)
        }
    }


    /**
     * Navigation helper used by the Cancel handler and the success dialog.
     */
    fun navController() = findNavController()
}
