/*
 * Shows a full-screen dialog that pages through the images of one gallery, with download, share
 * and close buttons and an optional ad banner. The arguments give the gallery id, the starting
 * image index and the title. Once the view model's app settings arrive successfully, the fragment
 * asks the view model to load the gallery. Each gallery result rebuilds the pager adapter and
 * rebinds the download and share buttons. A download fetches the original image on a background
 * task, saves it as a JPEG to the external storage root and reports the outcome with toasts, while
 * the banner is reloaded one second after each later resume and pending reloads are cancelled in
 * onPause.
 */
package com.taltenor.vanilla.radioapp.ui.gallery

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.AsyncTask
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

import com.google.android.gms.ads.AdSize
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.di.Injectable
import com.taltenor.vanilla.radioapp.utils.Banners
import com.taltenor.vanilla.radioapp.utils.OneTimeRunUtil
import com.taltenor.vanilla.radioapp.utils.PermissionsManager
import com.taltenor.vanilla.radioapp.utils.Screen
import com.taltenor.vanilla.radioapp.utils.toSlug
import com.taltenor.vanilla.radioapp.utils.trackDownloadEvent
import com.taltenor.vanilla.radioapp.utils.trackPageView
import com.taltenor.vanilla.radioapp.utils.trackSelectGalleryContentEvent
import com.taltenor.vanilla.radioapp.utils.trackSelectGalleryImageEvent
import com.taltenor.vanilla.radioapp.utils.trackShareImageEvent
import com.taltenor.vanilla.radioapp.viewmodel.GalleryGridViewModel
import com.taltenor.vanilla.radioapp.vo.GalleryImage
import com.taltenor.vanilla.radioapp.vo.Status

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Calendar

import javax.inject.Inject

import timber.log.Timber

class GallerySliderFragment : DialogFragment(), Injectable {

