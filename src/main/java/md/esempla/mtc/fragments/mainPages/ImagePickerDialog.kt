/*
 * A feedback form dialog: the user types text, can attach a gallery image, and sends both through
 * PhotoFeedbackPresenter. Every button goes through onClick. The image buttons first pass a
 * storage permission check, which may itself open the picker or ask for permission. A picked
 * image's bitmap goes to the presenter and its name goes to the title text. Touches outside the
 * dialog do not cancel it.
 */
package md.esempla.mtc.fragments.mainPages

import android.Manifest.permission
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES
import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import app.binding.ButtonFormBinding
import com.library.nicklibrary.base.dialogs.BaseIViewDialogFragmentP
import images.KeyboardUtils
import images.registerForResult
import md.esempla.mtc.R
import md.esempla.mtc.activities.BaseActivity
import md.esempla.mtc.fragments.mainPages.presenters.PhotoFeedbackPresenter
import md.esempla.mtc.util.GalleryPickContract
import views.ImagePickerView

class ImagePickerDialog : BaseIViewDialogFragmentP<BaseActivity, ImagePickerView, PhotoFeedbackPresenter, ButtonFormBinding>(), ImagePickerView, View.OnClickListener {

    override fun getLayoutResId(): Int = R.layout.dialog_feedback
    override fun getPresenterClass() = PhotoFeedbackPresenter::class.java

    override fun onInitView(view: View, saved: Bundle?, isFirstCreation: Boolean, binding: ButtonFormBinding) {
        setTouchCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        binding.setClickListener(this)
    }

    /**
     * Initialized when the instance is constructed, so registration happens before the fragment
     * reaches its created state.
     */
    private val permissionLauncher = registerForResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        onPermissionResult(isGranted)
    }

    private val imagePickerLauncher = registerForResult(
        GalleryPickContract()
    ) { p: Pair<Bitmap?, String?>? ->
        applyImageResult(p)
    }

    /**
     * Returns true below API 23 or when the permission is not denied, and the caller then opens
     * the picker. Otherwise it starts the next step itself and returns false so the caller does
     * not launch twice. From API 33 it opens the picker directly without asking for the
     * permission.
     */
    private fun hasStoragePermission(): Boolean {
        var isPermissionGranted = true
        if (SDK_INT >= VERSION_CODES.M &&
            getAppActivity().checkSelfPermission(permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED
        ) {
            isPermissionGranted = false
            if (SDK_INT >= VERSION_CODES.TIRAMISU) {
                imagePickerLauncher.launch(null)
            } else {
                permissionLauncher.launch(permission.READ_EXTERNAL_STORAGE)
            }
        }
        return isPermissionGranted
    }

    private fun applyImageResult(p: Pair<Bitmap?, String?>?) {
        // A null result pair gives the presenter a null photo and clears the title text.
        presenter.setPhoto(p?.first)
        getBinding().titleText.text = p?.second ?: ""
    }

    private fun onPermissionResult(isGranted: Boolean) {
        // A granted permission opens the picker. A refusal only shows a short toast.
        if (isGranted) {
            imagePickerLauncher.launch(null)
        } else {
            Toast.makeText(getAppActivity(), R.string.no_permission, Toast.LENGTH_SHORT).show()
        }
    }

    override fun getTheme(): Int = R.style.BasicDialogFrame

    override fun getHostActivity(): Activity = getAppActivity()

    /**
     * Converts the string resource id to text and delegates to the String overload.
     */
    override fun showProgress(message: Int) = showProgress(getString(message))

    override fun update() {}

    override fun getNavigationBarColor(): Int = arguments?.getInt("nav_bar_color", ContextCompat.getColor(getAppActivity(), R.color.screen_navigation))
        ?: ContextCompat.getColor(getAppActivity(), R.color.screen_navigation)

    override fun getToolbarColor(): Int = arguments?.getInt("toolbar_color", ContextCompat.getColor(getAppActivity(), R.color.dialog_background))
        ?: ContextCompat.getColor(getAppActivity(), R.color.dialog_background)

    override fun shouldRetainInstance(): Boolean {
        return true
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    companion object FACTORY {
        /**
         * The empty bundle makes both color getters fall through to their default resources.
         */
        fun newInstance(): ImagePickerDialog {
            val dialog = ImagePickerDialog()
            val args = Bundle()
            dialog.arguments = args
            return dialog
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.button1 -> dismiss()
            R.id.button3 -> {
                // The send button is disabled at once. The callback given to sendFeedback
                // re-enables submitButton.
                v.isEnabled = false
                // The focused view goes to KeyboardUtils.updateKeyboard before sending. This is
                // skipped when nothing has focus.
                getAppActivity().currentFocus?.let { focusedView ->
                    KeyboardUtils.updateKeyboard(focusedView)
                }
                presenter.sendFeedback(getBinding().inputField.text.toString(), { getBinding().submitButton.isEnabled = true })
            }
            // Three buttons share the image path, and the picker is launched here only when the
            // permission check returned true.
            R.id.button5, R.id.button2, R.id.button6 -> if (hasStoragePermission()) {
                imagePickerLauncher.launch(null)
            }
        }
    }


}
