package com.fennolia.tech.euromillions;

import com.fennolia.tech.euromillions.dummy.DummyContent.DummyItem;

import java.util.List;

/**
 * Shows the three numbers and the count of each statistics row.
 */
public class MyItemRecyclerUcluViewAdapter extends MyItemRecyclerViewAdapter {

    public MyItemRecyclerUcluViewAdapter(List<DummyItem> items) {
        super(items, R.layout.fragment_sayisal_uclu);
    }
}
