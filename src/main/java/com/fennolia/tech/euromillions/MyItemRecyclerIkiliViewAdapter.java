package com.fennolia.tech.euromillions;

import com.fennolia.tech.euromillions.dummy.DummyContent.DummyItem;

import java.util.List;

/**
 * Shows the two numbers and the count of each statistics row.
 */
public class MyItemRecyclerIkiliViewAdapter extends MyItemRecyclerViewAdapter {

    public MyItemRecyclerIkiliViewAdapter(List<DummyItem> items) {
        super(items, R.layout.fragment_sayisal_ikili);
    }
}
