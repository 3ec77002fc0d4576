// Stands in for com.library.nicklibrary.DataBinderMapperImpl, the mapper that androidx.databinding generates
// for the nicklibrary module (the runtime is not served; none of that module's binding layouts is in the tree).
package com.library.nicklibrary;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }
}
