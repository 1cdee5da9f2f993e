/*
 * Runs the screen where a user picks photos from the gallery or camera, gives them titles and
 * descriptions, chooses a target gallery and queues them for upload to S3. onCreate fills
 * uploadContentList with one blank text entry per allowed photo, and onActivityCreated wires the
 * views, the view-model observers, the picker bottom sheet and the photo adapter. Picker results
 * arrive through onActivityResult and onImagesChosen, which append to selectedImages;
 * selectedImages and uploadContentList are index-aligned, and previousSelectImagePosition marks
 * which entry the title and description fields are editing. The send menu item validates the
 * gallery and photos, then calls beginUpload, which uploads each file, records an UploadJob in
 * UploadJobsQueue and shows a dialog that navigates back to the uploads list.
 */
package com.taltenor.vanilla.radioapp.ui.uploads

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.ContentResolver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.services.s3.model.CannedAccessControlList
import com.amazonaws.services.s3.model.ObjectMetadata
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.taltenor.vanilla.radioapp.MainActivity
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.binding.FragmentDataBindingComponent
import com.taltenor.vanilla.radioapp.databinding.FragmentUploadImageBinding
import com.taltenor.vanilla.radioapp.di.Injectable
import com.taltenor.vanilla.radioapp.utils.autoCleared
import com.taltenor.vanilla.radioapp.utils.getVipUser
import com.taltenor.vanilla.radioapp.utils.OneTimeRunUtil
import com.taltenor.vanilla.radioapp.utils.PermissionsManager
import com.taltenor.vanilla.radioapp.utils.S3TransferUtility
import com.taltenor.vanilla.radioapp.utils.Screen
import com.taltenor.vanilla.radioapp.utils.getPath
import com.taltenor.vanilla.radioapp.utils.showErrorDialog
import com.taltenor.vanilla.radioapp.utils.trackPageView
import com.taltenor.vanilla.radioapp.utils.trackUploadPhotoEvent
import com.taltenor.vanilla.radioapp.utils.UploadJobsQueue
import com.taltenor.vanilla.radioapp.utils.UploadListener
import com.taltenor.vanilla.radioapp.viewmodel.UploadsViewModel
import com.taltenor.vanilla.radioapp.vo.AppSettings
import com.taltenor.vanilla.radioapp.vo.DefaultUGCList
import com.taltenor.vanilla.radioapp.vo.GalleryList
import com.taltenor.vanilla.radioapp.vo.Resource
import com.taltenor.vanilla.radioapp.vo.Status
import com.taltenor.vanilla.radioapp.vo.UploadJob
import com.kbeanie.multipicker.api.CameraImagePicker
import com.kbeanie.multipicker.api.ImagePicker
import com.kbeanie.multipicker.api.Picker
import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback
import com.kbeanie.multipicker.api.entity.ChosenImage
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.net.URLEncoder
import java.util.UUID
import javax.inject.Inject
import timber.log.Timber

/**
 * Receives picker results through onImagesChosen and onError, and spinner choices through
 * onItemSelected, so it is registered as the callback for both pickers and as the listener of
 * whichever gallery spinner is shown.
 */
