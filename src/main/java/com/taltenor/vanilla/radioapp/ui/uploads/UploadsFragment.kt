/*
 * Runs the upload screen: a list of upload jobs from a shared queue, a button that opens a bottom
 * sheet offering image, video or audio upload, and the signed-in user's account controls.
 * onActivityCreated wires everything: an app-settings observer themes the screen and hides sheet
 * rows, a queue observer rebuilds the adapter and the local `list` on each emission, and
 * swipe-to-delete with undo edits `list` by adapter position. A pending deferred action from
 * OneTimeRunUtil either prompts for VIP login or, once a VIP user exists, navigates to the message
 * or check-in screen. Image and video choices reload settings and navigate only after a
 * non-loading result arrives, while audio navigates at once.
 */
package com.taltenor.vanilla.radioapp.ui.uploads

import android.app.AlertDialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.taltenor.vanilla.radioapp.AppExecutors
import com.taltenor.vanilla.radioapp.MainActivity
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.binding.FragmentDataBindingComponent
import com.taltenor.vanilla.radioapp.databinding.FragmentUploadBinding
import com.taltenor.vanilla.radioapp.di.Injectable
import com.taltenor.vanilla.radioapp.ui.base.BaseFragment
import com.taltenor.vanilla.radioapp.utils.InjectorUtils
import com.taltenor.vanilla.radioapp.utils.OneTimeRunUtil
import com.taltenor.vanilla.radioapp.utils.S3TransferUtility
import com.taltenor.vanilla.radioapp.utils.Screen
import com.taltenor.vanilla.radioapp.utils.SomeDrawable
import com.taltenor.vanilla.radioapp.utils.SubscriberUpdate
import com.taltenor.vanilla.radioapp.utils.SwipeToDeleteCallback
import com.taltenor.vanilla.radioapp.utils.UploadJobsQueue
import com.taltenor.vanilla.radioapp.utils.autoCleared
import com.taltenor.vanilla.radioapp.utils.getVipUser
import com.taltenor.vanilla.radioapp.utils.isLoggedIn
import com.taltenor.vanilla.radioapp.utils.setSwipeLayoutHeight
import com.taltenor.vanilla.radioapp.utils.showVideoPreview
import com.taltenor.vanilla.radioapp.viewmodel.MusicPlayerViewModel
import com.taltenor.vanilla.radioapp.viewmodel.NowPlayingViewModel
import com.taltenor.vanilla.radioapp.viewmodel.UploadsViewModel
import com.taltenor.vanilla.radioapp.vo.AppSettings
import com.taltenor.vanilla.radioapp.vo.Status
import com.taltenor.vanilla.radioapp.vo.UploadJob

import javax.inject.Inject

import timber.log.Timber

class UploadsFragment : BaseFragment(), Injectable, SubscriberUpdate {

	/**
	 * Invoked through SubscriberUpdate after onActivityCreated registers this fragment with
	 * MainActivity, so a login or logout refreshes the account views and can carry out a deferred
	 * navigation.
	 */
	override fun onSubscriberChange() {
		initializeUserData()
	}


	/**
	 * Set only when the arguments held a true fromVipRegistration flag; it stops the end of
	 * onActivityCreated from opening the login dialog for a pending deferred action.
	 */
	private var isFromVipRegistration: Boolean = false

	var binding by autoCleared<FragmentUploadBinding>()

	/**
	 * Replaced by a new adapter on every queue emission; the swipe handler and undo action always
	 * reach whichever adapter was set last.
	 */
	internal var uploadListAdapter: UploadJobListAdapter by autoCleared()
		private set

	@Inject
	lateinit var appExecutors: AppExecutors

	/**
	 * Null until onActivityCreated fetches the shared instance, so every use goes through a safe
	 * call.
	 */
	var uploadJobQueue: UploadJobsQueue? = null

	private lateinit var viewModel: UploadsViewModel

	@Inject
	lateinit var viewModelFactory: ViewModelProvider.Factory

	var dataBindingComponent: DataBindingComponent = FragmentDataBindingComponent(this)

	private lateinit var musicPlayerViewModel: MusicPlayerViewModel

	private lateinit var nowPlayingViewModel: NowPlayingViewModel

	/**
	 * Written by setTheme and passed to each adapter built afterwards, so list rows pick up the
	 * theme on the next queue emission.
	 */
	private var isDarkTheme: Boolean = false

