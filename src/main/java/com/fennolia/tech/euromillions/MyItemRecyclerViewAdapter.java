/*
 * Binds statistics rows to a RecyclerView: each row view is inflated from the layout fixed at
 * construction, and a ViewHolder caches its number and count TextViews once per view. The public
 * constructor uses the one-number layout; subclasses pass a layout with two or three number
 * fields, and binding fills only the fields that layout has.
 */
package com.fennolia.tech.euromillions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fennolia.tech.euromillions.dummy.DummyContent.DummyItem;

import java.util.List;

/**
 * Shows the number and the count of each statistics row. The pair and triple adapters use the same
 * binding with a layout that holds two or three numbers.
 */
public class MyItemRecyclerViewAdapter extends RecyclerView.Adapter<MyItemRecyclerViewAdapter.ViewHolder> {

    private final List<DummyItem> mValues;
    /**
     * Layout resource inflated for every row; set once by the constructor.
     */
    private final int mLayout;

    public MyItemRecyclerViewAdapter(List<DummyItem> items) {
        this(items, R.layout.fragment_item);
    }

    /**
     * Package-private so subclasses can pass their own layout; the list is kept as given, not
     * copied.
     */
    MyItemRecyclerViewAdapter(List<DummyItem> items, int layout) {
        mValues = items;
        mLayout = layout;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(mLayout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DummyItem item = mValues.get(position);
        holder.mSayi1.setText(item.number1);
        // findViewById gives null for an id the inflated layout lacks, so these checks let one
        // holder class serve the one-, two- and three-number layouts.
        if (holder.mSayi2 != null) holder.mSayi2.setText(item.number2);
        if (holder.mSayi3 != null) holder.mSayi3.setText(item.number3);
        holder.mAdet.setText(item.count);
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * mSayi2 and mSayi3 may be null, depending on the layout.
         */
        final TextView mSayi1, mSayi2, mSayi3, mAdet;

        ViewHolder(View view) {
            super(view);
            mSayi1 = view.findViewById(R.id.sayi1);
            mSayi2 = view.findViewById(R.id.sayi2);
            mSayi3 = view.findViewById(R.id.sayi3);
            mAdet = view.findViewById(R.id.adet);
        }
    }
}
