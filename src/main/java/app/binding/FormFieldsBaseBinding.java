/*
 * Abstract data-binding holder for a long form layout. The constructor stores references to an
 * icon, title texts, a Material text input with its layout, error and helper texts, several row
 * containers, many AppCompatEditText fields and total and footer texts, all resolved by a concrete
 * binding. Two bindable values, a ClickModel item and a click listener, are kept in protected
 * fields whose setters are abstract, so the subclass decides how they reach the views.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import callbacks.ClickModel;

public abstract class FormFieldsBaseBinding extends ViewDataBinding {

    /**
     * Public and final: callers read these views directly, and each is assigned exactly once, in
     * the constructor.
     */
    public final AppCompatImageView iconView;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;
    public final TextView label;
    public final TextInputEditText inputField;
    public final TextInputLayout inputLayout;
    public final TextView errorView;
    public final LinearLayout firstRow;
    public final TextView helperView;
    public final LinearLayout secondRow;
    public final LinearLayout thirdRow;
    public final AppCompatEditText nameEdit;
    public final AppCompatEditText surnameEdit;
    public final AppCompatEditText emailEdit;
    public final AppCompatEditText phoneEdit;
    public final AppCompatEditText addressEdit;
    public final AppCompatEditText cityEdit;
    public final LinearLayout fourthRow;
    public final LinearLayout fifthRow;
    public final LinearLayout sixthRow;
    public final AppCompatEditText zipEdit;
    public final AppCompatEditText countryEdit;
    public final AppCompatEditText stateEdit;
    public final AppCompatEditText noteEdit;
    public final TextView totalView;
    public final TextView footerView;
    /**
     * This class leaves these fields at null; only subclass setters assign them.
     */
    protected ClickModel item;
    protected View.OnClickListener clickListener;

    /**
     * The constructor takes ten AppCompatEditText, six LinearLayout and five TextView parameters.
     * Swapping two of the same type still compiles but binds each field to the other view, so
     * arguments must follow the declaration order.
     */
    protected FormFieldsBaseBinding(Object component, View root, int localFieldCount,
                                    AppCompatImageView iconView, AppCompatTextView titleView,
                                    AppCompatTextView subtitleView, TextView label,
                                    TextInputEditText inputField, TextInputLayout inputLayout,
                                    TextView errorView, LinearLayout firstRow, TextView helperView,
                                    LinearLayout secondRow, LinearLayout thirdRow,
                                    AppCompatEditText nameEdit, AppCompatEditText surnameEdit,
                                    AppCompatEditText emailEdit, AppCompatEditText phoneEdit,
                                    AppCompatEditText addressEdit, AppCompatEditText cityEdit,
                                    LinearLayout fourthRow, LinearLayout fifthRow,
                                    LinearLayout sixthRow, AppCompatEditText zipEdit,
                                    AppCompatEditText countryEdit, AppCompatEditText stateEdit,
                                    AppCompatEditText noteEdit, TextView totalView, TextView footerView) {
        // Passes the component, root and local field count to ViewDataBinding before storing any
        // view.
        super(component, root, localFieldCount);
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.label = label;
        this.inputField = inputField;
        this.inputLayout = inputLayout;
        this.errorView = errorView;
        this.firstRow = firstRow;
        this.helperView = helperView;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.nameEdit = nameEdit;
        this.surnameEdit = surnameEdit;
        this.emailEdit = emailEdit;
        this.phoneEdit = phoneEdit;
        this.addressEdit = addressEdit;
        this.cityEdit = cityEdit;
        this.fourthRow = fourthRow;
        this.fifthRow = fifthRow;
        this.sixthRow = sixthRow;
        this.zipEdit = zipEdit;
        this.countryEdit = countryEdit;
        this.stateEdit = stateEdit;
        this.noteEdit = noteEdit;
        this.totalView = totalView;
        this.footerView = footerView;
    }

    /**
     * The item and the listener are stored by the implementation; this class only declares the
     * setters.
     */
    public abstract void setItem(ClickModel item);

    public abstract void setClickListener(View.OnClickListener clickListener);
}
