/*
 * Abstract binding for a form layout. Its views are final public fields, assigned once by the
 * constructor from the concrete binding that maps the layout. It also holds two variables, item (a
 * ClickModel) and clickListener, which the getters read and the subclass's abstract setters
 * assign.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import callbacks.ClickModel;

public abstract class FormFieldsBaseBinding extends ViewDataBinding {

    /**
     * logInButton, changeId and helloText are the form's single views outside the grouped rows.
     */
    public final AppCompatButton logInButton;
    public final AppCompatTextView changeId;
    public final AppCompatTextView helloText;
    /**
     * First PIN group: pinLayout with pinTitle, pinHiddenEdittext1 and the four fields
     * pinFirstEdittext to pinForthEdittext.
     */
    public final LinearLayout pinLayout;
    public final AppCompatTextView pinTitle;
    public final AppCompatEditText pinHiddenEdittext1;
    public final AppCompatEditText pinFirstEdittext;
    public final AppCompatEditText pinSecondEdittext;
    public final AppCompatEditText pinThirdEdittext;
    public final AppCompatEditText pinForthEdittext;
    /**
     * Second PIN group, laid out like the first with fields suffixed 2 and pinHiddenEdittext2 as
     * its counterpart; it has no title field of its own.
     */
    public final LinearLayout pinConfirmLayout;
    public final AppCompatEditText pinHiddenEdittext2;
    public final AppCompatEditText pinFirstEdittext2;
    public final AppCompatEditText pinSecondEdittext2;
    public final AppCompatEditText pinThirdEdittext2;
    public final AppCompatEditText pinForthEdittext2;
    /**
     * Password group: passwordLayout with passTitle and passEdit, followed by bottomLayout.
     */
    public final LinearLayout passwordLayout;
    public final AppCompatTextView passTitle;
    public final AppCompatEditText passEdit;
    public final LinearLayout bottomLayout;
    /**
     * Both variables stay null until a subclass assigns them; they are protected so the subclass
     * can store and read them.
     */
    protected ClickModel item;
    protected View.OnClickListener clickListener;

    /**
     * component is typed Object and passed to ViewDataBinding as is; localFieldCount is the number
     * of observable fields the subclass tracks. No argument is checked, so a null view leaves its
     * public field null.
     */
    protected FormFieldsBaseBinding(Object component, View root, int localFieldCount,
                                    AppCompatButton logInButton, AppCompatTextView changeId,
                                    AppCompatTextView helloText, LinearLayout pinLayout,
                                    AppCompatTextView pinTitle, AppCompatEditText pinHiddenEdittext1,
                                    AppCompatEditText pinFirstEdittext, AppCompatEditText pinSecondEdittext,
                                    AppCompatEditText pinThirdEdittext, AppCompatEditText pinForthEdittext,
                                    LinearLayout pinConfirmLayout, AppCompatEditText pinHiddenEdittext2,
                                    AppCompatEditText pinFirstEdittext2, AppCompatEditText pinSecondEdittext2,
                                    AppCompatEditText pinThirdEdittext2, AppCompatEditText pinForthEdittext2,
                                    LinearLayout passwordLayout, AppCompatTextView passTitle,
                                    AppCompatEditText passEdit, LinearLayout bottomLayout) {
        super(component, root, localFieldCount);
        this.logInButton = logInButton;
        this.changeId = changeId;
        this.helloText = helloText;
        this.pinLayout = pinLayout;
        this.pinTitle = pinTitle;
        this.pinHiddenEdittext1 = pinHiddenEdittext1;
        this.pinFirstEdittext = pinFirstEdittext;
        this.pinSecondEdittext = pinSecondEdittext;
        this.pinThirdEdittext = pinThirdEdittext;
        this.pinForthEdittext = pinForthEdittext;
        this.pinConfirmLayout = pinConfirmLayout;
        this.pinHiddenEdittext2 = pinHiddenEdittext2;
        this.pinFirstEdittext2 = pinFirstEdittext2;
        this.pinSecondEdittext2 = pinSecondEdittext2;
        this.pinThirdEdittext2 = pinThirdEdittext2;
        this.pinForthEdittext2 = pinForthEdittext2;
        this.passwordLayout = passwordLayout;
        this.passTitle = passTitle;
        this.passEdit = passEdit;
        this.bottomLayout = bottomLayout;
    }

    /**
     * Null until a subclass assigns item.
     */
    public ClickModel getItem() {
        return item;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    /**
     * Implemented by the concrete binding, which decides how the value reaches the views.
     */
    public abstract void setItem(ClickModel item);

    public abstract void setClickListener(View.OnClickListener clickListener);
}
