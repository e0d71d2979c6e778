/*
 * Fragment that lists triples of two-character values, each with a count, parsed from a JSON
 * string passed at construction and shown through MyItemRecyclerUcluViewAdapter. The string rides
 * in the arguments Bundle, is read back in onCreate, and is parsed by JSonParse when onCreateView
 * finds a RecyclerView root. The parsed items are cached in son, so parsing happens at most once
 * per fragment instance.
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

public class ItemFragmentUclu extends Fragment {

    private static final String ARG_COLUMN_COUNT = "column-count";
    private int mColumnCount = 1;
    private String res;

    public ItemFragmentUclu() {
    }

    public ItemFragmentUclu(String res) {
        // Kept in the arguments, so a fragment that the system re-creates parses the same string.
        Bundle args = new Bundle();
        args.putString("res", res);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The constructor stores only 'res', so unless the arguments are filled elsewhere
            // getInt falls back to the Bundle default 0, which the check below handles as one
            // linear column.
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
            res = getArguments().getString("res");
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sayisal_uclu_list, container, false);

        // If the inflated root is not a RecyclerView, the view is returned without a layout
        // manager or adapter.
        if (view instanceof RecyclerView) {
            Context context = view.getContext();
            RecyclerView recyclerView = (RecyclerView) view;
            if (mColumnCount <= 1) {
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
            } else {
                recyclerView.setLayoutManager(new GridLayoutManager(context, mColumnCount));
            }

            List<DummyContent.DummyItem> son = JSonParse();
            recyclerView.setAdapter(new MyItemRecyclerUcluViewAdapter(son));
        }
        return view;
    }

    List<DummyContent.DummyItem> son = new ArrayList<>();

    public List<DummyContent.DummyItem> JSonParse(){
        // Parsing runs only while son is empty; entries added before a JSONException remain, and
        // their presence stops any later attempt to parse again.
        if(res!=null && son.isEmpty()) {
            try {
                JSONObject jreader = new JSONObject(res);

                JSONObject j1 = jreader.getJSONObject("date");
                // The inner object is looked up by characters 10 to 19 of the raw JSON text, taken
                // by position rather than read from a parsed field.
                JSONObject j2 = j1.getJSONObject(res.substring(10, 20));

                Iterator <String> iterator = j2.keys();
                do{
                    String key = iterator.next();
                    // This local array shadows the field res. A key like "3,17,40" gives "03",
                    // "17" and "40"; every key needs at least three parts.
                    String [] res = key.split(",");
                    // The three parts fill the first three item fields, each padded to two
                    // characters, the key's integer value fills the fourth as text, and the fifth
                    // stays empty.
                    son.add(new DummyContent.DummyItem((res[0].length()<2 ? ("0" + res[0]) : res[0]), (res[1].length()<2 ? ("0" + res[1]) : res[1]), (res[2].length()<2 ? ("0" + res[2]) : res[2]), String.valueOf(j2.getInt(key)), ""));
                }while(iterator.hasNext());
            } catch (JSONException e) {
                System.out.println("");
            }
        }

        return son;
    }
}
