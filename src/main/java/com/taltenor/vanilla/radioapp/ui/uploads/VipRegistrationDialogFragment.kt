/*
 * Shows a full-screen, frameless dialog that loads a registration web page whose address comes
 * from app settings. onCreate sets the dialog style, and onStart stretches its window to fill the
 * screen. onCreateView inflates the layout, hides the host's action bar and bottom layout, and
 * wires Close. It then observes app settings. On success it applies theme colours, and only when
 * an "email" argument exists does it set up the WebView with a JavaScript bridge, load the page
 * and wire Done. Close navigates to the uploads screen with false and an empty string; Done
 * navigates there with true and the email.
 */
package com.taltenor.vanilla.radioapp.ui.uploads

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.taltenor.vanilla.radioapp.MainActivity
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.di.Injectable
import com.taltenor.vanilla.radioapp.utils.WebAppInterfaceForRegister
import com.taltenor.vanilla.radioapp.utils.manipulateColor
import com.taltenor.vanilla.radioapp.viewmodel.WebViewViewModel
import com.taltenor.vanilla.radioapp.vo.AppSettings
import com.taltenor.vanilla.radioapp.vo.Resource
import com.taltenor.vanilla.radioapp.vo.Status
import javax.inject.Inject

class VipRegistrationDialogFragment : DialogFragment(), Injectable {
    private lateinit var viewModel: WebViewViewModel
    private var mView: View? = null
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated through the activity's inflater with no parent. With no activity, mView is
        // null, nothing below runs, and null is returned.
        mView = activity?.layoutInflater?.inflate(R.layout.dialog_fragment_vip_registration, null, false)

        // Scoped to this fragment, so it lives as long as the fragment does.
        viewModel = ViewModelProvider(this, viewModelFactory)
                .get(WebViewViewModel::class.java)

        context?.let { context ->
            run{
                mView?.let { view->
                    run {
                        (activity as MainActivity).hideActionBarWithBottomLayout()
                        val myButtonClose: TextView = view.findViewById(R.id.button_close)
                        val myButtonDone: TextView = view.findViewById(R.id.button_done)

                        // Only a SUCCESS resource with non-null data does anything. Other states
                        // leave the page unloaded and Done without a listener. Every success
                        // emission re-applies the theme and reloads the page.
                        viewModel.getAppSettings().observe(this, Observer<Resource<AppSettings>> {
                            resource ->
                            if(resource.status == Status.SUCCESS){
                                resource.data?.let {
                                    setTheme(it)
                                    it.contentTemplateUrls?.vipRegistrationUrl?.let{
                                        vipRegistrationUrl ->
                                        arguments?.let {
                                            // Without an "email" argument no page is loaded and
                                            // Done stays inert; only Close works.
                                            if (it.getString("email") != null) {
                                                val email = it.getString("email")

                                                val myWebView: WebView = view.findViewById(R.id.webView)
                                                myWebView.settings.javaScriptEnabled = true
                                                myWebView.settings.javaScriptCanOpenWindowsAutomatically = true
                                                // The bridge is reachable from the page's JavaScript
                                                // under the name "Android". It receives the context,
                                                // the email and this fragment's nav controller.
                                                myWebView.addJavascriptInterface(WebAppInterfaceForRegister(context, email.toString(), findNavController()), "Android")
                                                myWebView.loadUrl(vipRegistrationUrl)

                                                // Dismisses first, then navigates with true and the
                                                // email.
                                                myButtonDone.setOnClickListener {
                                                    dialog?.dismiss()
                                                    findNavController().navigate(VipRegistrationDialogFragmentDirections.navigationUploadsFrag(true, email.toString()))
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                        })

                        // Wired independently of the settings result, so Close works even while
                        // settings are loading or have failed.
                        myButtonClose.setOnClickListener{
                            dialog?.dismiss()
                            findNavController().navigate(VipRegistrationDialogFragmentDirections.navigationUploadsFrag(false, ""))
                        }

                    }
                }
            }
        }

        return mView
    }

    /**
     * Done takes the accent colour. Background and Close colours switch on whether appTheme equals
     * the dark_theme string resource; any other value gets the light scheme. Color.parseColor
     * throws IllegalArgumentException if a colour string is malformed.
     */
    private fun setTheme(appSetting: AppSettings){
        view?.findViewById<TextView>(R.id.button_done)?.setTextColor(Color.parseColor(appSetting.theme.accentColor))
        context?.let {
            context ->
            if(appSetting.theme.appTheme == getString(R.string.dark_theme)){
                view?.findViewById<LinearLayout>(R.id.registrationDialogLayout)?.setBackgroundColor(ContextCompat.getColor(context, R.color.black))
                view?.findViewById<TextView>(R.id.button_close)?.setTextColor(ContextCompat.getColor(context, R.color.more_light_gray))
                view?.findViewById<WebView>(R.id.webView)?.setBackgroundColor(Color.BLACK)
            }else{
                view?.findViewById<LinearLayout>(R.id.registrationDialogLayout)?.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
                view?.findViewById<TextView>(R.id.button_close)?.setTextColor(ContextCompat.getColor(context, R.color.black))
                view?.findViewById<WebView>(R.id.webView)?.setBackgroundColor(Color.WHITE)
            }
            // The status bar gets the primary colour passed through manipulateColor with factor
            // 0.80f.
            dialog?.window?.statusBarColor = manipulateColor(Color.parseColor(appSetting.theme.primaryColor),0.80f)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Frameless style, with the custom full-screen dialog theme applied before the dialog is
        // created.
        setStyle(DialogFragment.STYLE_NO_FRAME,
            R.style.CustomFullDialogTheme
        )
    }

    override fun onStart() {
        super.onStart()
        // Copied to a local value so the null check holds for the calls below.
        val dialog: Dialog? = dialog
        if (dialog != null) {
            // Makes the window fill the screen in both directions. Adjust-pan mode pans the
            // content to keep the focused field visible when the keyboard opens, instead of
            // resizing the window.
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
    }
}
