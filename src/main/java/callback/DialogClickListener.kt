package callback

import md.esempla.mtc.view.EditTextDialog

/** Called with the dialog and the text entered in it when one of its buttons is pressed. */
fun interface DialogClickListener {
    fun onClick(dialog: EditTextDialog, text: String)
}