	/**
	 * The sheet and its content view are built once by uploadMediaBottomSheet; LiveData delivers
	 * to the settings observer only after the view lifecycle starts, which is after
	 * onActivityCreated has built them.
	 */
	private var uploadMediaSheet: BottomSheetDialog? = null

	private var uploadBottomSheet: View? = null

	/**
	 * A reversed copy of the queue's values; the adapter is given this same list, so a swiped
	 * adapter position indexes straight into it.
	 */
	var list: ArrayList<UploadJob>? = null

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		binding = DataBindingUtil.inflate(
			inflater,
			R.layout.fragment_upload,
			container,
			false, dataBindingComponent
		)
		return binding.root
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		val title = getString(R.string.title_uploads)
		(activity as MainActivity).setActionBarTitle(title)
		(activity as MainActivity).enableBottomNavigation()
		(activity as MainActivity).hideCancelButtonWithUserIcon()
		(activity as MainActivity).showActionBarWithBottomLayout()
		initBaseFragment(Screen.UPLOADS)

		// Obtained once here and captured by the retry callback of every adapter built later.
		val transferUtility = S3TransferUtility().getTransferUtility(activity)

		uploadJobQueue = UploadJobsQueue.getInstance()

		binding.uploadJobListItems.isNestedScrollingEnabled = false

