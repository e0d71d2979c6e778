/*
 * Lets the user pick five main numbers and two stars on a grid, choose a past draw date, and see
 * whether that ticket won. Taps on grid cells go through SetClickable, which keeps the sorted
 * selection list, the star fields and the counters in step and redraws the result strip; the check
 * button is enabled only at exactly five plus two. Checking runs getEuroMillionsResult, which
 * scrapes the prize table and drawn balls for the chosen date off the UI thread. Its onPostExecute
 * then stores them and calls winScreen, which asks SansTopuParaHesapla to score the ticket and
 * highlight the hits. screenCreate must run before any check, because the task reads the spinner's
 * selected date.
 */
package com.fennolia.tech.euromillions;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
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

public class TicketCheck extends AppCompatActivity {

    AdView mAdview;
    Button checks,clear;
    /**
     * sayilarLinelari holds the grid rows: rows 0–5 hold main numbers nine per row, so number n
     * sits in row (n-1)/9 at child (n-1)%9, and rows 7 and 8 hold stars 1–6 and 7–12.
     * sayilarLayout is the result strip, whose children 0–4 show main numbers and children 6–7
     * show stars.
     */
    LinearLayout sayilarLayout,sayilarLinelari[];
    TextView txvv;
    /**
     * ekrandakisayilar holds the selected main numbers as strings, kept ascending by insert; its
     * index i is also strip slot i, which SansTopuParaHesapla relies on when highlighting.
     */
    List<String> ekrandakisayilar,ikramiyeler;
    Toast toast;
    /**
     * paralarBilenler holds one "third cell;second cell" string per scraped prize row, and
     * toplarpart holds the drawn balls, five main numbers then two stars; onPostExecute sets both
     * before winScreen reads them.
     */
    String[] paralarBilenler,toplarpart;
    /**
     * artiGercek and artiGercek2 hold the raw text of the two selected star cells, and a "+ "
     * prefix is stripped wherever they are shown or parsed; globalDate is the date last sent to
     * the task and is shown in the result dialog.
     */
    String topRes,artiGercek,artiGercek2,globalDate;
    private ProgressDialog dialog;

    /**
     * Counts of selected stars and main numbers; SetClickable caps them at 2 and 5 and enables
     * checking only when both caps are reached.
     */
    Integer artisayisi=0,secilenSayiSayisi=0;

