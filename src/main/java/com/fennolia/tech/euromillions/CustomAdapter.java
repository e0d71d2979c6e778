/*
 * Adapter that turns a list of OyunTurleri into list rows, each with a fixed logo and a multi-line
 * colored text built from the item's getNumaralar string. The constructor sorts the list once, and
 * getView then reads items by position in that sorted order while getItemId simply reuses the
 * position. round and getEmojiByUnicode are standalone helpers that touch no adapter state.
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
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

public class CustomAdapter extends BaseAdapter {

    private List<OyunTurleri> kuponlarList;
    private LayoutInflater userInflater;

    public CustomAdapter(Activity context, List<OyunTurleri> kuponlarList) {
        userInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Collections.sort reorders the given list in place by OyunTurleri's natural ordering, so
        // the caller's list is reordered too.
        Collections.sort(kuponlarList);
        this.kuponlarList = kuponlarList;

    }

    @Override
    public int getCount() {
        return kuponlarList.size();
    }

    @Override
    public Object getItem(int position) {
        return kuponlarList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        // A new row is inflated on every call, with no parent passed to the inflater.
        View myView = userInflater.inflate(R.layout.custom_layout, null);

        TextView textViewUserName = (TextView) myView.findViewById(R.id.textViewUserName);
        ImageView imageViewUserPicture = (ImageView) myView.findViewById(R.id.imageViewUserPicture);

        String buf = kuponlarList.get(position).getNumaralar();
        // Each '-'-separated group becomes one text line and each ':'-separated entry in it one
        // colored number, so '5^1:12^x-3' gives a green 5 and a gray 12 on the first line and a
        // black 3 on the second.
        String[] evrimbuf = buf.split("-");

        SpannableStringBuilder builder = new SpannableStringBuilder();

        for (String a : evrimbuf) {
            String[] secimler = a.split(":");

            for (String b : secimler) {
                // "number^1" marks a matched number, "number^x" an unmatched one
                String[] satirSayi = b.split("\\^");
                if (satirSayi.length > 1) {
                    if (satirSayi[1].equals("1")) {
                        SpannableString str1 = new SpannableString(satirSayi[0]);
                        str1.setSpan(new ForegroundColorSpan(Color.rgb(0, 187, 102)), 0, satirSayi[0].length(), 0);
                        builder.append(str1).append(" ");
                    } else {
                        SpannableString str1 = new SpannableString(satirSayi[0]);
                        str1.setSpan(new ForegroundColorSpan(Color.GRAY), 0, satirSayi[0].length(), 0);
                        builder.append(str1).append(" ");
                    }
                } else {
                    SpannableString str1 = new SpannableString(satirSayi[0]);
                    str1.setSpan(new ForegroundColorSpan(Color.BLACK), 0, satirSayi[0].length(), 0);
                    builder.append(str1).append(" ");

                }

            }
            builder.append("\n");

        }

        // Removes the newline added after the last group; the builder is never empty here because
        // split returns at least one element, so one newline is always appended.
        builder.delete(builder.length() - 1, builder.length());

        textViewUserName.setText(builder, TextView.BufferType.SPANNABLE);
        imageViewUserPicture.setImageResource(R.drawable.euro_millions_logo);

        return myView;
    }

    public String getEmojiByUnicode(int unicode) {
        // Character.toChars yields one char, or a surrogate pair for code points above 0xFFFF, and
        // throws for an invalid code point.
        return new String(Character.toChars(unicode));
    }

    public static double round(double value, int places) {
        if (places < 0) throw new IllegalArgumentException();
        // For round(1.2367, 2) the value scales to 123.67, Math.round gives 124, and dividing by
        // 100 returns 1.24.
        long factor = (long) Math.pow(10, places);
        value = value * factor;
        long tmp = Math.round(value);
        return (double) tmp / factor;
    }

}