		context?.let {

			musicPlayerViewModel =
				ViewModelProvider(this, InjectorUtils.provideMusicPlayerViewModel(it))
					.get(MusicPlayerViewModel::class.java)
			nowPlayingViewModel =
				ViewModelProvider(this, InjectorUtils.provideNowPlayingViewModel(it))
					.get(NowPlayingViewModel::class.java)

			viewModel = ViewModelProvider(this, viewModelFactory).get(UploadsViewModel::class.java)

			loadBanner()
			initializeUserData()

			// The key is removed after forwarding so the same arguments Bundle cannot forward a
			// second time if this method runs again.
			arguments?.apply {
				if (containsKey("fromVipRegistration") && getBoolean("fromVipRegistration")) {
					(activity as MainActivity).forwardToFragmentAfterRegister(arguments)
					remove("fromVipRegistration")
					isFromVipRegistration = true
				}
			}

			viewModel.appSettings.observe(
				viewLifecycleOwner,
				Observer { appSettingResource ->
					if (appSettingResource != null && appSettingResource.status == Status.SUCCESS) {
						appSettingResource.data?.let { settings ->

							setTheme(settings)

							// The player bar is enabled only when the settings hold at least one
							// playable stream.
							if (settings.playableStreams().isNullOrEmpty()) {
								(activity as MainActivity).disablePlayerBar()
							} else {
								(activity as MainActivity).enablePlayerBar()
							}


							settings.navigationLabels?.uploads?.let {
								(activity as MainActivity).setActionBarTitle(
									it
								)
							}

							// vipSubscriber chooses between the sign-in and join texts and the
							// register texts for the prompt and its button.
							if (settings.features.vipSubscriber) {
								binding.tvUploadSignInText.text =
									resources.getString(R.string.upload_signIn_text)
								binding.btnUploadSubscribe.text =
									resources.getString(R.string.title_join)
							} else {
								binding.tvUploadSignInText.text = resources.getString(R.string.upload_signIn_text_register)
								binding.btnUploadSubscribe.text =
									resources.getString(R.string.title_register)
							}

							// The video row is hidden when the video feature is off, or when
							// ugcVideoUpload is explicitly false; a null ugc or null flag leaves
							// it visible. Hidden rows are never shown again here.
							if (!settings.features.video) {
								uploadBottomSheet?.findViewById<LinearLayout>(R.id.btn_upload_video)?.visibility =
									View.GONE
							} else if (settings.ugc?.ugcVideoUpload == false) {
								uploadBottomSheet?.findViewById<LinearLayout>(R.id.btn_upload_video)?.visibility =
									View.GONE
							}

							if (!settings.features.podcasts) {
								uploadBottomSheet?.findViewById<LinearLayout>(R.id.btn_upload_audio)?.visibility =
									View.GONE
							}

						}
					}
				}
			)

			viewModel.loadAppSetting(false)
			uploadMediaBottomSheet()

			// A new adapter is built on each emission so it takes the current isDarkTheme; only
			// the Retry click event is acted on, other events are ignored.
			uploadJobQueue?.liveItems?.observe(viewLifecycleOwner, Observer { hashMapData ->
				Timber.d("OBSERVING UPLOAD ITEMS $hashMapData")
				val adapter = UploadJobListAdapter(dataBindingComponent, appExecutors,
					it, isDarkTheme
				) { item, clickEvent ->
					if (clickEvent == UploadJob.UploadJobClickEvent.Retry) {
						uploadJobQueue?.retryJob(transferUtility, item)
					}
				}
				binding.uploadJobListItems.adapter = adapter
				uploadListAdapter = adapter

				// A null emission leaves the refresh spinner running; an empty map stops it but
				// leaves the empty-state text and swipe setting unchanged.
				hashMapData?.let {
					binding.swipeContainerUpload.isRefreshing = false
					if (it.size > 0) {
						//Enable pull to refresh when upload values are there
						binding.swipeContainerUpload.isEnabled = true
						// The list is taken from the queue's items, not the emitted map; values
						// [A, B, C] become [C, B, A], so the last value shows first.
						uploadJobQueue?.items?.values?.let { values ->
							list = ArrayList(values)
							list?.reverse()
							Timber.d("LIST IN REVERSE $list")
							uploadListAdapter.submitList(list)
							binding.letsStartUploadText.visibility = View.GONE
							uploadListAdapter.notifyDataSetChanged()
						}
					}
				}
			})

			binding.btnUploadMedia.setOnClickListener {
				uploadMediaSheet?.show()
			}

			binding.btnUploadSubscribe.setOnClickListener {
				(activity as MainActivity).showVipLoginDialog()
			}

			val swipeHandler = object : SwipeToDeleteCallback(it) {
				override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
					Timber.d("ITEM DELETED POSITION " + viewHolder.adapterPosition)
					// Deletion edits `list` itself; the adapter holds that list, so
					// notifyItemRemoved matches the removal without resubmitting.
					val adapter = list
					if (adapter != null) {
						val position = viewHolder.adapterPosition
						// Example: with list [C, B, A], swiping position 1 removes B, tells the
						// queue to delete it, and undo later puts B back at index 1.
						val job = adapter[position]
						adapter.removeAt(position)
						uploadListAdapter.notifyItemRemoved(position)
						uploadJobQueue?.deleteJob(job)
						//If all item are deleted show the string "Let's start upload"
						if (adapter.size <= 0)
							binding.letsStartUploadText.visibility = View.VISIBLE
						//Show Snackbar messages
						if (activity != null) {
							val snackbar = Snackbar.make(
								binding.uploadJobListItems,
								" 1 Deleted! ",
								Snackbar.LENGTH_LONG
							)
							// The undo closure captures the original position and job, reinserts
							// at that index, and restores the job in the queue.
							snackbar.setAction("UNDO") {
								//Restore deleted item using undo option
								list?.add(position, job)
								uploadListAdapter.notifyItemInserted(position)
								uploadJobQueue?.restoreJob(job)
								if ((list?.size ?: 0) > 0)
									binding.letsStartUploadText.visibility =
										View.GONE
							}
							snackbar.setActionTextColor(Color.YELLOW)
							snackbar.show()
						}
					}
				}
			}

			val itemTouchHelper = ItemTouchHelper(swipeHandler)
			itemTouchHelper.attachToRecyclerView(binding.uploadJobListItems)

			// Pull-to-refresh stays off until the first non-empty queue emission turns it on.
			binding.swipeContainerUpload.isEnabled = false

			activity?.let {
				// Uses whatever settings are cached at this moment; before the first load the
				// accent color passed is null.
				it.setSwipeLayoutHeight(
					binding.swipeContainerUpload,
					viewModel.appSettings.value?.data?.theme?.accentColor
				)
			}