    List<String> categories;
    Spinner tarihspineer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_check);

        // Initializes the ads library with the app ID before the banner below requests an ad.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        mAdview = findViewById(R.id.admobmain);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdview.loadAd(adRequest);

        categories = new ArrayList<>();
        ikramiyeler = new ArrayList<>();

        checks = findViewById(R.id.checkButtons);
        clear = findViewById(R.id.clear);
        // Checking stays off until SetClickable records five numbers and two stars.
        checks.setEnabled(false);

        sayilarLinelari = new LinearLayout[10];

        sayilarLayout = findViewById(R.id.ticketSonuc);
        toast = new Toast(TicketCheck.this);

        ekrandakisayilar = new ArrayList<>();

        sayilarLinelari[0] = findViewById(R.id.ilkline);
        sayilarLinelari[1] = findViewById(R.id.ikililine);
        sayilarLinelari[2] = findViewById(R.id.ucluliline);
        sayilarLinelari[3] = findViewById(R.id.dortluliline);
        sayilarLinelari[4] = findViewById(R.id.beslililine);
        sayilarLinelari[5] = findViewById(R.id.altilililine);
        sayilarLinelari[6] = findViewById(R.id.yedilililine);
        sayilarLinelari[7] = findViewById(R.id.sekizlililine);
        sayilarLinelari[8] = findViewById(R.id.dokuzliline);

        // Wires taps for each grid cell that holds a pickable value: all nine children of rows
        // 0–4, children 0–4 of row 5, and children 0–5 of rows 7 and 8; row 6 is skipped, and the
        // j <= 6 || i <= 5 test keeps star rows to their first six children.
        for (int i = 0; i < 9; i++) {
            for (int j = 0; j < 9; j++) {
                if(j <= 6 || i <= 5) {
                    TextView finalBakici = (TextView) sayilarLinelari[j].getChildAt(i);
                    if(j == 6) continue;
                    if(j == 5) {if(i > 4) {System.out.print("");continue;}}
                    SetClickable(finalBakici);
                }
            }
        }

        // Fills the date spinner now, so tarihspineer is set before the check listener can read
        // it.
        screenCreate();

        checks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Resets the two star slots and the five number slots to a white tint, clearing
                // highlights from an earlier check before a new result paints them.
                txvv = (TextView) sayilarLayout.getChildAt(6);
                txvv.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
                txvv = (TextView) sayilarLayout.getChildAt(7);
                txvv.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);

                for (int i = 0; i < 5; i++) {
                    txvv = (TextView) sayilarLayout.getChildAt(i);
                    txvv.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
                }

                // A new task is built on each tap because an AsyncTask instance can execute only
                // once; its constructor shows the progress dialog right away.
                new getEuroMillionsResult(tarihspineer.getSelectedItem().toString()).execute();

            }
        });

        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deselects each chosen star by clicking its cell, so SetClickable updates the
                // counters and fields; star v maps to row 7 child v-1 for 1–6 and to row 8 child
                // v-7 for 7–12, so "+ 9" clicks row 8 child 2.
                if(artiGercek != null){
                    if(!artiGercek.isEmpty()){
                        int arti = Integer.parseInt(artiGercek.replace("+ ",""));
                        LinearLayout secilenLayout = sayilarLinelari[arti < 7 ? 7 : 8];
                        if(arti < 7) arti -= 1;
                        else arti -= 7;
                        View txvvTitle = secilenLayout.getChildAt(arti);
                        txvvTitle.performClick();
                    }
                }

                // The first star's click has already set artiGercek to null, so this click falls
                // to the branch that clears artiGercek2.
                if(artiGercek2 != null) {
                    if(!artiGercek2.isEmpty()){
                        int arti = Integer.parseInt(artiGercek2.replace("+ ",""));
                        LinearLayout secilenLayout = sayilarLinelari[arti < 7 ? 7 : 8];
                        if(arti < 7) arti -= 1;
                        else arti -= 7;
                        View txvvTitle = secilenLayout.getChildAt(arti);
                        txvvTitle.performClick();
                    }
                }

                txvv = (TextView) sayilarLayout.getChildAt(6);
                txvv.setText("");
                txvv.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
                txvv = (TextView) sayilarLayout.getChildAt(7);
                txvv.setText("");
                txvv.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);


                // each click deselects the first number, removing it from the list
                int listBoyutu = ekrandakisayilar.size();
                // The size is read once before the loop because the list shrinks on every pass.
                for (int i = 0;i < listBoyutu; i++){
                    int eklenecek = Integer.parseInt(ekrandakisayilar.get(0));

                    // Maps number n back to its cell; a remainder of 0 means the last child of the
                    // previous row, so 18 gives row 1 child 8 and 23 gives row 2 child 4.
                    int yer = eklenecek % 9;
                    int line = eklenecek / 9;
                    if(yer == 0) line = line - 1;
                    View txvvTitle;
                    txvvTitle = sayilarLinelari[line].getChildAt(yer == 0 ? 8 : yer - 1);

                    txvvTitle.performClick();

                    txvv.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
                }
            }
        });
    }

    /**
     * Builds the spinner's draw dates from 3 January 2020 through every date whose midnight falls
     * before the current moment, formatted dd-MM-yyyy.
     */
    public void screenCreate() {
        tarihspineer = findViewById(R.id.spinsayisal);
        Spinner spinsayisal = findViewById(R.id.spinsayisal);
        // draws alternate 4 and 3 days apart
        int[] addings = {4, 3};
        Calendar cala = new GregorianCalendar(2020, 0, 03);
        Calendar today = new GregorianCalendar();

        int i=0;
        while (today.after(cala)) {
            // Builds yyyyMMdd with a zero-padded month (Calendar months count from 0, hence +1)
            // and a zero-padded day, then reorders it to dd-MM-yyyy; the first pass gives
            // "20200103" and "03-01-2020", and the next dates are 7 and then 10 January.
            String asd = cala.get(Calendar.YEAR) + "";
            asd += String.valueOf(cala.get(Calendar.MONTH) + 1).length() == 1 ? "0" + (cala.get(Calendar.MONTH) + 1) : (cala.get(Calendar.MONTH) + 1);
            asd += String.valueOf(cala.get(Calendar.DAY_OF_MONTH)).length() == 1 ? "0" + cala.get(Calendar.DAY_OF_MONTH) : (cala.get(Calendar.DAY_OF_MONTH) + "");

            String eklenecek = asd.substring(6, 8) + "-" + asd.substring(4, 6) + "-" + asd.substring(0, 4);//20191111
            // i alternates the step between 4 and 3 days, starting with 4.
            int toplama = (addings[i % 2]);


            cala.add(Calendar.DAY_OF_MONTH, toplama);
            i++;
            categories.add(eklenecek);
        }

        // Newest first: the spinner starts on position 0, so a check defaults to the latest draw.
        Collections.reverse(categories);

        ArrayAdapter<String> dataAdapter;
        dataAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, categories);
        dataAdapter.setDropDownViewResource(R.layout.spinner_item);
        spinsayisal.setAdapter(dataAdapter);
    }

    /**
     * Toggles a cell, using its yellow background as the only record of whether it is selected.
     * Star rows 7 and 8 and the number rows keep separate counts. A tap past the cap of two stars
     * or five numbers only cancels any toast that is showing. Any deselect disables checking, and
     * every tap, accepted or not, redraws the result strip from the current state.
     */
    public void SetClickable(final TextView finalBakici) {

        finalBakici.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Drawable d = finalBakici.getBackground();
                // Selected means the background is a ColorDrawable of exactly #f6cf0f; deselecting
                // sets colour 0, which is transparent.
                if(d instanceof ColorDrawable && ((ColorDrawable) d).getColor() == Color.parseColor("#f6cf0f")) {

                    if(view.getParent() == sayilarLinelari[7] || view.getParent() == sayilarLinelari[8]){
                        artisayisi = artisayisi - 1;
                        finalBakici.setBackgroundColor(0);
                        TextView txvvTemp = finalBakici;
                        // Frees whichever star field holds this cell's text; the other field
                        // stays, so a later selection may refill either one.
                        if(artiGercek != null && artiGercek.equals(txvvTemp.getText().toString())) {
                            artiGercek = null;
                        }else{
                            artiGercek2 = null;
                        }

                        ekrandakisayilar.remove(txvvTemp.getText().toString());
                    }else{
                        secilenSayiSayisi = secilenSayiSayisi - 1;
                        finalBakici.setBackgroundColor(0);
                        ekrandakisayilar.remove(finalBakici.getText().toString());
                    }
                    checks.setEnabled(false);
                } else {
                    if(view.getParent() == sayilarLinelari[7] || view.getParent() == sayilarLinelari[8]){
                        if(artisayisi > 1){
                            if(toast != null) toast.cancel();
                        } else {
                            artisayisi = artisayisi + 1;
                            finalBakici.setBackgroundColor(Color.parseColor("#f6cf0f"));
                            TextView txvvTemp = finalBakici;
                            // The first free field wins: artiGercek if it is null, otherwise
                            // artiGercek2.
                            if(artiGercek == null){
                                artiGercek = txvvTemp.getText().toString();
                            }else {
                                artiGercek2 = txvvTemp.getText().toString();
                            }
                            if(secilenSayiSayisi == 5 && artisayisi == 2) {
                                checks.setEnabled(true);
                            }
                        }
                    }else{
                        if(secilenSayiSayisi > 4){
                            if(toast != null) toast.cancel();
                        } else {
                            secilenSayiSayisi = secilenSayiSayisi + 1;
                            // insert keeps the list ascending, so the strip shows the numbers in
                            // order whatever the tap order.
                            insert(finalBakici.getText().toString(), ekrandakisayilar);
                            finalBakici.setBackgroundColor(Color.parseColor("#f6cf0f"));
                            if(secilenSayiSayisi == 5 && artisayisi == 2) {
                                checks.setEnabled(true);
                            }
                        }
                    }
                }
                // Redraws slots 0–4 from the sorted list, blanks unused slots and resets their
                // tints; strip child 5 is not written here.
                for (int i = 0; i < 5; i++) {
                    txvv = (TextView) sayilarLayout.getChildAt(i);
                    txvv.setText(i >= ekrandakisayilar.size() ? "" : ekrandakisayilar.get(i));
                    txvv.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
                }

                txvv = (TextView) sayilarLayout.getChildAt(6);
                txvv.setText(artiGercek == null  || artiGercek.isEmpty() ? "" : artiGercek.replace("+ ", ""));
                txvv.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
                txvv = (TextView) sayilarLayout.getChildAt(7);
                txvv.setText(artiGercek2 == null || artiGercek2.isEmpty()  ? "" : artiGercek2.replace("+ ", ""));
                txvv.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
            }
        });
    }

    /**
     * Adds num before the first element that compare ranks above it, or at the end if there is
     * none, which keeps the list ascending; a value already present is ignored. Example: inserting
     * "12" into ["7","23"] passes "7", finds "23" larger and gives ["7","12","23"].
     */
    public void insert(String num, List<String> listElements) {
        if (!listElements.contains(num)) {
            boolean insertInList = true;
            for (int i = 0; i < listElements.size(); i = i + 1) {
                if (compare(listElements.get(i), num)) {
                    insertInList = false;
                    listElements.add(i, num);
                    break;
                }
            }
            if (insertInList) {
                listElements.add(num);
            }
        }
    }

    /**
     * Returns true when a is numerically greater than b for strings of one or two digits: the
     * longer string is greater, and strings of equal length compare the first character and then
     * the second. "23" against "19" is decided at the first digit, and "15" against "12" at the
     * second.
     */
    public boolean compare(String a, String b) {
        char[] aChars = a.toCharArray();
        char[] bChars = b.toCharArray();
        if (aChars.length > bChars.length) {
            return true;
        }
        if (aChars.length == bChars.length) {
            if (aChars[0] > bChars[0]) {
                return true;
            } else if (aChars[0] == bChars[0]) {
                if (aChars[1] > bChars[1]) {
                    return true;
                } else {
                    return false;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Scores the ticket through SansTopuParaHesapla, which also highlights the hits, then shows a
     * dialog whose title and message depend on whether a prize string came back. It must run after
     * onPostExecute has filled paralarBilenler and toplarpart.
     */
    public void winScreen() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        String topuParaHesapla = SansTopuParaHesapla();

        builder.setCancelable(true);
        TextView tv = new TextView(this);
        if(!topuParaHesapla.equals(""))
            tv.setText("CONGRATULATIONS! "+getEmojiByUnicode(0x1F44D)+""+getEmojiByUnicode(0x1F60E));
        else
            tv.setText("UNFORTUNATELY NO PRIZE "+getEmojiByUnicode(0x2639));
        tv.setBackgroundColor(Color.DKGRAY);
        tv.setPadding(10, 10, 10, 10);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(20);
        builder.setCustomTitle(tv);

        if(!topuParaHesapla.equals("")) {
            // The result is "value;label", so the label in kazan[1] is shown before the table
            // value in kazan[0].
            String[] kazan = topuParaHesapla.split(";");
            builder.setMessage(kazan[1] + "\n\n" + kazan[0]+ "\n\n" + "DRAWN NUMBERS FROM " + globalDate);
        }else{
            builder.setMessage("NO PRIZE"+ "\n\n" + "DRAWN NUMBERS FROM " + globalDate);
        }

        builder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.show();
    }

    public String getEmojiByUnicode(int unicode){
        return new String(Character.toChars(unicode));
    }

    /**
     * Counts main-number and star matches between the drawn balls and the selection, tints each
     * matching strip slot with winColor, and maps the (numbers, stars) pair to a prize category.
     * It returns that category's scraped value joined to its label by ";", or "" for pairs with no
     * category, such as 1+1 or 0+0.
     */
    public String SansTopuParaHesapla() {
        List<String> kazancs = new ArrayList<>();
        String deger = "";
        // Keeps the second field of each scraped row in table order, so kazancs index k holds the
        // value for category k+1; rows without ";" are skipped.
        for (int i = 0; i < paralarBilenler.length; i++) {
            deger = paralarBilenler[i];
            if (deger.split(";").length > 1)
                kazancs.add(deger.split(";")[1]);
        }
        List<String> toplar = new ArrayList<>();
        List<String> yildizlar = new ArrayList<>();
        int sayilar = 0, yildiz = 0;
        for (int i = 0; i < 7; i++) {
            if (i < 5)
                toplar.add(toplarpart[i]);
            else
                yildizlar.add(toplarpart[i]);
        }
        for (int i = 0; i < toplar.size(); i++) {
            if (ekrandakisayilar.contains(toplar.get(i))) {
                sayilar++;
                // The strip shows ekrandakisayilar in order, so a number's list index is also its
                // slot.
                txvv = (TextView) sayilarLayout.getChildAt(ekrandakisayilar.indexOf(toplar.get(i)));
                txvv.getBackground().setColorFilter(getResources().getColor(R.color.winColor), PorterDuff.Mode.MULTIPLY);
            }
        }
        deger = "";

        // Stars are compared with the "+ " prefix removed; a match with artiGercek tints slot 6,
        // and a match with artiGercek2 tints slot 7.
        if (yildizlar.get(0).equals(artiGercek.replace("+ ", "")) || yildizlar.get(0).equals(artiGercek2.replace("+ ", ""))) {
            if(yildizlar.get(0).equals(artiGercek.replace("+ ", ""))) {
                txvv = (TextView) sayilarLayout.getChildAt(6);
            } else {
                txvv = (TextView) sayilarLayout.getChildAt(7);
            }
            txvv.getBackground().setColorFilter(getResources().getColor(R.color.winColor), PorterDuff.Mode.MULTIPLY);
            yildiz++;
        }
        if (yildizlar.get(1).equals(artiGercek.replace("+ ", "")) || yildizlar.get(1).equals(artiGercek2.replace("+ ", ""))) {
            yildiz++;
            if(yildizlar.get(1).equals(artiGercek.replace("+ ", ""))) {
                txvv = (TextView) sayilarLayout.getChildAt(6);
            } else {
                txvv = (TextView) sayilarLayout.getChildAt(7);
            }
            txvv.getBackground().setColorFilter(getResources().getColor(R.color.winColor), PorterDuff.Mode.MULTIPLY);
        }

        // Categories follow table row order rather than match count: 4 numbers and 1 star reads
        // kazancs.get(4) as category 5, while 4+0 is category 7.
        if (sayilar == 5 && yildiz == 2) {
            deger = kazancs.get(0) + ";" + "PRIZE CATEGORY 1 : 5+2";
        } else if (sayilar == 5 && yildiz == 1) {
            deger = kazancs.get(1) + ";" + "PRIZE CATEGORY 2 : 5+1";
        } else if (sayilar == 5 && yildiz == 0) {
            deger = kazancs.get(2) + ";" + "PRIZE CATEGORY 3 : 5+0";
        } else if (sayilar == 4 && yildiz == 2) {
            deger = kazancs.get(3) + ";" + "PRIZE CATEGORY 4 : 4+2";
        } else if (sayilar == 4 && yildiz == 1) {
            deger = kazancs.get(4) + ";" + "PRIZE CATEGORY 5 : 4+1";
        } else if (sayilar == 3 && yildiz == 2) {
            deger = kazancs.get(5) + ";" + "PRIZE CATEGORY 6 : 3+2";
        } else if (sayilar == 4 && yildiz == 0) {
            deger = kazancs.get(6) + ";" + "PRIZE CATEGORY 7 : 4+0";
        } else if (sayilar == 2 && yildiz == 2) {
            deger = kazancs.get(7) + ";" + "PRIZE CATEGORY 8 : 2+2";
        } else if (sayilar == 3 && yildiz == 1) {
            deger = kazancs.get(8) + ";" + "PRIZE CATEGORY 9 : 3+1";
        } else if (sayilar == 3 && yildiz == 0) {
            deger = kazancs.get(9) + ";" + "PRIZE CATEGORY 10 : 3+0";
        } else if (sayilar == 1 && yildiz == 2) {
            deger = kazancs.get(10) + ";" + "PRIZE CATEGORY 11 : 1+2";
        } else if (sayilar == 2 && yildiz == 1) {
            deger = kazancs.get(11) + ";" + "PRIZE CATEGORY 12 : 2+1";
        } else if (sayilar == 2 && yildiz == 0) {
            deger = kazancs.get(12) + ";" + "PRIZE CATEGORY 13 : 2+0";
        }
        return deger;
    }

    /**
     * Fetches the results page for one date in the background and returns the prize rows as one
     * string, with "false" as the no-result sentinel. The constructor runs on the UI thread from
     * the check listener, records the date in globalDate and shows a blocking progress dialog,
     * which onPostExecute dismisses.
     */
    protected class getEuroMillionsResult extends AsyncTask<String, Void, String> {

        String date;

        public getEuroMillionsResult(String date) {
            this.date = date;
            globalDate = date;
            dialog = new ProgressDialog(TicketCheck.this);

            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Back is the only way out while loading: it cancels the task and closes the
                    // activity, and returning true swallows every key.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        cancel(true);
                        finish();
                        dialog.dismiss();
                    }
                    return true;
                }
            });

            dialog.setMessage("Check");
            if(!dialog.isShowing()){
                dialog.show();
            }
            // The dialog is not cancelable, so outside touches cannot dismiss it; only the key
            // listener can.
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
                // Jsoup fetches and parses the page; a network failure leaves doc null, which
                // falls through to "false".
                doc = Jsoup.connect("https://www.euro-millions.com/results/" + date).get();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (doc != null && doc.select("table").size() > 0) {
                Element table = doc.select("table").get(0);
                Elements rows = table.select("tr");
                String paralar = "";
                // Starts at row 1, skipping row 0. Each row appends third cell, ";", second cell
                // and "-", so two rows give "c1;b1-c2;b2-", and split later drops the trailing
                // empty piece.
                for (int i = 1; i < rows.size(); i++) {
                    Elements tds = rows.get(i).select("td");
                    paralar += tds.get(2).text() + ";" + tds.get(1).text() + "-";
                }
                // The drawn balls are space-separated text in the element with id ballsAscending;
                // they are set here off the UI thread and split in onPostExecute.
                topRes = doc.getElementById("ballsAscending").text();
                return paralar;
            }
            return "false";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // On "false" no result dialog appears, and only the progress dialog is dismissed.
            if (!result.equals("false")) {
                paralarBilenler = result.split("-");
                toplarpart = topRes.split(" ");
                winScreen();
            }
            dialog.dismiss();
        }
    }
}
