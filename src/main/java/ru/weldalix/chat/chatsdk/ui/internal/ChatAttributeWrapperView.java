package ru.weldalix.chat.chatsdk.ui.internal;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import ru.weldalix.chat.chatsdk.R;

/**
 * This wrapper view contains layouts for displaying an appropriate message depending on the value entered by the user.
 */
public class ChatAttributeWrapperView extends LinearLayout {
    private String attributeKey;
    private TextView titleView;
    private TextView errorView;
    private ViewGroup errorWrapper;
    private View inputView;
    private ViewGroup inputWrapper;

    public ChatAttributeWrapperView(Context context) {
        super(context);
    }

    public ChatAttributeWrapperView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatAttributeWrapperView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ChatAttributeWrapperView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * @return key to identify the corresponding attribute
     */
    public String getAttributeKey() {
        return attributeKey;
    }

    /**
     * @return View for entering a value from the user
     */
    public View getInputView() {
        return inputView;
    }

    public void hideError() {
        errorWrapper.setVisibility(GONE);
    }


    /**
     * Creates View for entering the value of the attribute based on the set layout.
     *
     * @param layoutResId Identifier of layout
     */
    public void inflateInputView(@LayoutRes int layoutResId) {
        inputView = LayoutInflater.from(getContext()).inflate(layoutResId, this, false);
        inputWrapper.addView(inputView);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        errorView = (TextView) findViewById(R.id.error_text);
        titleView = (TextView) findViewById(R.id.chat_attribute_title);
        errorWrapper = (ViewGroup) findViewById(R.id.error_wrapper);
        inputWrapper = (ViewGroup) findViewById(R.id.input_wrapper);
    }

    public void setAttributeKey(String attributeKey) {
        this.attributeKey = attributeKey;
    }

    /**
     * Sets error.
     *
     * @param errorMessage error message. The empty string is the equivalent of no errors
     */
    public void setError(String errorMessage) {
        if (!TextUtils.isEmpty(errorMessage)) {
            errorWrapper.setVisibility(VISIBLE);
            errorView.setText(errorMessage);
        } else {
            errorWrapper.setVisibility(GONE);
            errorView.setText("");
        }
    }

    /**
     * Sets the title of the attribute.
     *
     * @param title Attribute title
     */
    public void setTitle(SpannableStringBuilder title) {
        titleView.setText(title, TextView.BufferType.SPANNABLE);
    }

    /**
     * Sets the title of the attribute.
     *
     * @param title Attribute title
     */
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }
}