			binding.swipeContainerUpload.setOnRefreshListener {
				//Re-emit the current items so the observer rebuilds the list and stops the refresh indicator
				uploadJobQueue?.liveItems?.value = uploadJobQueue?.items
			}
		}

		(activity as MainActivity).setSubscriberUpdateListener(this)

		this.binding.emailId.setOnClickListener {
			(activity as MainActivity).showVipLoginDialog()
		}

		this.binding.subscriberAction.setOnClickListener {
			(activity as MainActivity).showVipLoginDialog()
		}

		// With a pending deferred action, no VIP user and no arrival from registration, the login
		// dialog opens; a later login reaches initializeUserData through onSubscriberChange.
		OneTimeRunUtil.getInstance().subscribeDifferedAction?.let {
			if (it.isNotEmpty()) {
				context?.let { context ->
					val vipUser = context.getVipUser()
					if (
						vipUser == null
						&& !isFromVipRegistration) {
						(activity as MainActivity).showVipLoginDialog()
					}
				}
			}
		}
	}

	/**
	 * Does nothing without a VIP user. A deferred action equal to the message-the-station or
	 * check-in title is cleared before navigating, so it runs once, and returns before the account
	 * views are filled; any other value stays pending.
	 */
	private fun initializeUserData() {
		context?.let { context ->
			val userData = context.getVipUser()
			if (userData != null) {
				OneTimeRunUtil.getInstance().subscribeDifferedAction?.let {
					if (it == getString(R.string.message_the_station_title)) {
						OneTimeRunUtil.getInstance().subscribeDifferedAction = null
						navController().navigate(
							UploadsFragmentDirections.messageTheStationFragment()
						)
						return
					} else if (it == getString(R.string.title_checkin)) {
						OneTimeRunUtil.getInstance().subscribeDifferedAction = null
						navController().navigate(
							UploadsFragmentDirections.checkInFragment()
						)
						return
					}
				}
				Timber.d("USER INFO IS $userData")
				this.binding.isUserLoggedIn = context.isLoggedIn()
				this.binding.emailId.text = userData.email
				this.binding.isStaff = userData.is_staff
				// Only a staff user with a verified email gets the non-clickable staff label;
				// everyone else gets a clickable verify-email button.
				if (userData.is_staff && userData.email_verified) {
					this.binding.verifyEmailButton.isClickable = false
					this.binding.verifyEmailText.text =
						getString(R.string.staff_title)
				} else {
					this.binding.verifyEmailButton.isClickable = true
					this.binding.verifyEmailButton.setOnClickListener {
						(activity as MainActivity).showEmailCodeVerifiedDialog()
					}
					this.binding.verifyEmailText.text = getString(R.string.verify_email)
				}
			}
		}
	}

	/**
	 * Each sheet row calls callUploadMethod with its index (0 image, 1 video, 2 audio) and then
	 * dismisses the sheet.
	 */
	private fun uploadMediaBottomSheet() {
		context?.let {
			val inflater =
				layoutInflater
			// Inflated without a parent because the sheet dialog, not a view group, becomes its
			// container.
			uploadBottomSheet = inflater.inflate(R.layout.bottomsheet_upload_media, null)
			uploadMediaSheet = BottomSheetDialog(it)
			uploadBottomSheet?.let { uploadBottomSheet ->
				uploadMediaSheet?.setContentView(uploadBottomSheet)
				uploadMediaSheet?.setCanceledOnTouchOutside(true)
				uploadMediaSheet?.setCancelable(true)

				uploadBottomSheet.findViewById<LinearLayout>(R.id.btn_upload_image)
					?.setOnClickListener {
						callUploadMethod(0)
						uploadMediaSheet?.dismiss()
					}
				uploadBottomSheet.findViewById<LinearLayout>(R.id.btn_upload_video)
					?.setOnClickListener {
						callUploadMethod(1)
						uploadMediaSheet?.dismiss()
					}

				uploadBottomSheet.findViewById<LinearLayout>(R.id.btn_upload_audio)
					?.setOnClickListener {
						callUploadMethod(2)
						uploadMediaSheet?.dismiss()

					}
			}
		}
	}

	private fun callUploadMethod(callMethodIndex: Int) {

		//App settings are reloaded before the image or video upload screen is opened
		binding.showLoader = true

		// Audio skips the settings reload and navigates straight away.
		if (callMethodIndex == 2) {
			navController().navigate(UploadsFragmentDirections.showUploadAudio())
			return
		}

		// This observer removes itself on the first non-loading value, so each tap navigates at
		// most once. It is attached before the reload below is requested, and it skips the value
		// already held before the reload.
		val cachedSettings = viewModel.appSettings.value
		// Owned by the fragment rather than viewLifecycleOwner, so removeObservers(this) drops
		// only this observer and leaves the settings observer from onActivityCreated attached.
		viewModel.appSettings.observe(this, Observer {
			// The check is by reference, so any new resource object from the reload passes even if
			// its contents match the cached one.
			if (it === cachedSettings) return@Observer
			binding.settingResource = it
			if (it?.status != Status.LOADING) {
				viewModel.appSettings.removeObservers(this)

				viewModel.appSettings.value?.data?.let { data ->
					val streams = data.playableStreams()
					(activity as MainActivity).streams = streams
					// Streams are handed to the activity in every case; the now-playing state is
					// set only when streams exist, and the player UI updates only if metadata is
					// already present.
					if (!streams.isNullOrEmpty()) {
						nowPlayingViewModel.setNowPlaying(streams)
						nowPlayingViewModel.mediaMetadata.value?.let { mediaMetadata ->
							(activity as MainActivity).updatePlayerUI(mediaMetadata)
						}
					}
				}

				// Index 2 never reaches here, and any index other than 0 or 1 navigates nowhere.
				when (callMethodIndex) {
					0 -> navController().navigate(UploadsFragmentDirections.showUploadImages())
					1 -> navController().navigate(UploadsFragmentDirections.showUploadVideo())
				}
			}
		})

		viewModel.loadAppSetting(true)
		context?.let { musicPlayerViewModel.browseToItem("__RADIO__", it, true) }
	}

	/**
	 * videoPath must be non-null; the !! throws otherwise.
	 */
	private fun showVideoPreview(videoPath: String?) {
		val builder = AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_NoActionBar)
		val inflater = LayoutInflater.from(context)
		activity?.let { it -> it.showVideoPreview(videoPath!!, builder, inflater) }
	}

	/**
	 * Clearing the deferred action here keeps it from firing later on another screen.
	 */
	override fun onDestroy() {
		super.onDestroy()
		OneTimeRunUtil.getInstance().subscribeDifferedAction = null
	}

	/**
	 * Dark is chosen only when appTheme equals the dark_theme string. Color.parseColor throws
	 * IllegalArgumentException for a malformed color string, so every theme color must be a valid
	 * color string.
	 */
	private fun setTheme(appSettings: AppSettings) {
		isDarkTheme = appSettings.theme.appTheme == getString(R.string.dark_theme)
		binding.isDarkTheme = isDarkTheme

		// One drawable instance is shared as the background of both buttons.
		val pinkRoundedGradientShape = SomeDrawable(
			Color.parseColor(appSettings.theme.accentColor),
			Color.parseColor(appSettings.theme.accentColor),
			Color.parseColor(appSettings.theme.accentColor),
			0, Color.BLACK,
			resources.getDimensionPixelSize(R.dimen.corner_radius)
		)

		binding.btnUploadSubscribe.setTextColor(Color.parseColor(appSettings.theme.accentTextColor))
		binding.btnUploadSubscribe.background = pinkRoundedGradientShape

		binding.btnUploadMedia.setTextColor(Color.parseColor(appSettings.theme.accentTextColor))
		binding.btnUploadMedia.background = pinkRoundedGradientShape

		context?.apply {
			// The sheet's background and text colors are changed only for the dark theme; a later
			// switch to light leaves them as they were.
			if (appSettings.theme.appTheme == getString(R.string.dark_theme)) {
				uploadMediaSheet?.findViewById<LinearLayout>(R.id.uploadMediaLayout)
					?.setBackgroundColor(
						ContextCompat.getColor(
							this,
							R.color.dark_card_bg_color
						)
					)
				uploadBottomSheet?.findViewById<TextView>(R.id.uploadMediaTitle)
					?.setTextColor(
						ContextCompat.getColor(
							this,
							R.color.more_light_gray
						)
					)

				uploadBottomSheet?.findViewById<TextView>(R.id.uploadPhotoTitle)
					?.setTextColor(
						ContextCompat.getColor(
							this,
							R.color.more_light_gray
						)
					)

				uploadBottomSheet?.findViewById<TextView>(R.id.uploadVideoTitle)
					?.setTextColor(
						ContextCompat.getColor(
							this,
							R.color.more_light_gray
						)
					)

				uploadBottomSheet?.findViewById<TextView>(R.id.uploadAudioTitle)
					?.setTextColor(
						ContextCompat.getColor(
							this,
							R.color.more_light_gray
						)
					)
			}
		}
	}

	/**
	 * Wraps findNavController so every navigation in this fragment goes through one call.
	 */
	fun navController(): NavController = findNavController()

}
