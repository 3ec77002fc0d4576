/*
 * Lays out attribute wrapper views and keeps a parallel list of them. An AttributeController bound
 * to this layout is created once inflation from XML finishes. addAttributeView and
 * clearAttributeViews update the layout and the list together, so wrappers should be added and
 * removed through them.
 */
package ru.weldalix.chat.chatsdk.ui.internal;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import ru.weldalix.chat.chatsdk.ui.attribute.AttributeController;

/**
 * Attribute view group.
 */

public class AttributesView extends LinearLayout {
    private AttributeController controller;
    /**
     * Mirrors the wrapper children in insertion order; views added with plain addView do not
     * appear in it.
     */
    private List<ChatAttributeWrapperView> attributeWrapperViews = new ArrayList<>();

    public AttributesView(Context context) {
        super(context);
    }

    public AttributesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AttributesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AttributesView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Adds a view containing attribute.
     *
     * @param view view containing attribute
     */
    public void addAttributeView(@NonNull View view) {
        // The cast on the next line requires view to be a ChatAttributeWrapperView; any other type
        // throws ClassCastException.
        addView(view);
        attributeWrapperViews.add((ChatAttributeWrapperView) view);
    }

    /**
     * Removes all attributes views.
     */
    public void clearAttributeViews() {
        removeAllViews();
        attributeWrapperViews.clear();
    }

    /**
     * @return all wrapper views containing attributes
     */
    public List<ChatAttributeWrapperView> getAttributeWrapperViews() {
        // Returns the live list rather than a copy, so changes made through it do not touch the
        // layout's children.
        return attributeWrapperViews;
    }

    /**
     * @return AttributeController
     */
    public AttributeController getController() {
        return controller;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Created here rather than in the constructors, so the controller exists only after XML
        // inflation completes and stays null for an instance built in code.
        controller = new AttributeController(getContext(), this);
    }
}
