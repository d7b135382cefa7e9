/*
 * RecyclerView holder built from a data binding: the binding's root becomes the item view, and
 * getBinding hands back the binding.
 */
package com.galdaria.lib_common.base;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHoder<DB extends ViewDataBinding> extends RecyclerView.ViewHolder {
    private final DB binding;

    public BaseViewHoder(DB binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public DB getBinding() {
        return binding;
    }
}
