/*
 * Bottom sheet that lists the language codes en, ro and ru as rows; tapping a row passes its
 * LanguageContext to the listener and closes the sheet. The context is stored in onAttach and used
 * later in onCreateDialog, and the fragment lifecycle calls onAttach first.
 */
package md.esempla.mtc.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import images.LanguageContext

import md.esempla.mtc.R
import md.esempla.mtc.util.ConfigListener

class LanguageDialog: BottomSheetDialogFragment() , View.OnClickListener {
    private var listener: ConfigListener? = null;
    private lateinit var contextDialog: Context;

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(contextDialog);
        val parent = View.inflate(contextDialog, R.layout.language_dialog_list, null) as LinearLayout;
        dialog.setContentView(parent);
        parent.addView(createLanguageItem("en"));
        parent.addView(createLanguageItem("ro"));
        parent.addView(createLanguageItem("ru"));
        return dialog;
    }

    private fun createLanguageItem(languageCode: String): ViewGroup  {
        val language: LanguageContext = LanguageContext.create(languageCode, contextDialog);
        val item = View.inflate(contextDialog, R.layout.language_dialog_item, null) as FrameLayout
        val title = item.findViewById<AppCompatTextView>(R.id.radio_text);
        title.setText(language.displayName);
        item.setOnClickListener(this);
        // The tag carries the LanguageContext that onClick reads back; a view without such a tag
        // is ignored there.
        item.tag = language;
        // Height is applied once the item has layout params
        item.post { setItemHeight(item); };
        return item;
    }

    /**
     * Sets the row height to the dimension the theme gives for actionBarSize. The resource id
     * resolved for that attribute is passed to getDimension, and the typed array is recycled once
     * the id has been read.
     */
    private fun setItemHeight(item: FrameLayout): Unit {
        val attrs = intArrayOf(R.attr.actionBarSize);
        val styleAttributes = contextDialog.obtainStyledAttributes(attrs);
        val styleResId = styleAttributes.getResourceId(0, 0);
        styleAttributes.recycle();
        val layoutParams = item.getLayoutParams();
        layoutParams.height = contextDialog.getResources().getDimension(styleResId).toInt();
        item.requestLayout();
    }



    override fun onClick(v: View) {
        val tag = v.tag;
        if (tag !is LanguageContext) {
            return;
        }
        listener?.onConfigChanged(tag);
        dismiss();
    }

    fun setListener(callback: ConfigListener?): LanguageDialog {
        this.listener = callback;
        return this
    }

    /**
     * Stored before super so that contextDialog is ready by the time onCreateDialog runs.
     */
    override fun onAttach(context: Context) {
        this.contextDialog = context;
        super.onAttach(context)
    }
}
