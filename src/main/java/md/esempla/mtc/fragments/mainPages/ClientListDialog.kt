/*
 * Shows a list of clients in a dialog sized to its content. Choosing a client closes it, and an
 * empty client list at view setup closes it straight away.
 */
package md.esempla.mtc.fragments.mainPages

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.accounts.ui.ClientAdapter
import app.binding.BaseListBinding
import com.library.nicklibrary.base.dialogs.BaseDialogFragment
import md.esempla.mtc.R
import md.esempla.mtc.api.model.account.Client

class ClientListDialog : BaseDialogFragment<BaseListBinding>() {
    private var clients: List<Client> = emptyList()
    private var adapter: ClientAdapter? = null

    override fun getLayoutResId(): Int = R.layout.dialog_choose_chat_account

    override fun shouldRetainInstance(): Boolean {
        return true
    }

    private fun onClientChosen(item: Client) {
        dismiss()
    }

    /**
     * There is no return after dismiss, so the list is still submitted when it is empty.
     */
    private fun updateListOrDismiss() {
        if (clients.isEmpty()) {
            dismiss()
        }
        adapter?.submitList(clients)
    }

    override fun onInitView(view: View, savedState: Bundle?, isFirstCreation: Boolean, binding: BaseListBinding) {
        // The instance is retained, so the adapter and its click lambda survive view recreation.
        adapter = adapter ?: ClientAdapter { onClientChosen(it) }
        binding.recyclerView.layoutManager = LinearLayoutManager(getAppActivity())
        binding.recyclerView.adapter = adapter
        updateListOrDismiss()
    }

    override fun getTheme(): Int = R.style.BasicDialogFrame

    override fun onResume() {
        super.onResume()
        // Wraps both width and height, where the other dialogs here span the full width.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    companion object FACTORY {

    }


}
