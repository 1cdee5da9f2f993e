/*
 * Lets the listener type a message to the station and send it from a toolbar action. The fragment
 * binds its layout, gets a MessageTheStationViewModel from the injected factory, and styles the
 * input and title when app settings load. Sending registers an observer on the request result,
 * then sets the request parameters on the view model. The first result shows a toast and navigates
 * up. A layout listener hides the player bar while the keyboard is open and restores it when the
 * keyboard closes.
 */
package com.taltenor.vanilla.radioapp.ui.messageTheStation

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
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
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

import com.taltenor.vanilla.radioapp.MainActivity
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.binding.FragmentDataBindingComponent
import com.taltenor.vanilla.radioapp.databinding.FragmentMessageTheStationBinding
import com.taltenor.vanilla.radioapp.di.Injectable
import com.taltenor.vanilla.radioapp.utils.autoCleared
import com.taltenor.vanilla.radioapp.utils.OneTimeRunUtil
import com.taltenor.vanilla.radioapp.utils.Screen
import com.taltenor.vanilla.radioapp.utils.trackMessageTheStationEvent
import com.taltenor.vanilla.radioapp.utils.trackPageView
import com.taltenor.vanilla.radioapp.viewmodel.MessageTheStationViewModel
import com.taltenor.vanilla.radioapp.vo.AppSettings
import com.taltenor.vanilla.radioapp.vo.Status

import javax.inject.Inject

import timber.log.Timber

class MessageTheStationFragment : Fragment(), Injectable {
    private lateinit var viewModel: MessageTheStationViewModel
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    var binding by autoCleared<FragmentMessageTheStationBinding>()
    var dataBindingComponent: DataBindingComponent = FragmentDataBindingComponent(this)
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Set true on the first non-blank send and never reset in this class, so each fragment
     * instance sends at most once.
     */
    private var messageSent = false


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with the fragment's binding component so the layout's binding adapters use it;
        // attachToParent is false because the fragment manager attaches the returned root.
        val dataBinding : FragmentMessageTheStationBinding = DataBindingUtil.inflate( inflater, R.layout.fragment_message_the_station, container, false, dataBindingComponent)
        binding = dataBinding
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val contextActivity = activity as MainActivity
        contextActivity.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        setHasOptionsMenu(true)
        contextActivity.showCancelButton()