class UploadImageFragment : Fragment(),
    ImagePickerCallback,
    Injectable,
    AdapterView.OnItemSelectedListener {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Stays "0" until app settings arrive, and becomes the first segment of every S3 key built in
     * beginUpload.
     */
    private var stationId: String = "0"
    /**
     * Caps how many photos can be selected and sets how many entries onCreate puts in
     * uploadContentList, so both lists can be indexed by the same position.
     */
    private var maxUploadImage = 10
    /**
     * Index of the photo whose text is currently in the title and description fields. That text is
     * written back to this slot when another photo is tapped and before upload, and this is also
     * the photo the remove button deletes.
     */
    private var previousSelectImagePosition = 0
    var binding by autoCleared<FragmentUploadImageBinding>()
    var adapter: UploadImageHorizontalAdapter? = null
    private var uploadingProgressLayout: LinearLayout? = null
    private var mainBottomLayout: LinearLayout? = null
    private lateinit var viewModel: UploadsViewModel
    private var isDarkTheme: Boolean = false
    /**
     * Photos in the order chosen. The adapter is built from this list, and each change here is
     * followed by notifyDataSetChanged.
     */
    private var selectedImages = arrayListOf<ChosenImage>()
    /**
     * Entries of the gallery spinner. A spinner position is used directly as an index into this
     * list, so it must hold the same items the spinner adapter was built from.
     */
    var galleryList = arrayListOf<GalleryList>()
    /**
     * Set only by the same-for-all switch. When true, every photo takes the text currently in the
     * fields rather than its own entry.
     */
    private var sameForAll = false
    /**
     * Kept as the string "1" or "0" because it is written straight into the upload metadata under
     * push_notfication.
     */
    var sendToPush = "0"
    /**
     * "0" means no gallery is known, and onOptionsItemSelected refuses to send in that state.
     */
    var galleryID = "0"
    /**
     * Gallery named by the default UGC list. setDefaultSelectedSpinner matches its id against
     * galleryList to preselect the spinner.
     */
    var defaultUGCGalleryList: GalleryList? = null
    /**
     * Per-photo title and description, index-aligned with selectedImages. The remove button
     * appends a blank entry for each one it deletes, so after onCreate the length stays at
     * maxUploadImage.
     */
    var uploadContentList = arrayListOf<UploadContent>()
    private var cameraPicker: CameraImagePicker? = null
    private var imagePicker: ImagePicker? = null
    /**
     * Path returned by the camera picker. It is saved in onSaveInstanceState so that a recreated
     * fragment can reinitialize a new camera picker when the result comes back.
     */
    private var pickerPath: String? = null
    /**
     * Null until onActivityCreated. beginUpload only sends a file when this is set.
     */
    private var transferUtility: TransferUtility? = null
    private var uploadSheet: BottomSheetDialog? = null

    /**
     * Plain title and description pair. Slots in uploadContentList are replaced with new instances
     * rather than edited in place.
     */
    class UploadContent {
        var title: String = ""
        var description: String = ""
        constructor(title: String, description: String) {
            this.title = title
            this.description = description
        }
    }

    var dataBindingComponent: DataBindingComponent = FragmentDataBindingComponent(this)
    /**
     * Clears and refills uploadContentList so it holds exactly maxUploadImage blank entries. With
     * 10 the loop runs for index 1 through 10 and adds 10 entries, and the guard leaves the list
     * empty when the limit is 0 or less.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        uploadContentList.clear()
        var index = 0
        if (maxUploadImage > 0) {
            do {
                index++
                val uploadContent = UploadContent("", "")
                uploadContentList.add(uploadContent)
            } while (index < maxUploadImage)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passes dataBindingComponent so the layout's binding adapters are created from this
        // fragment's component.
        val binder = DataBindingUtil.inflate<FragmentUploadImageBinding>(inflater, R.layout.fragment_upload_image, container, false, dataBindingComponent)
        binding = binder
        return binder.root
    }
    /**
     * Builds the gallery/camera choice sheet once and keeps it in uploadSheet. The upload button
     * shows it after permissions pass, and each button starts its picker and then dismisses the
     * sheet.
     */
    private fun uploadBottomSheet(mContext: Context) {
        val mLayoutInflater = layoutInflater
        val sheetView: View = mLayoutInflater.inflate(R.layout.bottomsheet_upload, null)
        val mUploadSheet = BottomSheetDialog(mContext)
        uploadSheet = mUploadSheet
        mUploadSheet.setContentView(sheetView)
        mUploadSheet.setCanceledOnTouchOutside(true)
        mUploadSheet.setCancelable(true)
        sheetView.findViewById<TextView>(R.id.btn_gallery).setOnClickListener {
            pickImageMultiple()
            mUploadSheet.dismiss()
        }
        sheetView.findViewById<TextView>(R.id.btn_camera).setOnClickListener {
            takePicture()
            mUploadSheet.dismiss()
        }
    }
    /**
     * Does all view and view-model wiring, and skips every step when there is no context or
     * activity. The activity is cast to MainActivity for its action-bar and navigation helpers.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val mContext: Context? = context
        if (mContext != null) {
            val activity: FragmentActivity? = activity
            if (activity != null) {
                (activity as MainActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)
                activity.disableBottomNavigation()
                activity.showCancelButtonWithUserIcon()
                setHasOptionsMenu(true)
                // The sheet is built before the app-settings observer is registered, so setTheme
                // can find the sheet's views when it recolors them for the dark theme.
                uploadBottomSheet(mContext)
                uploadingProgressLayout = binding.savingImages
                mainBottomLayout = binding.bottomLayoutImage
                viewModel = ViewModelProvider(this, viewModelFactory)[UploadsViewModel::class.java]
                // Either this result or the app settings can arrive first. Both observers call
                // setDefaultSelectedSpinner, and it only acts once both the default gallery and
                // galleryList are present.
                viewModel.getDefaultUGCListItems().observe(viewLifecycleOwner, Observer { resource ->
                    Timber.d("Default defaultUGCGalleryList")
                    Timber.d(resource.toString())
                    if (resource?.status == Status.SUCCESS) {
                        val defaultUGCList: DefaultUGCList? = resource?.data
                        if (defaultUGCList != null && defaultUGCList.gallery !== null) {
                            defaultUGCGalleryList = defaultUGCList.gallery!!
                            setDefaultSelectedSpinner()
                        }
                    }
                })
                // On successful settings this applies the theme, chooses the gallery list, fills
                // the visible spinner and sets a default galleryID. A non-success status changes
                // nothing.
                viewModel.getAppSettings().observe(viewLifecycleOwner, Observer { resource ->
                    if (resource?.status == Status.SUCCESS) {
                        val appSettings: AppSettings? = resource.data
                        if (appSettings != null) {
                            setTheme(appSettings)
                            val appTheme = appSettings.theme.appTheme
                            val darkTheme: Boolean = appTheme == getString(R.string.dark_theme)
                            isDarkTheme = darkTheme
                            var spinnerAdapter: ArrayAdapter<GalleryList>
                            // The layout has a light and a dark spinner, and only one is visible.
                            // All later spinner calls go to the visible one.
                            if (isDarkTheme) {
                                binding.uploadGallery.visibility = View.GONE
                                binding.uploadGalleryDark.visibility = View.VISIBLE
                            } else {
                                binding.uploadGallery.visibility = View.VISIBLE
                                binding.uploadGalleryDark.visibility = View.GONE
                            }
                            stationId  = appSettings.info.blogId
                            galleryList = appSettings.ugc.gallery.public
                            val vipUser = mContext.getVipUser()
                            // Staff users with a verified email get the staff gallery list in
                            // place of the public one.
                            if (vipUser != null && vipUser.is_staff && vipUser.email_verified) {
                                galleryList = appSettings.ugc.gallery.staff
                            }
                            // Starts galleryID at the first gallery's id, so sending works without
                            // touching the spinner. It stays "0" when the list is empty or the
                            // first id is null.
                            if (galleryList.size > 0 && galleryList[0] != null) {
                                val gID = galleryList[0].id
                                if (gID != null) {
                                    galleryID = gID
                                }
                            }
                            val context: Context = activity
                            val res: Int = android.R.layout.simple_spinner_item
                            // ArrayAdapter renders each GalleryList with its toString. The dark
                            // branch below replaces this adapter with one that uses dark item
                            // layouts.
                            spinnerAdapter = ArrayAdapter<GalleryList>(context, res, galleryList)
                            if (isDarkTheme) {
                                val context1: Context = activity
                                val res1: Int = R.layout.simple_spinner_item_dark
                                spinnerAdapter = ArrayAdapter<GalleryList>(context1, res1, galleryList)
                                spinnerAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_dark)
                            } else {
                                binding.uploadGallery.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white))
                                spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                            }
                            // Only the visible spinner gets the adapter and this fragment as
                            // listener, so onItemSelected positions always refer to galleryList.
                            if (isDarkTheme) {
                                binding.uploadGalleryDark.setAdapter(spinnerAdapter)
                                binding.uploadGalleryDark.setOnItemSelectedListener(
                                    this
                                )
                            } else {
                                binding.uploadGallery.setAdapter(spinnerAdapter)
                                binding.uploadGallery.setOnItemSelectedListener(
                                    this
                                )
                            }
                            setDefaultSelectedSpinner()
                        }
                    }
                })
                // Starts loading the settings that the observer above consumes.
                viewModel.loadAppSetting(false)
                transferUtility = S3TransferUtility().getTransferUtility(activity as Context)
                // Restores the camera picker path saved by onSaveInstanceState, so
                // onActivityResult can rebuild the camera picker after recreation.
                if (savedInstanceState != null && savedInstanceState.containsKey("picker_path")) {
                    pickerPath = savedInstanceState.getString("picker_path")
                }
                // With a signed-in user, the toolbar title shows the email, the staff flag drives
                // the layout, and the default UGC list is requested by email. Without a user, no
                // default gallery is loaded and the spinner keeps its first entry.
                val vipUser = mContext.getVipUser()
                if (vipUser != null) {
                    activity.findViewById<TextView>(R.id.customTitle).text = vipUser.email
                    val isStaff: Boolean = vipUser.is_staff && vipUser.email_verified
                    binding.isStaff = isStaff
                    val uploadsViewModel: UploadsViewModel = viewModel
                    val email: String = vipUser.email
                    uploadsViewModel.loadDefaultUGCListRequest(email)
                }
                // PermissionsManager holds onPermissionGranted. onRequestPermissionsResult calls
                // it back only when every requested permission was granted, and only then does the
                // source sheet appear.
                binding.btnUpload.setOnClickListener {
                    val onPermissionGranted: () -> Unit = { uploadSheet?.show() }
                    PermissionsManager.verifyPermissions(
                        activity as Activity?,
                        onPermissionGranted,
                        Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                }
                binding.sendPushNoti.setOnCheckedChangeListener(
                    CompoundButton.OnCheckedChangeListener{ buttonView, isChecked ->
                        sendToPush = if (isChecked) "1" else "0"
                    }
                )
                // When checked, copies the fields' current text into every slot. With 10 entries,
                // size is 9 and index runs 0 through 9, breaking after slot 9. Unchecking leaves
                // those copies in place. Setting the adapter again rebinds the photo list.
                binding.sameForAll.setOnCheckedChangeListener(
                    CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
                    if (isChecked) {
                        sameForAll = true
                        var index = 0
                        val size: Int = uploadContentList.size - 1

                        if (index <= size) {
                            while (true) {
                                val i = index + 1
                                val uploadContent =
                                    UploadContent(
                                        binding.imageTitle.text.toString(),
                                        binding.imageDesc.text.toString()
                                    )
                                uploadContentList[index] = uploadContent
                                if (index == size) {
                                    break
                                }
                                index = i
                            }
                        }

                    } else {
                        sameForAll = false
                    }
                    binding.uploadedImages.adapter = adapter
                })
                val rootView = this.view
                if (rootView != null) {
                    val viewTreeObserver: ViewTreeObserver? = rootView.getViewTreeObserver()
                    viewTreeObserver?.addOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener {
                        val r = Rect()
                        val oneTimeRunUtil = OneTimeRunUtil.Companion.instance
                        rootView.getWindowVisibleDisplayFrame(r)
                        // A large gap between the root view and the visible frame means the soft keyboard is open
                        val heightDiff = rootView.getRootView().getHeight() - (r.bottom - r.top)
                        // When the keyboard is closed, the player bar comes back only if settings
                        // are loaded and either the settings report playable streams or a podcast
                        // has been played. Because && binds tighter than ||, the podcast flag
                        // alone is enough.
                        if (heightDiff > 500) {
                            (activity as MainActivity).disablePlayerBar()
                        } else {
                            val appSettings: Resource<AppSettings>? = viewModel.getAppSettings().value
                            if (appSettings != null) {
                                val confData: AppSettings? = appSettings.data
                                if (confData != null) {
                                    val playableStreams = confData.playableStreams()
                                    if (playableStreams != null && !playableStreams
                                            .isEmpty() || oneTimeRunUtil.podcastPlayed
                                    ) {
                                        (activity as MainActivity).enablePlayerBar()
                                    }
                                }
                            }
                        }
                    })
                }
                // Removes the selected photo and its text entry together, then appends a blank
                // entry so the text list keeps its length. The remove does nothing when the index
                // is past the last photo. With three photos and photo 1 selected, photos 0 and 2
                // remain, and the old photo 2's text now sits at index 1.
                binding.removePhoto.setOnClickListener {
                    if (selectedImages.size > previousSelectImagePosition) {
                        selectedImages.removeAt(previousSelectImagePosition)
                        uploadContentList.removeAt(previousSelectImagePosition)
                        val uploadContent =
                            UploadContent("", "")
                        uploadContentList.add(uploadContent)
                        // The photo that takes the removed one's place shows its own text.
                        if (!sameForAll) {
                            binding.imageTitle.setText(uploadContentList[previousSelectImagePosition].title)
                            binding.imageDesc.setText(uploadContentList[previousSelectImagePosition].description)
                        }
                        adapter?.notifyDataSetChanged()
                        // Hides the remove button once the last photo is gone.
                        if (selectedImages.size > 0) {
                            binding.removePhoto.visibility = View.VISIBLE
                        } else {
                            binding.removePhoto.visibility = View.GONE
                        }
                    }
                }
                // The callback receives the tapped position. In same-for-all mode it copies the
                // field text into every slot and leaves the fields as they are. Otherwise it saves
                // the fields into the previous slot and loads the tapped slot's text, and the save
                // must come before previousSelectImagePosition is moved. For example, when editing
                // photo 0 and tapping photo 2, the fields go to entry 0, entry 2 is shown, and the
                // position becomes 2.
                adapter = UploadImageHorizontalAdapter(
                    selectedImages,
                    mContext
                ) { value: Int ->
                    if (sameForAll) {
                        // The range 0..<maxUploadImage covers every slot, including slots that
                        // have no photo yet.
                        for (item in 0..<maxUploadImage) {
                            val uploadContent =
                                UploadContent(
                                    binding.imageTitle.text.toString(),
                                    binding.imageDesc.text.toString()
                                )
                            uploadContentList[item] = uploadContent
                        }
                    } else {
                        val uploadContent =
                            UploadContent(
                                binding.imageTitle.text.toString(),
                                binding.imageDesc.text.toString()
                            )
                        uploadContentList[previousSelectImagePosition] = uploadContent
                        binding.imageTitle.setText(uploadContentList[value].title)
                        binding.imageDesc.setText(uploadContentList[value].description)
                    }
                    previousSelectImagePosition = value
                }
                val linearLayoutManager = LinearLayoutManager(
                    activity as Context, LinearLayoutManager.HORIZONTAL,
                    false
                )
                binding.uploadedImages.setLayoutManager(linearLayoutManager)
                binding.uploadedImages.setAdapter(adapter)
                // Hides the keyboard first, while the focused view still exists, then navigates to
                // the uploads list with the same arguments the success dialog uses.
                activity.findViewById<TextView>(R.id.cancelPage)
                    .setOnClickListener {
                        setHideSoftKeyboard()
                        val uploadsArg: String = ""
                        val action: UploadImageFragmentDirections.NavigationUploadsFrag =
                            UploadImageFragmentDirections.navigationUploadsFrag(
                                false,
                                uploadsArg
                            )
                        `navController`().navigate(action)

                    }
            }
        }
    }

    /**
     * Scans galleryList for the first entry whose id equals the default gallery's id and selects
     * that index in the visible spinner. For ids [a, b, c] with default b, index 1 is selected.
     * Nothing is selected when the default is unknown, the list is empty, or there is no match.
     */
    private fun setDefaultSelectedSpinner() {
        if (defaultUGCGalleryList != null && galleryList.size > 0 && galleryList[0] != null) {
            var index = 0
            val size: Int =
                galleryList.size

            if (index < size) {
                do {
                    val galleryId: String? = galleryList[index].id
                    if (galleryId == defaultUGCGalleryList!!.id) {
                        if (isDarkTheme) {
                            binding.uploadGalleryDark.setSelection(index)
                        } else {
                            binding.uploadGallery.setSelection(index)
                        }
                        break
                    }
                    ++index
                } while (index < size)
            }
        }
    }

    /**
     * Needs a focused view for its window token, so it does nothing when no view has focus.
     */
    private fun setHideSoftKeyboard() {
        val activity: FragmentActivity? = activity
        if (activity != null) {
            val currentFocusedView: View? = (activity as Activity).getCurrentFocus()
            val context: Context? = getContext()
            if (context != null && currentFocusedView != null) {
                val mInputMethodManager: InputMethodManager =
                    context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                mInputMethodManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), 0)
            }
        }
    }

    /**
     * Position indexes galleryList because the spinner adapter was built from that list. A null id
     * leaves the previous galleryID in place.
     */
    override fun onItemSelected(parent: AdapterView<*>?,
                                v: View?, position: Int, id: Long) {
        Timber.d("GallerySelected list Position " + position)
        val galleryId: String? = galleryList[position].id
        if (galleryId != null) {
            galleryID = galleryId
        }
    }

    override fun onNothingSelected(arg0: AdapterView<*>) {
        Timber.d("Select position one always")
    }

    /**
     * Keeps the path returned by pickImage so that onActivityResult can rebuild the picker if this
     * instance is lost.
     */
    private fun takePicture() {
        cameraPicker = CameraImagePicker(this)

        cameraPicker!!.shouldGenerateMetadata(true)
        // Set whether thumbnail image is required
        cameraPicker!!.shouldGenerateThumbnails(false)
        cameraPicker!!.setImagePickerCallback(this)
        pickerPath = cameraPicker!!.pickImage()
    }
    /**
     * The result comes back through onActivityResult, which passes it to submit, and the picker
     * then calls onImagesChosen or onError.
     */
    private fun pickImageMultiple() {
        imagePicker = ImagePicker(this)

        imagePicker!!.setCacheLocation(400)
        imagePicker!!.allowMultiple()
        imagePicker!!.shouldGenerateMetadata(true)
        imagePicker!!.shouldGenerateThumbnails(false)
        imagePicker!!.setImagePickerCallback(this)
        imagePicker!!.pickImage()
    }

    /**
     * Non-OK results are ignored. On OK the progress indicator is shown until onImagesChosen or
     * onError hides it. A picker missing from this instance is recreated, and the camera one is
     * reinitialized with the saved pickerPath before the data is submitted.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Timber.d("I am in ACTIVITY RESULT")
        if (resultCode == Activity.RESULT_OK) {
            binding.uploadProgress.visibility = View.VISIBLE
            if (requestCode == Picker.PICK_IMAGE_DEVICE) {
                if (imagePicker == null) {
                    imagePicker = ImagePicker(this)

                    imagePicker!!.setImagePickerCallback(this)
                }
                imagePicker!!.submit(data)
            } else if (requestCode == Picker.PICK_IMAGE_CAMERA) {
                var picker: CameraImagePicker? = cameraPicker
                if (picker == null) {
                    cameraPicker = CameraImagePicker(this)

                    picker = cameraPicker
                    picker!!.setImagePickerCallback(this)
                    picker.reinitialize(pickerPath)
                }
                cameraPicker!!.submit(data)
            }
        }

    }

    /**
     * Appends chosen images until maxUploadImage is reached. On the first image that does not fit,
     * it shows one error and drops the rest. With 8 already selected and 5 chosen, 2 are added and
     * the error appears. The progress indicator is hidden even when there is no context.
     */
    override fun onImagesChosen(images: List<ChosenImage>) {
        val   mContext: Context? = context
        if (mContext != null) {
            var index = 0
            do {
                val imagesSize = images.size
                if (index >= imagesSize) {
                    break
                }
                if (selectedImages.size >= maxUploadImage) {
                    val errorMessage: String = resources.getString(R.string.upload_error_more_than_5)
                    showErrorDialog(errorMessage, mContext)
                    break
                }
                selectedImages.add(images[index])
                ++index
            } while (true)
            if (selectedImages.size > 0) {
                binding.removePhoto.visibility = View.VISIBLE
            } else {
                binding.removePhoto.visibility = View.GONE
            }
        }
        Timber.d("SELECTED IMAGES PATH")
        Timber.d(selectedImages.toString())
        adapter?.notifyDataSetChanged()
        binding.uploadProgress.visibility = View.GONE
    }

    /**
     * Hides the progress indicator that onActivityResult showed, and reports the picker's message.
     */
    override fun onError(message: String) {
        Timber.e(message)
        binding.uploadProgress.visibility = View.GONE
        val mContext: Context? = context
        if (mContext != null) {
            showErrorDialog(message, mContext)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("picker_path", pickerPath)
        super.onSaveInstanceState(outState)
    }

    /**
     * Colors the send item's title with the theme's primaryTextColor. This only happens when
     * settings have already loaded, and the color must be a form Color.parseColor accepts, such as
     * #RRGGBB.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.action_upload, menu)
        val sendUpload = menu.findItem(R.id.sendUpload)
        val apiData = viewModel.getAppSettings().value
        var theme : AppSettings.Theme? = null
        val settings: AppSettings? = apiData?.data
        if (settings != null) {
            theme = settings.theme
        }

        if (theme != null) {
            val primaryTextColor: String? = theme.primaryTextColor
            if (primaryTextColor != null) {
                val spanString: SpannableString =
                    SpannableString(sendUpload.title)
                val end: Int = spanString.length
                spanString.setSpan(
                    ForegroundColorSpan(Color.parseColor(primaryTextColor)),
                    0,
                    end,
                    0
                )
                sendUpload.title = spanString
            }
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Checks in this order: a gallery must be known, then at least one photo must be selected. The
     * item is disabled on a successful send so that a second tap cannot queue the batch twice.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId: Int = item.itemId
        if (itemId == R.id.sendUpload) {
            setHideSoftKeyboard()
            if (galleryID == "0") {
                val mContext: Context? = context
                if (mContext != null) {
                    val errorMessage: String = getString(R.string.upload_select_gallery_error)
                    showErrorDialog(errorMessage, mContext)
                }
            } else if (selectedImages.size > 0) {
                item.isEnabled = false
                beginUpload(selectedImages)
            } else {
                val mContext: Context? = context
                if (mContext != null) {
                    val errorMessage: String = getString(R.string.upload_empty_image_error)
                    showErrorDialog(errorMessage, mContext)
                }
            }

            return true
        } else {
            return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Decodes the whole file at full size, then rotates it according to the same file's EXIF tag.
     */
    @Throws(IOException::class)
    fun rotateImage(path: String): Bitmap {
        val bitmap = BitmapFactory.decodeFile(path)
        return rotateImage(bitmap, path)
    }

    /**
     * Maps only the three plain EXIF rotations to 90, 180 or 270 degrees. Any other value,
     * including the mirrored ones, gives 0 and returns an unrotated copy. createBitmap is called
     * with filtering enabled.
     */
    @Throws(IOException::class)
    fun rotateImage(bitmap: Bitmap, path: String): Bitmap {
        //Get the image orientation
        val ei = ExifInterface(
            path
        )
        val orientation = ei
            .getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )
        val angle: Int
        when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> angle = 90
            ExifInterface.ORIENTATION_ROTATE_180 -> angle = 180
            ExifInterface.ORIENTATION_ROTATE_270 -> angle = 270
            else -> angle = 0
        }
        //Rotate the bitmap
        val matrix = Matrix()
        matrix.postRotate(angle.toFloat())
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * Queues every selected photo, up to maxUploadImage. It first saves the fields into the
     * current slot unless same-for-all is on. One ObjectMetadata object is reused for the whole
     * batch, and the title and description are replaced before each upload call.
     */
    private fun beginUpload(files: List<ChosenImage>) {
        if (!sameForAll && selectedImages.size > previousSelectImagePosition) {
            val uploadContent =
                UploadContent(
                    binding.imageTitle.text.toString(),
                    binding.imageDesc.text.toString()
                )
            uploadContentList[previousSelectImagePosition] = uploadContent
        }

        val mContext: Context? = context
        if (mContext != null) {
            mContext.trackUploadPhotoEvent()
            val jobsQueueCompanion: UploadJobsQueue.Companion = UploadJobsQueue.Companion
            val uploadJobsQueue = jobsQueueCompanion.getInstance()
            val metadata: ObjectMetadata = ObjectMetadata()
            // A single random id for the batch. It appears in upload_id and as a folder in every
            // file's key.
            val folderName = UUID.randomUUID().toString()
            var totalCount = files.size
            val maxResult = maxUploadImage
            // Caps the count at maxUploadImage. With 12 files and a cap of 10, only 10 are sent
            // and total_items is 10.
            totalCount =  if (totalCount>maxResult) maxResult else files.size
            val vipUser = mContext.getVipUser()
            val userId: String
            // Without a user, the key uses "0" as the user segment and no user_token is added.
            if (vipUser == null) {
                userId = "0"
            } else {
                userId = vipUser.sub.toString()
                metadata.getUserMetadata().put("user_token", vipUser.session_token)
            }

            var userMetadata = metadata.getUserMetadata()
            userMetadata.put("id", this.galleryID)
            userMetadata = metadata.getUserMetadata()
            userMetadata.put("type", "image")
            userMetadata = metadata.getUserMetadata()
            userMetadata.put("upload_id", "android-" + folderName)
            userMetadata = metadata.getUserMetadata()
            userMetadata.put("category_id", "0")
            userMetadata = metadata.getUserMetadata()
            userMetadata.put("push_notfication", sendToPush)
            userMetadata = metadata.getUserMetadata()
            userMetadata.put("total_items", totalCount.toString())
            var j = 0
            while (j < totalCount) {
                val position = j + 1
                var uploadTitle: String

                // In same-for-all mode the live field text is used for every file. Values are
                // URL-encoded as UTF-8, so "My photo" is stored as "My+photo", while uploadTitle
                // keeps the raw text for the job entry.
                if (sameForAll) {
                    metadata
                        .getUserMetadata()
                        .put(
                            "title",
                            URLEncoder.encode(binding.imageTitle.text.toString(), "UTF-8")
                        )
                    metadata
                        .getUserMetadata()
                        .put(
                            "description",
                            URLEncoder.encode(binding.imageDesc.text.toString(), "UTF-8")
                        )
                    uploadTitle = binding.imageTitle.text.toString()
                } else {
                    metadata
                        .getUserMetadata()
                        .put(
                            "title",
                            URLEncoder.encode(uploadContentList[j].title, "UTF-8")
                        )
                    metadata
                        .getUserMetadata()
                        .put(
                            "description",
                            URLEncoder.encode(uploadContentList[j].description, "UTF-8")
                        )
                    uploadTitle = uploadContentList[j].title
                }
                val filePath = files[j].originalPath
                val uri: Uri = Uri.fromFile(File(filePath))
                // When the path cannot be resolved, the file is skipped and gets no job, but
                // total_items and each job's total still count it.
                val path: String? = getPath(uri, mContext)
                if (path == null) {
                    j = position
                    continue
                }
                val file: File = File(path)
                Timber.d("file.filePath " + files[j])
                // Any orientation other than 1 makes the file be re-decoded, rotated by its EXIF
                // tag and written back over the same file as quality-100 JPEG, and the result is
                // also inserted into MediaStore.
                if (files[j].getOrientation() != 1) {
                    val bitmap: Bitmap = rotateImage(path)
                    val out: OutputStream = FileOutputStream(file)
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                    val rotated: File = file
                    var contentResolver: ContentResolver? = null
                    val activity: FragmentActivity? = this.activity
                    if (activity != null) {
                        contentResolver = activity.contentResolver
                    }

                    val absolutePath: String = rotated.absolutePath
                    val name: String = rotated.name
                    MediaStore.Images.Media.insertImage(contentResolver, absolutePath, name, name)
                    out.flush()
                    out.close()

                    Timber.d("file.absolutePath " + file.absolutePath)
                }

                // Key layout is station/android/user/images/batch/name. For example, station 12,
                // user 7 and a.jpg give 12/android/7/images/<batch id>/a.jpg.
                val filePathUrl =
                    stationId + "/" + "android" + "/" + userId + "/" + "images" + "/" + folderName + "/" +
                            files[j].displayName
                Timber.d("filePathUrl %s", filePathUrl)
                val transferUtility = this.transferUtility
                if (transferUtility != null) {
                    // Sends the file to the mobile-ugc-upload bucket under the key above, with a
                    // private ACL. The returned observer's id ties the transfer to its job.
                    val transferObserver = transferUtility.upload(
                        "mobile-ugc-upload",
                        filePathUrl,
                        file,
                        metadata,
                        CannedAccessControlList.Private
                    )

                    // An empty title becomes "Photo" only for the job shown in the app. The
                    // metadata has already received the empty value.
                    if (uploadTitle == "") {
                        uploadTitle = "Photo"
                    }
                    Timber.d("observer.id ${transferObserver.id}")
                    val uploadItems =
                        UploadJob.UploadItems(files[j].displayName, uploadTitle, path)
                    // Records the job as Queued with a 1-based position and the batch total, filed
                    // in the queue under the transfer id.
                    val uploadJob =
                        UploadJob(System.currentTimeMillis(), uploadItems, filePathUrl, UploadJob.UploadStatus.Queued, UploadJob.UploadType.Photo,
                            transferObserver.id, position, totalCount)
                    uploadJobsQueue.addJob(transferObserver.id, uploadJob)

                    Timber.d("UPLOAD JOBS DATA addItem")
                    Timber.d(uploadJobsQueue.items.size.toString())

                    transferObserver.setTransferListener(UploadListener())
                }
                j = position
            }
            // Shown once after the loop, whether or not any files were skipped.
            showSuccessDialog(mContext)
        }
    }

    /**
     * The dialog cannot be cancelled, so OK is the only way out, and it navigates to the uploads
     * list.
     */
    private fun showSuccessDialog(context: Context) {
        val dialogBuilder: AlertDialog.Builder
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val themeResId: Int = android.R.style.Theme_Material_Dialog_Alert
            dialogBuilder = AlertDialog.Builder(context, themeResId)
        } else {
            dialogBuilder = AlertDialog.Builder(context)
        }
        val builder: AlertDialog.Builder = dialogBuilder
        builder.setCancelable(false)
        builder.setTitle(getString(R.string.upload_success_msg)).setNeutralButton(android.R.string.ok) { dialog: DialogInterface, whichButton: Int ->
            val action =
                UploadImageFragmentDirections.navigationUploadsFrag(false, "")
            `navController`().navigate(action)
        }
        builder.show()
    }

    /**
     * Runs the pending PermissionsManager callback only when results exist and every one was
     * granted. An empty or partly denied result does nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (grantResults.isEmpty()) return
        for (result in grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) return
        }
        PermissionsManager.runCallback(requestCode)
    }

    /**
     * ColorStateList uses the first state that matches, so a disabled switch is blue, an enabled
     * checked one uses the accent color, and any other is light gray. The accent color must parse
     * with Color.parseColor. In the dark theme, the sheet's background and text are recolored if
     * the sheet and its views exist.
     */
    private fun setTheme(appSettings: AppSettings) {
        val appTheme = appSettings.theme.appTheme
        val isDarkTheme: Boolean = appTheme == getString(R.string.dark_theme)
        binding.isDarkTheme = isDarkTheme
        val states: Array<IntArray> =
            arrayOf(
                intArrayOf(-android.R.attr.state_enabled),
                intArrayOf(android.R.attr.state_checked),
                intArrayOf()
            )
        val colors: IntArray =
            intArrayOf(
                Color.BLUE,
                Color.parseColor(appSettings.theme.accentColor),
                Color.LTGRAY
            )
        val colorStateList: ColorStateList = ColorStateList(states, colors)
        binding.sameForAll.thumbDrawable.setTintList(colorStateList)
        binding.sameForAll.trackDrawable.setTintList(colorStateList)
        binding.sendPushNoti.thumbDrawable.setTintList(colorStateList)
        binding.sendPushNoti.trackDrawable.setTintList(colorStateList)
        binding.btnUpload.setTextColor(Color.parseColor(appSettings.theme.accentColor))

        binding.removePhoto.setTextColor(Color.parseColor(appSettings.theme.accentColor))
        val mContext: Context? = this.context
        if (mContext != null && isDarkTheme) {
            if (uploadSheet != null) {
                val uploadFromLayout: LinearLayout? = uploadSheet?.findViewById<LinearLayout>(R.id.uploadFromLayout)
                if (uploadFromLayout != null) {
                    uploadFromLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.dark_card_bg_color))
                }
            }

            if (uploadSheet != null) {
                val uploadFromMainTitle: TextView? = uploadSheet?.findViewById<TextView>(R.id.uploadFromMainTitle)
                if (uploadFromMainTitle != null) {
                    uploadFromMainTitle.setTextColor(ContextCompat.getColor(mContext, R.color.more_light_gray))
                }
            }

            if (uploadSheet != null) {
                val galleryButton: TextView? = uploadSheet?.findViewById<TextView>(R.id.btn_gallery)
                if (galleryButton != null) {
                    galleryButton.setTextColor(ContextCompat.getColor(mContext, R.color.more_light_gray))
                }
            }

            if (uploadSheet != null) {
                val cameraButton: TextView? = uploadSheet?.findViewById<TextView>(R.id.btn_camera)
                if (cameraButton != null) {
                    cameraButton.setTextColor(ContextCompat.getColor(mContext, R.color.more_light_gray))
                }
            }
        }
    }

    /**
     * Records a page view on every resume, including returns from the picker activities.
     */
    override fun onResume() {
        super.onResume()
        val activity = this.activity
        if (activity != null) {
            activity.trackPageView(Screen.UPLOAD_IMAGE)
        }
    }
    fun navController(): NavController {
        return findNavController()
    }
}
