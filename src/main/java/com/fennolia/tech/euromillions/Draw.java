/*
 * Screen that lets the user pick a draw date from a spinner and shows that draw's results scraped
 * from a web page. screenCreate fills the spinner with generated dates, and picking one clears the
 * result views through screenClear and starts a getEuroMillionsResult task. That task shows a
 * blocking progress dialog, fetches and parses the page off the main thread, and fills the same
 * views in onPostExecute. The activity and task share the dialog and topRes fields: doInBackground
 * writes topRes, onPostExecute reads it, and each new task replaces dialog.
 */
package com.fennolia.tech.euromillions;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class Draw extends AppCompatActivity {

    private ProgressDialog dialog;
    String topRes;
    List<String> categories;
    LinearLayout result_sayi;
    AdView mAdview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draw);

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        mAdview = findViewById(R.id.admobmain);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdview.loadAd(adRequest);

        topRes = "";
        screenCreate();
    }

    private void screenCreate() {

        categories = new ArrayList<>();
        Spinner spinner = (Spinner) findViewById(R.id.spinsayisal);
        // Dates are generated from a fixed first date up to the current time held in cal2.
        GregorianCalendar cal1 = new GregorianCalendar(2020, 0, 3);
        GregorianCalendar cal2 = new GregorianCalendar();

        // draws alternate every 4 and 3 days
        int[] dateArray = {4, 3};
        String dataDate = "";
        // Each pass formats cal1 before advancing it, so the list holds every generated date
        // strictly before now; cnt % 2 alternates the gap between 4 and 3 days.
        for (int cnt = 0; cal2.after(cal1); cnt++) {
            dataDate = (cal1.get(Calendar.YEAR) + "");
            // Calendar months are zero-based, hence the +1, and one-digit months and days get a
            // leading zero, so month value 0 becomes '01' and day 7 becomes '07'.
            dataDate = dataDate + (String.valueOf(cal1.get(Calendar.MONTH) + 1).length() == 1 ? ("0" + (cal1.get(Calendar.MONTH) + 1)) : (cal1.get(Calendar.MONTH) + 1));
            dataDate = dataDate + (String.valueOf(cal1.get(Calendar.DAY_OF_MONTH)).length() == 1 ? ("0" + cal1.get(Calendar.DAY_OF_MONTH)) : cal1.get(Calendar.DAY_OF_MONTH));
            // The yyyyMMdd string is rearranged into dd-MM-yyyy, the form appended to the results
            // page address.
            dataDate = dataDate.substring(6, 8) + "-" + dataDate.substring(4, 6) + "-" + dataDate.substring(0, 4);
            cal1.add(Calendar.DAY_OF_MONTH, dateArray[cnt % 2]);
            categories.add(dataDate);
        }
        // Reversing puts the most recent date first in the spinner.
        Collections.reverse(categories);

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, categories);
        dataAdapter.setDropDownViewResource(R.layout.spinner_item);
        spinner.setAdapter(dataAdapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((TextView) parent.getChildAt(0)).setGravity(Gravity.CENTER);
                // Old numbers are blanked before the fetch, so a failed load leaves empty views
                // rather than the previous draw's numbers.
                screenClear();
                String item = parent.getItemAtPosition(position).toString();
                new getEuroMillionsResult(item).execute();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

    }

    public void screenClear() {
        result_sayi = findViewById(R.id.sayilarsonuc);
        // Children 0 to 4 and 6 to 7 are exactly the slots onPostExecute fills; child 5 is left
        // untouched in both places.
        for (int k = 0; k < 5; k++) {
            TextView b = (TextView) result_sayi.getChildAt(k);
            b.setText("");
        }

        for (int k = 6; k < 8; k++) {
            TextView b = (TextView) result_sayi.getChildAt(k);
            b.setText("");
        }

        LinearLayout buttonLayoutsayisal = findViewById(R.id.sonucsayisal);
        // Rows are children 1 to 13 of the results layout, and in each row the text views sit
        // inside its second and third children; child 0 of the layout is never cleared.
        for (int i = 0; i < 13; i++) {
            LinearLayout temp = (LinearLayout) buttonLayoutsayisal.getChildAt(i + 1);
            int buf = 1;

            TextView b = (TextView) ((LinearLayout) temp.getChildAt(buf)).getChildAt(0);
            b.setText("");

            buf = 2;
            b = (TextView) ((LinearLayout) temp.getChildAt(buf)).getChildAt(0);
            b.setText("");
        }
    }

    protected class getEuroMillionsResult extends AsyncTask<String, Void, String> {

        String date;

        public getEuroMillionsResult(String date) {
            super();
            this.date = date;
            // The dialog is created and shown in the constructor, so it appears on the thread that
            // builds the task, which is the main thread in the spinner listener.
            dialog = new ProgressDialog(Draw.this);
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Back closes the whole activity as well as the dialog, and returning true for
                    // every key means the dialog consumes all key presses.
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            finish();
                            dialog.dismiss();
                            break;
                    }
                    return true;
                }
            });

            dialog.setMessage("Draw Loading...");
            if (!dialog.isShowing())
                dialog.show();
            // Because the dialog is not cancelable, it closes only through this back-key handler
            // or the dismiss call in onPostExecute.
            dialog.setCancelable(false);

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            Document doc = null;
            try {
                doc = Jsoup.connect("https://www.euro-millions.com/results/" + this.date).get();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // A failed connection leaves doc null, and a page with no table gives the same result:
            // the string 'false', which onPostExecute checks for.
            if (null != doc && doc.select("table").size() > 0) {
                Elements table = doc.select("table").get(0).select("tr");
                String res = "";
                // Row 0 of the first table is skipped; each later row adds its third and second
                // cells as 'third;second-', so two rows give 'a;b-c;d-'.
                for (int i = 1; i < table.size(); i++) {
                    Elements rows = table.get(i).select("td");
                    res = res + rows.get(2).text() + ";" + rows.get(1).text() + "-";
                }

                Element res2 = doc.getElementById("ballsAscending");
                // topRes is written on the background thread and read only in onPostExecute, which
                // runs after this method returns.
                topRes = res2.text();
                return res;
            } else {
                return "false";
            }
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (!s.equals("false")) {
                String[] res = s.split("-");
                // The space-separated ball text must hold at least seven values: the first five go
                // to slots 0 to 4 and the next two to slots 6 and 7.
                String[] res2 = topRes.split(" ");
                final LinearLayout buttonLayout = findViewById(R.id.sonucsayisal);
                LinearLayout temp;

                int buf = 0;

                result_sayi = findViewById(R.id.sayilarsonuc);
                for (int k = 0; k < 5; k++) {
                    TextView b = (TextView) result_sayi.getChildAt(k);
                    b.setText(res2[buf]);
                    buf++;
                }

                for (int k = 6; k < 8; k++) {
                    TextView b = (TextView) result_sayi.getChildAt(k);
                    b.setText(res2[buf]);
                    buf++;
                }

                // String.split drops the trailing empty piece, so 'a;b-c;d-' gives two entries;
                // layout row i receives entry i-1, so rows 1 to res.length-1 are filled from
                // entries 0 to res.length-2.
                for (int i = 1; i < res.length; i++) {
                    String[] temp2 = res[i - 1].split(";");
                    temp = (LinearLayout) buttonLayout.getChildAt(i);
                    buf = 1;
                    TextView b = (TextView) ((LinearLayout) temp.getChildAt(buf)).getChildAt(0);
                    b.setText(temp2[0]);

                    buf = 2;
                    b = (TextView) ((LinearLayout) temp.getChildAt(buf)).getChildAt(0);
                    b.setText(temp2[1]);
                }
            }
            // The dialog is dismissed whether or not the load succeeded.
            dialog.dismiss();
        }
    }
}