        activity?.let { mActivity ->
            context?.let {
                // The view model is scoped to this fragment and built by viewModelFactory, so
                // injection must have run before this point.
                ViewModelProvider(this, viewModelFactory).get(MessageTheStationViewModel::class.java).apply {
                    viewModel = this

                    // Only a SUCCESS status with non-null data applies the theme and title;
                    // loading and error emissions change nothing.
                    viewModel.appSettings.observe(this@MessageTheStationFragment, Observer { settings ->
                        if (settings?.status === Status.SUCCESS) {
                            settings.data?.let { appSettings ->
                                setTheme(appSettings)
                                appSettings.navigationLabels?.messageTheStation?.let { contextActivity.setActionBarTitle(it) }
                            }
                        }
                    })
                }

                // The cancel control lives in the activity's layout. Hiding the keyboard before
                // navigating up keeps it from staying open over the previous screen.
                mActivity.findViewById<TextView>(R.id.cancelPage)?.apply{
                    setOnClickListener {
                        setHideSoftKeyboard()
                        findNavController().navigateUp()
                    }
                }

                view?.let { view ->
                    val listener = ViewTreeObserver.OnGlobalLayoutListener {
                        val r = Rect()
                        view.getWindowVisibleDisplayFrame(r)
                        // Root height minus visible frame height. For example, a 2000 px root with
                        // a visible frame from 0 to 1200 gives 800, so the bar is disabled. A
                        // frame from 0 to 1900 gives 100, which takes the else branch.
                        val heightDiff = view.rootView.height - (r.bottom - r.top)
                        if (heightDiff > 500) { // if more than 500 pixels, it's probably the keyboard
                            contextActivity.disablePlayerBar()
                        } else {
                            // The bar comes back only when settings are loaded and there is a
                            // playable stream or a podcast has been played; otherwise it stays as
                            // it is.
                            viewModel.appSettings.value?.data?.let { appSettings ->
                                if (appSettings.playableStreams()?.isNotEmpty() == true || OneTimeRunUtil.getInstance().podcastPlayed) {
                                    contextActivity.enablePlayerBar()
                                }
                            }
                        }
                    }
                    // Stored so onDestroyView can remove this exact listener instance from the
                    // view tree observer.
                    layoutListener = listener
                    view.viewTreeObserver?.addOnGlobalLayoutListener(listener)
                }
            }
        }
    }

    private fun sendMessageRequest() {
        context?.let {
            setHideSoftKeyboard()

            val message : String = binding.messageText.text.toString()
            Timber.d("message $message")
            // Trimming makes whitespace-only input count as empty. That case only shows a toast
            // and leaves messageSent false, so the user can retry.
            when ( message.trim().isEmpty() ) {
                true -> {
                    Toast.makeText(getContext(), getString(R.string.message_station_error_message), Toast.LENGTH_LONG).show()
                }
                else -> {
                    // One send per visit: the first result leaves the screen, so a repeated tap
                    // neither sends again nor adds an observer that navigates up again.
                    if (messageSent) return@let
                    messageSent = true
                    // The observer is attached before the parameters are set, so it is in place
                    // before the view model is asked to send.
                    viewModel.messageRequestResult.observe(this, Observer { response ->
                        Toast.makeText(context, getString(R.string.message_request_success_message), Toast.LENGTH_LONG).show()
                        Timber.d("Message Station Submission OUTPUT")
                        Timber.d(response.toString())
                        findNavController().navigateUp()
                    })

                    viewModel.setMessageRequestParam(message, it)
                    // The event is tracked as soon as the request is handed off, not when a
                    // response arrives.
                    it.trackMessageTheStationEvent()
                }
            }
        }
    }



    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.action_upload, menu)
        val item = menu.findItem(R.id.sendUpload)

        // The title is tinted only if settings were already loaded when the menu was built;
        // otherwise it keeps the default style. The stored colour must be in a form
        // Color.parseColor accepts, such as "#RRGGBB".
        viewModel.appSettings.value?.data?.theme?.let { theme ->
            theme.primaryTextColor?.let { hexColor ->
                val s = SpannableString(item.title)
                // The span runs from 0 to the title's length, so the whole label takes the colour.
                s.setSpan(ForegroundColorSpan(Color.parseColor(hexColor)), 0, s.length, 0)
                item.title =  s
            }
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            R.id.sendUpload -> {
                sendMessageRequest()
                // Returning true marks the send action as handled; other items fall through to the
                // default handling.
                return true
            }
            else -> {}
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setTheme (appSettings: AppSettings) {
        context?.let { context ->
            when ( appSettings.theme.appTheme == getString(R.string.dark_theme) ) {
                 true -> {
                     binding.isDarkTheme = true
                     binding?.messageText?.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.more_light_gray))
                     binding?.messageText?.setTextColor(ContextCompat.getColor(context, R.color.more_light_gray))
                 }
                else -> {
                    binding.isDarkTheme = false
                    binding?.messageText?.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.black))
                    binding?.messageText?.setTextColor(ContextCompat.getColor(context, R.color.list_text_title_color))
                }
            }
        }
    }


    private fun setHideSoftKeyboard() {
        // The keyboard is dismissed through the window token of whichever view has focus; with no
        // focused view, nothing is done.
        val view = activity?.getCurrentFocus()
        context?.let {
            if (view != null) {
                val imm = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0)
            }
        }
    }


    override fun onResume() {
        super.onResume()
        activity?.let {
            // Runs on every resume, so coming back to this screen records another page view.
            it.trackPageView(Screen.MESSAGE_THE_STATION)
        }
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView so the fragment's view is still reachable when the
        // listener is removed.
        layoutListener?.let { view?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        layoutListener = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        val contextActivity = activity as MainActivity
        // Undoes the showCancelButton call made when the activity was created.
        contextActivity.hideCancelButton()
    }

    fun navController(): NavController = findNavController()
}
