/*
 * Feeds a ListView from encoded strings, reusing recycled row views. Each entry is split into a
 * numbers part and a count part, and each number is drawn as a coloured span. Tick state comes
 * from the shared SingletonTikladiMiListView by row position, so rows repaint a changed tick only
 * when the list redraws them.
 */
package com.fennolia.tech.euromillions;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of the lucky picker's statistics list. An entry such as "7:0,23:1;14" shows 7 and 23, 23
 * marked as already on the line, and the count 14. A ticked row has the #f0f3bd background.
 */
public class SansliHissediyorumAdapter extends BaseAdapter {

    private final List<String> sayilar;
    private final LayoutInflater inflater;

    public SansliHissediyorumAdapter(Activity context, List<String> sayilar) {
        this.sayilar = sayilar;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return sayilar.size();
    }

    @Override
    public Object getItem(int position) {
        return sayilar.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when there is one, so every field below must be set on each
        // call.
        View row = convertView != null ? convertView : inflater.inflate(R.layout.sansli_hissediyorum_row, parent, false);
        // parca[0] holds the numbers and parca[1] the count, e.g. "7:0,23:1;14" gives "7:0,23:1"
        // and "14".
        String[] parca = sayilar.get(position).split(";");
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (String sayi : parca[0].split(",")) {
            String[] sayiDurum = sayi.split(":");
            // Single digits are padded to two, so "7" shows as "07".
            SpannableString str = new SpannableString(sayiDurum[0].length() < 2 ? "0" + sayiDurum[0] : sayiDurum[0]);
            // Status "1" gives green (0,187,102); any other or missing status gives black. In the
            // example, 07 is black and 23 is green.
            int renk = sayiDurum.length > 1 && sayiDurum[1].equals("1") ? Color.rgb(0, 187, 102) : Color.BLACK;
            str.setSpan(new ForegroundColorSpan(renk), 0, str.length(), 0);
            // Two spaces follow every number, the last one included.
            builder.append(str).append("  ");
        }
        ((TextView) row.findViewById(R.id.istatistikSayilar)).setText(builder);
        ((TextView) row.findViewById(R.id.istatistikAdet)).setText(parca.length > 1 ? parca[1] : "");
        // The background is set on every call, so a recycled row does not keep the tick colour of
        // the row it showed before.
        row.setBackgroundColor(Color.parseColor(SingletonTikladiMiListView.getInstance().getTikladi(position) ? "#f0f3bd" : "#ffffff"));
        return row;
    }
}
