/*
 * Subclasses give the row layout and fill a row in setPresentor, after which onBindViewHolder
 * flushes the bindings at once. Rows change only through addAll, which appends and notifies the
 * new range, and clear, which resets everything. getDataList hands subclasses the live list
 * itself.
 */
package com.galdaria.lib_common.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A RecyclerView adapter over its own list; each row is the data-bound layout getLayoutId().
 */
public abstract class BaseAdapter<T, DB extends ViewDataBinding> extends RecyclerView.Adapter<BaseViewHoder<DB>> {
    protected Context mContext;
    private final List<T> dataList = new ArrayList<>();

    public BaseAdapter(Context context) {
        mContext = context;
    }

    public abstract int getLayoutId();

    public abstract void setPresentor(BaseViewHoder<DB> holder, int position);

    protected List<T> getDataList() {
        return dataList;
    }

    public void addAll(Collection<? extends T> list) {
        // Read before appending, so the notified range starts at the first new row. For example, 3
        // rows plus 2 new ones notify positions 3 and 4.
        int start = dataList.size();
        dataList.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHoder<DB> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        DB binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), getLayoutId(), parent, false);
        return new BaseViewHoder<>(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHoder<DB> holder, int position) {
        setPresentor(holder, position);
        // Applies the values set in setPresentor in this frame, so a recycled row never shows its
        // old content for a frame.
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
