/*
 * Shows the account's issue requests or balance replenishments in a refreshable list, and lets a
 * list item attach a picked image. The presenter loads data by account id and request type and
 * returns it through showItems. showItems caches the list so setupViews can rebind it after the
 * view is rebuilt. Image picking starts in onPickImage with a storage-permission check, then uses
 * a launcher built on PickImageContract. createIntent stores the target request and callback, so
 * parseResult can write the presenter's encoding of the bitmap into that request and then invoke
 * the callback. Account and request type fall back to the fragment arguments while their fields
 * are null.
 */
package md.esempla.mtc.fragments.secondPages

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.library.nicklibrary.base.fragment.BasePresenterFragment
import com.library.nicklibrary.view.AppActionHelper
import app.binding.RefreshableListBinding
import images.ListUtils
import md.esempla.mtc.R
import md.esempla.mtc.activities.AccountScreenHost
import md.esempla.mtc.api.model.account.MtcAccount
import md.esempla.mtc.api.model.account.ServiceTypeHelper
import md.esempla.mtc.api.model.issue_request.IssueRequest
import md.esempla.mtc.api.model.issue_request.IssueRequestModel
import md.esempla.mtc.fragments.secondPages.adapters.IssueRequestAdapter
import md.esempla.mtc.fragments.secondPages.presenters.IssueRequestPresenter
import md.esempla.mtc.util.PhotoHelper
import app.model.types.ConnectionTypes
import app.view.contract.IssueRequestView

