/*
 * Wires the navigation drawer of MainActivity. Menu selections go to the activity together with
 * the current account and the arguments of the fragment tagged fragment_tag, and the header shows
 * a greeting and an avatar. Dependencies are injected in init before setupNavigation runs. Tapping
 * the avatar opens a two-card dialog: the top card requests the camera permission through
 * paymentLauncher, the bottom card picks from the gallery, and a decoded image ends in setAvatar.
 */
package md.esempla.mtc.view

import android.Manifest
import android.accounts.Account
import android.accounts.AccountManager
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatDialog
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout

import com.google.android.material.navigation.NavigationView

import app.binding.CardItemBinding
import app.binding.CardLayoutBinding
import timber.log.Timber
import accounts.AccountManager2

import javax.inject.Inject

import md.esempla.mtc.R
import md.esempla.mtc.activities.MainActivity
import md.esempla.mtc.api.model.account.Client
import md.esempla.mtc.app.AppComponent
import auth.SessionManager
import md.esempla.mtc.app.MtcApp

class DrawerController(
    private val activity: MainActivity,
    private val navigationView: NavigationView,
    private var account: Account,
    private val drawerLayout: DrawerLayout
) : View.OnClickListener {
    @Inject
    lateinit var sessionManager: AccountManager2
    @Inject
    lateinit var bootSessionManager: AccountManager2
    private var headerBinding: CardItemBinding? = null
    @Inject
    lateinit var accountManager : AccountManager
    /**
     * Injection has to come first, because setupNavigation calls getCurrentClient, which reads the
     * lateinit sessionManager and would throw if it were still unset.
     */
    init {
        ((activity.applicationContext as MtcApp).component() as AppComponent).inject(this);
        setupNavigation();
    }

    private fun requestCameraPermission() {
        activity.paymentLauncher.launch(Manifest.permission.CAMERA);
    }

    private fun requestGalleryPermission() {
        // Android 13+ uses the photo picker, older versions ask for storage access
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The result callback decodes the picked Uri into the header avatar; loadBitmap
            // ignores a null Uri, as when the picker is closed without a choice.
            val launcher = activity.activityResultRegistry.register(
                "avatar", ActivityResultContracts.PickVisualMedia()
            ) {
                loadBitmap(it)
            }
            launcher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly));
        } else {
            activity.loginLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }

    private fun launchImagePicker(isGallery: Boolean) {
        if (isGallery) {
            requestGalleryPermission();
        } else {
            requestCameraPermission();
        }
    }

    /**
     * A null bitmap puts the placeholder back; nothing happens while headerBinding is null, as
     * when the navigation view has no header.
     */
    fun setAvatar(bitmap: Bitmap?) {
        if (bitmap != null) {
            headerBinding?.rightIcon?.setImageBitmap(bitmap);
        } else {
            headerBinding?.rightIcon?.setImageResource(R.drawable.avatar_placeholder);
        }
    }

    private fun showImageDialog() {
        val dialog = AppCompatDialog(activity);
        val binding = CardLayoutBinding.inflate(LayoutInflater.from(activity), null, false);
        dialog.setContentView(binding.root);
        dialog.setCanceledOnTouchOutside(true);
        binding.cardTop.setOnClickListener(View.OnClickListener { view ->
            launchImagePicker(false);
            dialog.dismiss();
        });
        binding.cardBottom.setOnClickListener(View.OnClickListener { view ->
            launchImagePicker(true);
            dialog.dismiss();
        })
        dialog.show();
        val window = dialog.getWindow();
        // A transparent window background leaves only the inflated card layout visible.
        window?.setBackgroundDrawable(ColorDrawable(0));
    }

    private fun loadBitmap(it: Uri?) {
        if (it != null) {
            try {
                // ImageDecoder is used from API 28 and MediaStore below that; any decoding failure
                // is printed and the avatar stays as it was.
                val bitmap: Bitmap = if (Build.VERSION.SDK_INT >= 28) {
                    val source = ImageDecoder.createSource(activity.contentResolver, it)
                    ImageDecoder.decodeBitmap(source)
                } else {
                    MediaStore.Images.Media.getBitmap(activity.contentResolver, it)
                }
                setAvatar(bitmap)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun setupNavigation() {
        // The lambda reads account when an item is selected, so a later setAccount call takes
        // effect without registering the listener again.
        navigationView.setNavigationItemSelectedListener { item ->
            activity.handleMenuItem(item, account, getFragmentArguments())
        }
        if (navigationView.headerCount > 0) {
            var binding: CardItemBinding? = null;
            // If the typed bind throws, the error is logged and DataBindingUtil.bind is tried on
            // the same header view.
            try {
                binding = CardItemBinding.bind(navigationView.getHeaderView(0));
            } catch (e: Throwable) {
                Timber.tag("Util").d(e);
            }
            this.headerBinding = binding ?: DataBindingUtil.bind(navigationView.getHeaderView(0))
            val client = getCurrentClient()
            val shortName = client?.shortName
            // Example: no client, or a client without shortName, gives the guest greeting; a
            // shortName is filled into the drawer_greeting template.
            val fullName = if (client == null || shortName == null) {
                activity.getString(R.string.drawer_greeting_guest)
            } else {
                activity.getString(R.string.drawer_greeting, shortName)
            }
            headerBinding?.let {
                it.setListener(this)
                it.setLabel(fullName)
            }
        }
    }

    private fun getCurrentClient(): Client? {
        // Takes the client paired with the first listed account, casting each paired value to
        // Client, and returns null when the list is empty.
        return (sessionManager as SessionManager).listAccountsWithClients()
            .map { it.second as Client }.firstOrNull()
    }

    private fun getFragmentArguments(): Bundle? {
        val fragment = activity.supportFragmentManager.findFragmentByTag("fragment_tag")
        return fragment?.arguments
    }


    fun setAccount(account: Account) {
        this.account = account
    }

    override fun onClick(v: View) {
        // Both buttons reach this method through the listener set on the header binding in
        // setupNavigation.
        when (v.id) {
            R.id.btn_close -> {
                // Only react when the drawer is not locked
                val lockMode = drawerLayout.getDrawerLockMode(navigationView)
                if (lockMode == DrawerLayout.LOCK_MODE_UNLOCKED || lockMode == DrawerLayout.LOCK_MODE_UNDEFINED) activity.onAfterNavigate()

            }

            R.id.btn_ava -> {
                showImageDialog()
            }
        }
    }
}