    private lateinit var viewModel: GalleryGridViewModel
    private var mView: View? = null
    /**
     * Overwritten with the pager's current item on each download or share click, and read by those
     * click handlers to pick the image.
     */
    var position: Int = 0
    private var toastSuccess: Toast? = null
    private var toastError: Toast? = null
    private var gallerySliderAdapter: GallerySliderAdapter? = null
    /**
     * True only between onCreateView and the first onResume, so that first resume skips the
     * delayed banner reload because the settings observer loads the banner itself.
     */
    private var isFragmentInitialized = true
    /**
     * Built in the settings observer and reused by callBanner, so later reloads target the same
     * gallery.
     */
    private var queryString: String = ""
    private var galleryTitle:String = ""
    private val banner = Banners()
    /**
     * Created lazily on first use, which is the onResume or onPause call on the main thread.
     */
    private val reloadHandler by lazy { Handler() }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {


        // Both toasts are built once here and reused by onPostExecute and saveImage, which only
        // call show on them.
        toastSuccess = Toast.makeText(context, getString(R.string.image_download_success_message), Toast.LENGTH_SHORT)
        toastError = Toast.makeText(context, getString(R.string.image_download_error_message), Toast.LENGTH_SHORT)


        // The view is inflated with no parent; if there is no activity, mView stays null, none of
        // the setup below runs and onCreateView returns null.
        mView = activity?.layoutInflater?.inflate(R.layout.dialog_fragment_gallery_slider, null)
        isFragmentInitialized = true
        context?.let { context ->

            arguments?.let { args ->
                val galleryID = args.getString("galleryID")
                // Bundle.getInt returns 0 when the key is missing, so the pager starts at the
                // first image in that case.
                val imagePosition: Int? = args.getInt("imagePosition")
                // The string template always yields a non-null String for the title.
                galleryTitle = "${args.getString("title")}"

                mView?.let { view ->

                    val pager: ViewPager = view.findViewById(R.id.pager)
                    val buttonClose = view.findViewById<ImageView>(R.id.button_close)


                    viewModel = ViewModelProvider(this, viewModelFactory).get(GalleryGridViewModel::class.java)
                    // Every successful settings emission calls load again and reapplies the
                    // download button visibility and the banner.
                    viewModel.appSettings.observe(this, Observer {
                        Timber.d("LOGGING SETTINGS Main in grid")
                        if(it?.status == Status.SUCCESS){
                            it.data?.let {
                                // The gallery load is requested only from this observer, so it
                                // waits until the settings have arrived with SUCCESS and data.
                                viewModel.load("$galleryID",100)


                                // The download button stays visible when the settings carry no
                                // gallery section, and is hidden only when that section disallows
                                // downloads.
                                if(it.gallery != null && !it.gallery.allowImageDownload){
                                    view.findViewById<ImageView>(R.id.download).visibility = View.GONE
                                }else{
                                    view.findViewById<ImageView>(R.id.download).visibility = View.VISIBLE
                                }
                                val bannerLayout = view.findViewById<LinearLayout>(R.id.bannerLayout)
                                if(it.adBanner != null){
                                    queryString = getString(R.string.vast_query_string_gallery, galleryTitle.toSlug(), "$galleryID")
                                    banner.loadAds(context, bannerLayout, AdSize.BANNER, queryString)
                                }
                            }
                        }
                    })


                    // Each emission that carries data replaces the adapter, resets the page to the
                    // argument position, fires the selection analytics again and rebinds both
                    // button listeners.
                    viewModel.galleryDetails.observe(this, Observer {

                       Timber.d(it.toString())
                       it?.let {
                            it.data?.let {
                                var galleryDetails = it

                                val images = it.items
                                // Read as a snapshot of the current settings value. It is not
                                // observed, so later settings changes reach the adapter only when
                                // the gallery emits again.
                                val gallerySetting = viewModel.appSettings.value?.data?.gallery

                                // The item callback is empty, so taps inside the adapter trigger
                                // nothing here.
                                gallerySliderAdapter = GallerySliderAdapter(context, images, gallerySetting, this@GallerySliderFragment.galleryTitle) { position ->

                                }
                                pager.adapter = gallerySliderAdapter

                                // This is set after the adapter is attached so the requested page
                                // exists when the pager moves to it.
                                pager.currentItem = imagePosition!!

                                var imageDetail = it.items.get(imagePosition)

                                // analytics for the selected gallery image
                                imageDetail?.let {
                                    Timber.d("Fire content ga tag from fragment")
                                    Timber.d("${it.id}, ${it.share_url}, ${galleryTitle}")
                                    Timber.d("${it.id}, ${it.share_url}, ${it.share_url}")

                                    activity?.let { activityContext ->
                                        activityContext.trackSelectGalleryContentEvent(it.id, it.share_url, this.galleryTitle)
                                    }

                                    activity?.let { activityContext ->
                                        activityContext.trackSelectGalleryImageEvent(it.id, it.share_url, it.share_url)
                                    }


                                }

                                //*** download image
                                view.findViewById<ImageView>(R.id.download).setOnClickListener { v ->
                                    position = pager.currentItem

                                    // The lambda runs only once PermissionsManager accepts
                                    // WRITE_EXTERNAL_STORAGE, so tracking and the download both
                                    // wait for that check.
                                    PermissionsManager.verifyPermissions(activity, {

                                        // The listener uses the gallery result from the emission
                                        // it was bound to, indexed by the page current at click
                                        // time.
                                        var imageDetail: GalleryImage? = (galleryDetails?.items!!.get(position))
                                        imageDetail?.let {
                                            if (galleryDetails.title != null) {
                                                activity?.let { activityContext ->
                                                    activityContext.trackDownloadEvent(galleryDetails?.id!!, galleryDetails?.title!!, imageDetail!!.share_url)
                                                }
                                            }
                                        }
                                        // The download starts whether or not a title was present;
                                        // only the tracking event above depends on the title.
                                        DownloadImage().execute(galleryDetails?.items!!.get(position).image_url.original)

                                    }, permissions = *arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                                }

                                //*** share image
                                view.findViewById<ImageView>(R.id.share).setOnClickListener { v ->
                                    position = pager.currentItem

                                    //*** fire sharing event
                                    if (galleryDetails.title != null) {
                                        // The share event is tracked only when the gallery has a
                                        // title, but the chooser below is always shown.
                                        activity?.let { activityContext ->
                                            activityContext.trackShareImageEvent(galleryDetails?.id!!, galleryDetails?.items!!.get(position).share_url, galleryDetails?.title!!)
                                        }
                                    }


                                    // The shared text is the current image's share URL, with the
                                    // subject and MIME type taken from string resources.
                                    val sendIntent = Intent().apply {
                                        action = Intent.ACTION_SEND
                                        setType(getString(R.string.share_type))
                                        putExtra(Intent.EXTRA_SUBJECT, getString(R.string.sharing_url_label))
                                        putExtra(Intent.EXTRA_TEXT, galleryDetails?.items!!.get(position).share_url)

                                    }
                                    startActivity(Intent.createChooser(sendIntent, getString(R.string.share_via_label)))


                                }
                           }
                       }

                  })


                    buttonClose.setOnClickListener(object: View.OnClickListener
                                                        {
                        override fun onClick(view: View)
                        {
                            // Dismissing the dialog also removes the fragment, so onPause clears
                            // any pending banner reload.
                            dialog?.dismiss()
                        }
                    })
                }

            }
        }

        return mView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setStyle has to run before the dialog is created, and onCreate comes before
        // onCreateDialog in the fragment lifecycle.
        setStyle(STYLE_NO_FRAME, R.style.DialogTheme)
    }

    override fun onStart() {
        super.onStart()
        // The dialog window is available by onStart, so stretching it here makes the slider fill
        // the screen.
        dialog?.window?.setLayout( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onResume() {
        super.onResume();

        activity?.let { activityContext ->
            activityContext.trackPageView(Screen.GALLERY_IMAGE_VIEW)
        }

        // On a resume after a pause, for example after returning from the share chooser, the
        // banner is reloaded one second later. The first resume after onCreateView skips this
        // reload.
        if(!isFragmentInitialized) {
            reloadHandler.postDelayed( { callBanner() }, 1000)
        }
        isFragmentInitialized = false
    }

    private fun callBanner(){
        // Any running banner work is torn down before a new load so two banners are not driven at
        // once.
        banner.destroyBannerRunnable()
        val context = context

        if (context != null) {
            val view = view
            if (view != null) {
                val bannerLayout =  view.findViewById<LinearLayout>(R.id.bannerLayout)
                if(bannerLayout != null){
                    // The settings come from OneTimeRunUtil instead of the view model, and the
                    // banner loads only when those settings include an ad banner.
                    val settings =  OneTimeRunUtil.getInstance().appSettings
                    if(settings != null && settings.adBanner != null){
                        banner.loadAds(context, bannerLayout, AdSize.BANNER, queryString)
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Passing null removes every pending callback on this handler, so a delayed callBanner
        // never fires after the fragment is paused.
        reloadHandler.removeCallbacksAndMessages(null)
        banner.destroyBannerRunnable()
    }


    private inner class DownloadImage : AsyncTask<String, Void, Bitmap>() {
        /**
         * Only the first URL is used. Any IOException from opening or reading the connection is
         * logged and turned into a null result.
         */
        override fun doInBackground(vararg urls: String?): Bitmap? {
            val url = urls[0]
            try {
                val urlCon = URL(url)
                val conn = urlCon.openConnection() as HttpURLConnection
                conn?.doInput = true
                conn?.connect()
                try {
                    // The use block closes the stream, and the finally block disconnects even when
                    // decoding throws.
                    return conn.inputStream.use { BitmapFactory.decodeStream(it) }
                } finally {
                    conn.disconnect()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return null
        }

        /**
         * A null result, whether from an IOException or an undecodable stream, shows the error
         * toast. Otherwise the bitmap is saved, which also happens on the main thread.
         */
        override fun onPostExecute(result: Bitmap?) {
            // the error toast is shown here, on the main thread
            if (result == null) {
                toastError?.show()
                return
            }
            saveImage(result)
        }
    }

    private fun saveImage(finalBitmap: Bitmap) {
        // The timestamp has one-second resolution, as in Image-yyyyMMddHHmmss.jpg, so two
        // downloads within the same second map to the same file name.
        val timeStamp = SimpleDateFormat("yyyyMMddHHmmss").format(Calendar.getInstance().getTime())
        val root: String = Environment.getExternalStorageDirectory().toString()
        val myDir = File(root)
        myDir.mkdirs()

        val imageName = "Image-$timeStamp.jpg"
        val file = File(myDir, imageName)
        // An existing file with that name is deleted first, so the later image replaces the
        // earlier one.
        if (file.exists()) {
            file.delete()
        }
        try {
            val myFile = FileOutputStream(file)
            try {
                // Saves as JPEG at quality 90. The finally block closes the stream even if
                // compress or flush throws.
                finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, myFile)
                myFile.flush()
            } finally {
                myFile.close()
            }
            toastSuccess?.show()
        } catch (e: Exception) {
            toastError?.show()
            e.printStackTrace()
        }
    }

}
