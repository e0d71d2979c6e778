/*
 * Fragment that shows a list built from a JSON string passed at construction. The string travels
 * in the arguments Bundle and is read back in onCreate. onCreateView then sets a linear or grid
 * layout on the inflated RecyclerView and gives MyItemRecyclerViewAdapter the items from
 * JSonParse, which parses once and caches the result in son.
 */
package com.fennolia.tech.euromillions;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennolia.tech.euromillions.dummy.DummyContent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ItemFragment extends Fragment {

    private static final String ARG_COLUMN_COUNT = "column-count";
    private int mColumnCount = 1;
    private String res;

    public ItemFragment() {
    }

    public ItemFragment(String res) {
        // Kept in the arguments, so a fragment that the system re-creates parses the same string.
        Bundle args = new Bundle();
        args.putString("res", res);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The constructor puts only 'res', so unless the arguments are filled elsewhere
            // Bundle.getInt returns its default 0 here, which the check below treats as a single
            // linear column.
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
            res = getArguments().getString("res");
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item_list, container, false);


        // If the layout's root is not a RecyclerView, no adapter is set and the view is returned
        // as inflated.
        if (view instanceof RecyclerView) {
            Context context = view.getContext();
            RecyclerView recyclerView = (RecyclerView) view;
            if (mColumnCount <= 1) {
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
            } else {
                recyclerView.setLayoutManager(new GridLayoutManager(context, mColumnCount));
            }
            List<DummyContent.DummyItem> son = JSonParse();
            recyclerView.setAdapter(new MyItemRecyclerViewAdapter(son));
        }
        return view;
    }

    /**
     * Field initializers run before any constructor body, so son exists even though it is declared
     * below the methods.
     */
    List<DummyContent.DummyItem> son = new ArrayList<>();

    public List<DummyContent.DummyItem> JSonParse(){
        // Parsing happens only while son is empty, so a re-created view reuses the cached items;
        // items added before a JSONException stay in son and block any later retry.
        if(res!=null && son.isEmpty()) {
            try {
                JSONObject jreader = new JSONObject(res);

                JSONObject j1 = jreader.getJSONObject("date");
                // The inner object's key is characters 10 to 19 of the raw JSON text, taken by
                // position rather than read from a parsed field.
                JSONObject j2 = j1.getJSONObject(res.substring(10, 20));
                Iterator <String> iterator = j2.keys();
                do{
                    String key = iterator.next();
                    // Each key goes into the first item field, padded to two characters so '7'
                    // becomes '07', and its integer value goes into the fourth field as text.
                    son.add(new DummyContent.DummyItem((key.length()<2 ? ("0" + key) : key), "", "", String.valueOf(j2.getInt(key)), ""));
                } while(iterator.hasNext());
            } catch (JSONException e) {
                System.out.println("");
            }
        }

        return son;
    }
}
