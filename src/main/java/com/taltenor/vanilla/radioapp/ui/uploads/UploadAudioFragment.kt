/*
 * Lets the user pick an audio file, then queues an S3 upload of it with title and description
 * metadata. onActivityCreated loads app settings, which give the screen its theme and the station
 * id that starts the object key. It also sets the upload button to check storage permission before
 * opening the picker. The picker's result comes back through onActivityResult to the AudioPicker
 * callbacks, which store the chosen files. The send menu item then calls beginUpload, which
 * registers the transfer in UploadJobsQueue and shows a dialog whose OK button pops this screen.
 */
package com.taltenor.vanilla.radioapp.ui.uploads

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.services.s3.model.CannedAccessControlList
import com.amazonaws.services.s3.model.ObjectMetadata
import com.kbeanie.multipicker.api.AudioPicker
import com.kbeanie.multipicker.api.Picker
import com.kbeanie.multipicker.api.callbacks.AudioPickerCallback
import com.kbeanie.multipicker.api.entity.ChosenAudio
import com.taltenor.vanilla.radioapp.MainActivity
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.binding.FragmentDataBindingComponent
import com.taltenor.vanilla.radioapp.databinding.FragmentUploadAudioBinding
import com.taltenor.vanilla.radioapp.di.Injectable
import com.taltenor.vanilla.radioapp.utils.PermissionsManager
import com.taltenor.vanilla.radioapp.utils.S3TransferUtility
import com.taltenor.vanilla.radioapp.utils.Screen
import com.taltenor.vanilla.radioapp.utils.UploadJobsQueue
import com.taltenor.vanilla.radioapp.utils.UploadListener
import com.taltenor.vanilla.radioapp.utils.autoCleared
import com.taltenor.vanilla.radioapp.utils.getPath
import com.taltenor.vanilla.radioapp.utils.getVipUser
import com.taltenor.vanilla.radioapp.utils.showErrorDialog
import com.taltenor.vanilla.radioapp.utils.trackPageView
import com.taltenor.vanilla.radioapp.utils.trackUploadAudioEvent
import com.taltenor.vanilla.radioapp.viewmodel.UploadsViewModel
import com.taltenor.vanilla.radioapp.vo.Status
import com.taltenor.vanilla.radioapp.vo.UploadJob
import java.io.File
import java.net.URLEncoder
import java.util.UUID
import javax.inject.Inject

/**
 * Picks an audio file, takes its title and description, and queues its upload, like the photo
 * and video upload screens.
 */
class UploadAudioFragment : Fragment(), AudioPickerCallback, Injectable {

