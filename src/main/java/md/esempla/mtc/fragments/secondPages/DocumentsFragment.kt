/*
 * Lists an account's documents and opens or shares one by having the presenter download it and
 * handing the file to another app. setupViews loads from the presenter on first launch, when a
 * refresh is flagged or when nothing is cached; otherwise it shows the cached list. showDocuments
 * stores and displays what the presenter returns. Because the adapter and the list are fields, a
 * later setupViews on the same instance reuses them.
 */
package md.esempla.mtc.fragments.secondPages

import android.accounts.Account
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.MimeTypeMap
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ToolbarListBinding2
import app.model.types.ConnectionTypes
import app.view.contract.DocumentView
import com.library.nicklibrary.base.fragment.BasePresenterFragment
import com.library.nicklibrary.view.AppActionHelper
import images.LanguageContext
import images.orZero
import md.esempla.mtc.R
import md.esempla.mtc.activities.AccountScreenHost
import md.esempla.mtc.api.model.account.MtcAccount
import md.esempla.mtc.api.model.account.ServiceTypeHelper
import md.esempla.mtc.api.model.options.Document
import md.esempla.mtc.fragments.secondPages.adapters.DocumentAdapter
import md.esempla.mtc.fragments.secondPages.presenters.ContractsPresenter
import java.io.File

/** The account's documents (documents_fragment): a tap opens a document, its icon shares it. */
class DocumentsFragment : BasePresenterFragment<AccountScreenHost, DocumentView, ContractsPresenter, ToolbarListBinding2>(),
    DocumentView {

    lateinit var languageContext: LanguageContext

    /**
     * The field is set by newInstance; after recreation the getter reads the parcel from the
     * arguments. signedAccount below works the same way.
     */
    private var account: MtcAccount? = null
        get() = field ?: arguments?.getParcelable("account")
    private var signedAccount: Account? = null
        get() = field ?: arguments?.getParcelable("signed_account")
    private var adapter: DocumentAdapter? = null
    private var documents: List<Document>? = null

    override fun getPresenterClass(): Class<ContractsPresenter> = ContractsPresenter::class.java

    override fun getLayoutResId(): Int = R.layout.documents_fragment

    override fun getThemeResId(): Int = account?.let {
        ServiceTypeHelper.parseTypeStyle(ConnectionTypes.fromValue(it.serviceType))
    } ?: R.style.AppTheme

    override fun isRetainInstance(): Boolean = true

    override fun getToolbar(): Toolbar = binding.toolbar

    override fun setupViews(view: View, savedInstanceState: Bundle?, isFirstLaunch: Boolean, binding: ToolbarListBinding2) {
        setupToolbarWithIcon(binding.toolbar, R.string.documents, R.drawable.ic_back_arrow)
        setupSwipeRefresh(binding.refreshLayout)
        setupRecyclerView(binding.recyclerView, LinearLayoutManager(getAppActivity()), false)
        // The adapter is created once per instance, so a rebuilt view keeps the same adapter and
        // its items.
        if (adapter == null) adapter = DocumentAdapter(this)
        binding.recyclerView.adapter = adapter
        // setupViews loads with true while update passes false. When no load is needed, the cached
        // list is shown at once.
        if (isFirstLaunch || isNeedRefresh() || documents == null) {
            setNeedRefresh(false)
            // A null account or id becomes 0 through orZero.
            presenter.loadDocuments(account?.accountId.orZero(), true)
        } else {
            adapter?.submitList(documents)
        }
    }

    override fun showDocuments(documents: List<*>) {
        // The view contract hands over an untyped list, so any element that is not a Document is
        // dropped.
        this.documents = documents.filterIsInstance<Document>()
        binding.refreshLayout.isRefreshing = false
        adapter?.submitList(this.documents)
    }

    override fun openDocument(document: Document) {
        // The file arrives in a callback, and opening it is the VIEW variant of startFile.
        presenter.downloadDocument(signedAccount, account?.accountId.orZero(), document) { file ->
            startFile(Intent.ACTION_VIEW, file, document)
        }
    }

    override fun shareDocument(document: Document) {
        presenter.downloadDocument(signedAccount, account?.accountId.orZero(), document) { file ->
            startFile(Intent.ACTION_SEND, file, document)
        }
    }

    private fun startFile(action: String, file: File, document: Document) {
        // The authority must match a FileProvider declared as the package name plus ".provider";
        // otherwise getUriForFile throws IllegalArgumentException.
        val uri = FileProvider.getUriForFile(getAppActivity(), getAppActivity().applicationContext.packageName + ".provider", file)
        // An extension that MimeTypeMap does not know, or a null one, falls back to
        // "application/pdf".
        val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(document.extension) ?: "application/pdf"
        // The receiving app can read the content URI only through this grant.
        val intent = Intent(action).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // SEND carries the file in EXTRA_STREAM with a type, while VIEW puts it in the data and
        // type.
        if (action == Intent.ACTION_SEND) intent.setType(type).putExtra(Intent.EXTRA_STREAM, uri)
        else intent.setDataAndType(uri, type)
        // The chooser uses the document's title as its heading.
        startActivity(Intent.createChooser(intent, document.title))
    }

    override fun update() {
        presenter.loadDocuments(account?.accountId.orZero(), false)
    }

    /**
     * Any path that hides the progress also stops the pull-to-refresh spinner.
     */
    override fun hideProgress() {
        super.hideProgress()
        binding.refreshLayout.isRefreshing = false
    }

    override fun getNavigationBarColor(): Int =
        getSafeArguments().getInt("nav_bar_color", ContextCompat.getColor(getAppActivity(), R.color.white))

    override fun getToolbarColor(): Int =
        getSafeArguments().getInt("toolbar_color", ContextCompat.getColor(getAppActivity(), R.color.colorPrimary))

    override fun onDestroyView() {
        // The bar goes back to white before the view is torn down, so the next screen does not
        // keep this fragment's color.
        AppActionHelper.setNavigationBarColor(getAppActivity(), ContextCompat.getColor(getAppActivity(), R.color.white))
        super.onDestroyView()
    }

    companion object {
        /**
         * The account must be non-null here, but the signed account may be null and is stored that
         * way.
         */
        fun newInstance(account: MtcAccount, signedAccount: Account?): DocumentsFragment {
            val fragment = DocumentsFragment()
            fragment.account = account
            fragment.signedAccount = signedAccount
            fragment.arguments = Bundle().apply {
                putParcelable("account", account)
                putParcelable("signed_account", signedAccount)
            }
            return fragment
        }
    }
}