class IssueRequestFragment : BasePresenterFragment<AccountScreenHost,
        IssueRequestView, IssueRequestPresenter, RefreshableListBinding>(), IssueRequestView {
    /**
     * The getter reads the argument only while the field is null: newInstance sets the field, and
     * after re-creation the arguments supply the value.
     */
    private var requestType: String? = null
        get() = field ?: arguments?.getString("request_type")
    private var account: MtcAccount? = null
        get() = field ?: arguments?.getParcelable("account")
    private var items: List<IssueRequestModel>? = null
    private var adapter: IssueRequestAdapter? = null

    /**
     * The theme follows the account's service type; with no account the Internet theme is used.
     */
    override fun getThemeResId(): Int {
        account?.let {
            return ServiceTypeHelper.parseTypeStyle(ConnectionTypes.fromValue(it.serviceType))
        }
        return R.style.InternetTheme
    }

    /**
     * This launch runs only when checkStoragePermission returns true, meaning below Android 6 or
     * when read-storage access is already granted; on a denial that check has already started a
     * launcher of its own.
     */
    override fun onPickImage(item: IssueRequest, listener: () -> Unit) {
        if (checkStoragePermission(Pair(item, listener))) {
            permissionRequester.launch(Pair(item, listener))
        }
    }

    /**
     * Despite its name, this launcher asks for a runtime permission. It shows a toast on a denial
     * and does nothing else on a grant.
     */
    private val imagePicker = ListUtils.registerForResult(
        this,
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean? ->
        if (!isGranted!!) {
            Toast.makeText(
                appActivity,
                R.string.error_image_decode,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Despite its name, this launcher opens the image picker through PickImageContract. Its result
     * callback does nothing, because parseResult already applies the picked image.
     */
    private val permissionRequester = ListUtils.registerForResult(
        this,
        PickImageContract()
    ) { handleBitmap(it) }

    /**
     * The input pairs the request that receives the image with a callback run once the request is
     * filled; the output is the decoded bitmap or null. The pair is held in fields between
     * createIntent and parseResult, so a second launch before the result arrives overwrites the
     * pending pair.
     */
    inner class PickImageContract : ActivityResultContract<Pair<IssueRequest, () -> Unit>?, Bitmap?>() {
        private lateinit var context: Context
        override fun createIntent(context: Context, s: Pair<IssueRequest, () -> Unit>?): Intent {
            // Kept for parseResult, which needs a content resolver and a context for its error
            // toasts.
            this.context = context
            mCallback = s?.second
            mRequest = s?.first
            // Android 13+ uses the system photo picker limited to one image; older versions use
            // PhotoHelper's pick intent.
            return Build.VERSION.SDK_INT.let {
                if (it >= Build.VERSION_CODES.TIRAMISU) {
                    val intent = Intent(MediaStore.ACTION_PICK_IMAGES)
                    intent.type = "image/*"
                    intent.putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, 1)
                    return@let intent
                } else {
                    return@let PhotoHelper.createPickImageIntent()
                }
            }
        }

        /**
         * A cancelled or failed pick shows an error toast and returns null.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Bitmap? {
            if (resultCode == Activity.RESULT_OK) {
                var bitmap: Bitmap? = null;
                // On Android 13+ the picker returns a content URI, which is decoded here; any
                // decode exception is printed, shown as a toast, and turns the result into null.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    val uri = intent?.data
                    if (uri != null) {
                        bitmap = try {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                val source = ImageDecoder.createSource(context.contentResolver, uri)
                                ImageDecoder.decodeBitmap(source)
                            }
                            else {
                                MediaStore.Images.Media.getBitmap(context.contentResolver, uri)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            PhotoHelper.showErrorToast(context)
                            null
                        }
                    }
                } else {
                    // On older versions PhotoHelper loads the image, and the bitmap is the first
                    // element of its result pair.
                    bitmap = PhotoHelper.loadPickedImage(intent, context)?.first
                }

                // Encodes the picked image into the pending request, then notifies the caller
                bitmap?.let { picked ->
                    launch {
                        mRequest?.let {
                            it.value = presenter.encodeBitmap(picked)
                        }
                        mCallback?.invoke()
                    }
                }

                // The bitmap is returned at once, before the launched encoding block has finished.
                return bitmap
            } else {
                PhotoHelper.showErrorToast(context)
                return null
            }
        }

        private var mCallback: (() -> Unit)? = null
        private var mRequest: IssueRequest? = null
    }

    companion object {
        /**
         * Sets the fields for immediate use and also copies both values into the arguments, so the
         * getters can recover them after the fragment is recreated.
         */
        fun newInstance(account: MtcAccount?, requestType: String): IssueRequestFragment {
            val fragment = IssueRequestFragment()
            fragment.account = account
            fragment.requestType = requestType
            fragment.arguments = Bundle().apply {
                putParcelable("account", account)
                putString("request_type", requestType)
            }
            return fragment
        }
    }

    /**
     * The retained instance keeps items and adapter across configuration changes, and setupViews
     * relies on them when it resubmits the list.
     */
    override fun isRetainInstance() = true
    override fun getLayoutResId() = R.layout.fragment_issue_request_list

    /**
     * Only the exact value "CERERE" selects the issue-requests title; any other value, including
     * null, shows the balance-replenishments title.
     */
    private fun getRequestTitle() : Int = if(requestType == "CERERE") R.string.issue_requests else R.string.balance_replenishments

    override fun getPresenterClass(): Class<IssueRequestPresenter> = IssueRequestPresenter::class.java

    override fun getToolbar(): Toolbar {
        return binding.toolbar
    }

    /**
     * On the first content build, setupViews starts a load and creates a fresh adapter. On later
     * rebuilds it loads only when isNeedRefresh is true, first clearing the old list. In both
     * cases the adapter is then attached and given the cached items, which are null until the
     * first result arrives.
     */
    override fun setupViews(view: View, savedInstanceState: Bundle?, isContentCreated: Boolean, binding: RefreshableListBinding) {
        setupToolbarWithIcon(binding.toolbar, getRequestTitle(), R.drawable.ic_baseline_history_24)
        setupSwipeRefresh(binding.refreshLayout)
        setupRecyclerView(binding.recyclerView, LinearLayoutManager(appActivity), true)

        if (isContentCreated) {
            presenter.loadRequests(ListUtils.orZero(account?.accountId), true, requestType)
            adapter = IssueRequestAdapter(this)
        } else {
            if (isNeedRefresh()) {
                if (adapter == null) {
                    adapter = IssueRequestAdapter(this)
                } else {
                    adapter?.submitList(ArrayList())
                }
                presenter.loadRequests(ListUtils.orZero(account?.accountId), true, requestType)
            }
        }

        if (adapter == null) {
            adapter = IssueRequestAdapter(this)
        }
        binding.recyclerView.adapter = adapter
        adapter?.submitList(items)
    }

    /**
     * Also stops the swipe spinner, because a refresh started by the gesture finishes here.
     */
    override fun hideProgress() {
        super.hideProgress()
        binding.refreshLayout.isRefreshing = false
    }

    override fun onRefresh() {
        presenter.loadRequests(ListUtils.orZero(account?.accountId), false, requestType)
    }

    private fun handleBitmap(bitmap: Bitmap?) {
        // The picked image is already handled while parsing the result
    }

    override fun getToolbarColor(): Int {
        // A toolbar color set in the arguments by the caller wins; otherwise the fixed blue
        // default is used.
        return getSafeArguments().getInt("toolbar_color", ContextCompat.getColor(appActivity, R.color.color_toolbar_blue))
    }

    override fun getNavigationBarColor(): Int {
        return getSafeArguments().getInt("nav_bar_color", ContextCompat.getColor(appActivity, R.color.color_bottom_bar_redish))
    }

    /**
     * Cached so that setupViews can resubmit the list after the view is recreated.
     */
    override fun showItems(items: List<IssueRequestModel>) {
        this.items = items
        adapter?.submitList(items)
    }

    /**
     * Does nothing when no account is available.
     */
    override fun submitRequest(detailRequest: IssueRequestModel) {
        account?.let {
            presenter.submitIssueRequest(detailRequest, it, requestType)
        }
    }

    // Returns false when storage access is missing, after asking for it (or opening the picker on Android 13+)
    private fun checkStoragePermission(request: Pair<IssueRequest, () -> Unit>): Boolean {
        // Below Android 6 permissions are granted at install time, so the check is skipped. On
        // Android 13+ the photo picker needs no storage permission, so a denial there opens the
        // picker directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (appActivity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permissionRequester.launch(request)
                } else {
                    imagePicker.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
                }
                return false
            }
        }
        return true
    }

    override fun onDestroyView() {
        // Restores the default bottom-bar color, the same one getNavigationBarColor falls back to,
        // before the view is torn down.
        AppActionHelper.setNavigationBarColor(appActivity, ContextCompat.getColor(appActivity, R.color.color_bottom_bar_redish))
        super.onDestroyView()
    }
}
