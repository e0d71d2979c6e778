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
 * Shows one number and the count of each statistics row.
 */
public class MyItemRecyclerViewAdapter extends RecyclerView.Adapter<MyItemRecyclerViewAdapter.ViewHolder> {

    private final List<DummyItem> mValues;

    public MyItemRecyclerViewAdapter(List<DummyItem> items) {
        mValues = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DummyItem item = mValues.get(position);
        holder.mSayi1.setText(item.number1);
        holder.mAdet.setText(item.count);
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView mSayi1;
        final TextView mAdet;

        ViewHolder(View view) {
            super(view);
            mSayi1 = view.findViewById(R.id.sayi1);
            mAdet = view.findViewById(R.id.adet);
        }
    }
}