    /**
     * Must be injected before onActivityCreated builds the view model, or reading this lateinit
     * throws.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: UploadsViewModel
    var binding by autoCleared<FragmentUploadAudioBinding>()
    var dataBindingComponent: DataBindingComponent = FragmentDataBindingComponent(this)
    private var audioPicker: AudioPicker? = null
    /**
     * Set by onAudiosChosen, and only its first entry is uploaded. It stays null until a pick
     * succeeds, and the send action treats null as nothing chosen.
     */
    private var selectedAudio: List<ChosenAudio>? = null
    private var transferUtility: TransferUtility? = null
    /**
     * Used as the first segment of the object key. It stays "0" until an app settings load
     * succeeds.
     */
    private var stationId = "0"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_upload_audio, container, false, dataBindingComponent)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as MainActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)
        (activity as MainActivity).disableBottomNavigation()
        (activity as MainActivity).showCancelButtonWithUserIcon()
        setHasOptionsMenu(true)
        // All of this setup needs a context. If the fragment is detached, none of it runs and the
        // button gets no listener.
        context?.let { mContext ->
            viewModel = ViewModelProvider(this, viewModelFactory).get(UploadsViewModel::class.java)
            viewModel.appSettings.observe(viewLifecycleOwner, Observer { result ->
                if (result?.status == Status.SUCCESS) {
                    result.data?.let { appSettings ->
                        binding.isDarkTheme = appSettings.theme.appTheme == getString(R.string.dark_theme)
                        // parseColor throws IllegalArgumentException if the accent color string is
                        // not a color format it accepts.
                        binding.btnUpload.setTextColor(Color.parseColor(appSettings.theme.accentColor))
                        stationId = appSettings.info.blogId
                    }
                }
            })
            viewModel.loadAppSetting(false)
            transferUtility = S3TransferUtility().getTransferUtility(mContext)
            // isStaff needs both the staff flag and a verified email. With no stored user, the
            // binding keeps its default.
            mContext.getVipUser()?.let { user ->
                binding.isStaff = user.is_staff && user.email_verified
            }
            binding.btnUpload.setOnClickListener {
                // The picker opens only once read-storage permission is held. A grant made through
                // the system prompt comes back through onRequestPermissionsResult.
                PermissionsManager.verifyPermissions(activity, { pickAudio() }, Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        }
    }

    private fun pickAudio() {
        audioPicker = AudioPicker(this)
        audioPicker?.setAudioPickerCallback(this)
        audioPicker?.pickAudio()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == Picker.PICK_AUDIO) {
            binding.uploadProgress.visibility = View.VISIBLE
            // The field is null after the fragment is recreated while the chooser is open. A new
            // picker is then built and given this fragment as its callback, so submit can report
            // the result.
            if (audioPicker == null) {
                audioPicker = AudioPicker(this)
                audioPicker?.setAudioPickerCallback(this)
            }
            // Reports through onAudiosChosen or onError, and both of them hide the progress bar
            // shown above.
            audioPicker?.submit(data)
        }
    }

    override fun onAudiosChosen(audios: List<ChosenAudio>) {
        selectedAudio = audios
        binding.uploadProgress.visibility = View.GONE
    }

    override fun onError(message: String) {
        binding.uploadProgress.visibility = View.GONE
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.action_upload, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Other menu items get the default handling. The send item is always consumed, even when
        // there is no context.
        if (item.itemId != R.id.sendUpload) return super.onOptionsItemSelected(item)
        context?.let { mContext ->
            val audio = selectedAudio?.firstOrNull()
            if (audio == null) {
                showErrorDialog(getString(R.string.upload_empty_audio_error), mContext)
            } else {
                // The item is disabled before the upload starts, so repeated taps do not queue the
                // same file twice.
                item.isEnabled = false
                beginUpload(audio, mContext)
            }
        }
        return true
    }

    private fun beginUpload(audio: ChosenAudio, mContext: Context) {
        mContext.trackUploadAudioEvent()
        // The UUID makes each object key unique. It is also sent as upload_id with an android-
        // prefix.
        val key = UUID.randomUUID().toString()
        val metadata = ObjectMetadata()
        // Stays "0" when no user is stored, which puts "0" in that segment of the object path.
        var tracking = "0"
        metadata.userMetadata["type"] = "audio"
        metadata.userMetadata["upload_id"] = "android-$key"
        metadata.userMetadata["category_id"] = "0"
        metadata.userMetadata["total_items"] = "1"
        mContext.getVipUser()?.let { user ->
            tracking = user.sub.toString()
            metadata.userMetadata["user_token"] = user.session_token
        }
        // Both fields are URL-encoded as UTF-8 before they go into the metadata; for example, "My
        // song" is stored as "My+song".
        metadata.userMetadata["title"] = URLEncoder.encode(binding.imageTitle.text.toString(), "UTF-8")
        metadata.userMetadata["description"] = URLEncoder.encode(binding.imageDesc.text.toString(), "UTF-8")
        val path = getPath(Uri.fromFile(File(audio.originalPath)), mContext) ?: return
        // Example: station 12, user 7, key abc and file a.mp3 give 12/android/7/audios/abc/a.mp3.
        val fileName = "$stationId/android/$tracking/audios/$key/${audio.displayName}"
        transferUtility?.let { transferUtility ->
            val observer = transferUtility.upload("mobile-ugc-upload", fileName, File(path), metadata, CannedAccessControlList.Private)
            // An empty title is recorded in the job as "Audio".
            val title = binding.imageTitle.text.toString().ifEmpty { "Audio" }
            val job = UploadJob(System.currentTimeMillis(), UploadJob.UploadItems(audio.displayName, title, path),
                fileName, UploadJob.UploadStatus.Queued, UploadJob.UploadType.Audio, observer.id)
            // The job is keyed by the transfer id, which is also stored inside the job.
            UploadJobsQueue.getInstance().addJob(observer.id, job)
            observer.setTransferListener(UploadListener())
        }
        // This dialog cannot be dismissed except through OK, which pops this screen off the back
        // stack.
        AlertDialog.Builder(mContext, android.R.style.Theme_Material_Dialog_Alert)
            .setCancelable(false)
            .setTitle(getString(R.string.upload_success_msg))
            .setNeutralButton(android.R.string.ok) { _, _ -> findNavController().popBackStack() }
            .show()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Stops without running the callback if any permission is denied, or if the result is
        // empty because the request was interrupted.
        if (grantResults.isEmpty() || grantResults.any { it != PackageManager.PERMISSION_GRANTED }) return
        PermissionsManager.runCallback(requestCode)
    }

    override fun onResume() {
        super.onResume()
        // Recorded on each resume, so returning to this screen counts as another page view.
        activity?.trackPageView(Screen.UPLOAD_AUDIO)
    }
}
