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
 * Shows two numbers and the count of each statistics row.
 */
public class MyItemRecyclerIkiliViewAdapter extends RecyclerView.Adapter<MyItemRecyclerIkiliViewAdapter.ViewHolder> {

    private final List<DummyItem> mValues;

    public MyItemRecyclerIkiliViewAdapter(List<DummyItem> items) {
        mValues = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_sayisal_ikili, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DummyItem item = mValues.get(position);
        holder.mSayi1.setText(item.number1);
        holder.mSayi2.setText(item.number2);
        holder.mAdet.setText(item.count);
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView mSayi1, mSayi2;
        final TextView mAdet;

        ViewHolder(View view) {
            super(view);
            mSayi1 = view.findViewById(R.id.sayi1);
            mSayi2 = view.findViewById(R.id.sayi2);
            mAdet = view.findViewById(R.id.adet);
        }
    }
}
