/*
 * Shows the tickets saved on the device and checks one against a chosen draw's results fetched
 * from a web page. Tickets are loaded into oyunlar, which the list adapter shares, so every add,
 * remove or clear on it is followed by notifyDataSetChanged. Checking a ticket runs in a fixed
 * order: the row's ticket is stored in tmp, tarihSec picks a date into globalDate, and
 * getEuroMillionsResult downloads the prize table and drawn balls. On the UI thread it then splits
 * the ticket into lines and calls SansTopuParaHesapla once per line, adding any wins to a single
 * EuroResultPrice that winScreen finally displays. The download fills fields that the line check
 * reads afterwards, so those fields are only valid after a check has run.
 */
package com.fennolia.tech.euromillions;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class KayitliKuponlariGoster extends AppCompatActivity {
    /**
     * Saved tickets shown in the list; the adapter holds this same list object, so it must never
     * be reassigned, only changed in place.
     */
    List<OyunTurleri> oyunlar = new ArrayList<OyunTurleri>();
    CustomAdapter adapter;
    /**
     * Main numbers of the ticket line being checked; filled and cleared once per line in
     * onPostExecute.
     */
    List<String> ekrandakisayilar;
    /**
     * Space-separated drawn balls from the results page, five main numbers followed by two extra
     * numbers; set in doInBackground.
     */
    String topRes;
    /**
     * The two extra numbers of the current ticket line, taken from the two fields that follow its
     * "+" marker.
     */
    String artiGercek,artiGercek2;
    /**
     * paralarBilenler holds one "column2;column1" entry per prize-table row, and toplarpart holds
     * the drawn balls split from topRes.
     */
    String[] paralarBilenler,toplarpart;
    /**
     * Progress dialog for the running check; created again by each task's constructor and
     * dismissed in onPostExecute or by the back key.
     */
    private ProgressDialog dialog;
    /**
     * Draw date as dd-MM-yyyy; it is set by son100 and by the date picker, used as the request
     * path and shown in the result dialog.
     */
    String globalDate;
    /**
     * Ticket chosen for checking; onPostExecute reads it, so it has to be set before the task
     * starts.
     */
    OyunTurleri tmp;

    AdView mAdview;

    /**
     * Loads the ad and the saved tickets, then wires the list. ReadCsv has to fill oyunlar before
     * the adapter is built, so the first layout already shows the tickets.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kayitli_kuponlari_goster);


        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        mAdview = findViewById(R.id.admobmain);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdview.loadAd(adRequest);

        ReadCsv();
        //Listview Ekrandaki Kayıtlı Kuponları Göster
        ListView listView = (ListView) findViewById(R.id.listView);
        adapter= new CustomAdapter(KayitliKuponlariGoster.this, oyunlar);
        listView.setAdapter(adapter);
        ekrandakisayilar=new ArrayList<>();
        
        //Listview Ekrandan Veri Seçilme
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {

                // Highlights the tapped row while the dialog is open; the check button and
                // cancelling both set it back to transparent.
                view.setBackgroundColor(Color.parseColor("#f0f3bd"));

                AlertDialog.Builder builder = new AlertDialog.Builder(KayitliKuponlariGoster.this);
                builder.setMessage("What do you want to do this ticket?");

                //Kupon Kontrolü
                builder.setNegativeButton("Check tIcket", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        view.setBackgroundColor(Color.TRANSPARENT);
                        tmp=oyunlar.get(position);
                        tarihSec();
                    }
                });

                //Kupon Silme
                builder.setPositiveButton("Delete tIcket", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A local tmp, so the field used by the check flow stays unchanged when a
                        // ticket is deleted.
                        OyunTurleri tmp=oyunlar.get(position);
                        ReadCSV myCSV=new ReadCSV();
                        List<OyunTurleri> tmpList=new ArrayList<>();
                        // Re-reads the stored tickets for this ticket's name, removes the first
                        // entry equal to it and rewrites the file; if no entry matches, the file
                        // is left as it is.
                        tmpList=myCSV.readFromFile(getBaseContext(), tmp.getName());
                        for(int i =0; i < tmpList.size(); i++)
                        {
                            if(tmpList.get(i).equals(tmp))
                            {
                                tmpList.remove(i);
                                new KuponKaydet().writeToFile(tmpList, getBaseContext(),tmp.getName());
                                break;
                            }
                        }

                        // The row leaves the screen by list position even if no stored entry
                        // matched above.
                        oyunlar.remove(position);
                        adapter.notifyDataSetChanged();
                    }
                });

                //Dialogtan çıkışta Arkaplanın Normal olarak Ayarlanması
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        view.setBackgroundColor(Color.TRANSPARENT);
                    }
                });

                builder.show();
            }
        });


    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.kayitli_kuponlar_main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.Silme_id) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle("Warning");
            alertDialog.setMessage("Delete All Tickets?");
            alertDialog.setNegativeButton("No", null);
            alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    // Overwrite the saved tickets with an empty list
                    List<OyunTurleri> tmpList=new ArrayList<OyunTurleri>();
                    // An empty list is written under the same name that ReadCsv reads, so the next
                    // load shows no tickets.
                    new KuponKaydet().writeToFile(tmpList, getBaseContext(), "euroJackPot");
                    oyunlar.clear();
                    adapter.notifyDataSetChanged();
                }
            });

            alertDialog.show();
        }

        // The superclass is called even after the delete-all item is handled.
        return super.onOptionsItemSelected(item);
    }



    /**
     * Appends rather than replaces, so calling it twice would show each ticket twice.
     */
    public void ReadCsv() {
        ReadCSV myCSV=new ReadCSV();
        //Check tIcket ekranına yolladık kayıtlı kuponları
        oyunlar.addAll(myCSV.readFromFile(getBaseContext(), "euroJackPot"));
    }
    /**
     * An empty category means no line won; otherwise the text gathered from every winning line,
     * the summed amount formatted by intnoktalarikoy and the draw date are shown.
     */
    public void winScreen(EuroResultPrice gelen) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        TextView myMsg = new TextView(this);

        if(!gelen.getCategory().equals("")) {
            myMsg.setText("CONGRATULATIONS! "+getEmojiByUnicode(0x1F44D)+getEmojiByUnicode(0x1F60E));
        } else {
            myMsg.setText("UNFORTUNATELY NO PRIZE "+getEmojiByUnicode(0x2639));
        }

        myMsg.setBackgroundColor(Color.DKGRAY);
        myMsg.setPadding(10, 10, 10, 10);
        myMsg.setGravity(Gravity.CENTER);
        myMsg.setTextColor(Color.WHITE);
        myMsg.setTextSize(20);
        builder.setCustomTitle(myMsg);

        if(!gelen.getCategory().equals("")) {
            builder.setMessage(gelen.getCategory() + "\n" + "\n" + "Total Price: " + intnoktalarikoy(gelen.getWinAmaount().toString()) + " €"+ "\n"+ "\n"+"DRAWN NUMBERS DATE " + globalDate);
        } else {
            builder.setMessage("DRAWN NUMBERS DATE " + globalDate);
        }

        builder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.show();
    }

    /**
     * Scores one ticket line against the draw and, for a winning combination, records its prize
     * text and amount on gelen. It reads paralarBilenler, toplarpart, ekrandakisayilar, artiGercek
     * and artiGercek2, so onPostExecute must set all of them before each call.
     */
    public void SansTopuParaHesapla(EuroResultPrice gelen,String linenumber) {
        //Sansa Göre Para Getiri Listesi Oluşturma
        List<String> paralar=new ArrayList<>();
        // Keeps the second field of each table row with the euro sign removed, so paralar holds
        // prizes in table order, top tier first; entries without a ";" are skipped.
        for(int i=0;i<paralarBilenler.length;i++){
            String[] temp=paralarBilenler[i].split(";");
            if(temp.length>1) {
                paralar.add(temp[1].replace("€",""));
            }
        }
        List<String> gercektoplar=new ArrayList<>();
        List<String> gercekartilar=new ArrayList<>();
        // Expects at least seven drawn balls: indexes 0 to 4 are main numbers and 5 and 6 are the
        // extra numbers.
        for(int i=0;i<7;i++){
            if(i<5) {
                gercektoplar.add(toplarpart[i]);
            } else {
                gercekartilar.add(toplarpart[i]);
            }
        }

        int tamsayac=0,yardimciSayac=0;
        String sozluk="";
        // Matching compares strings, so a ticket number and a drawn number only count as equal
        // when written the same way.
        for(int i=0;i<gercektoplar.size();i++){
            if(ekrandakisayilar.contains(gercektoplar.get(i))){
                tamsayac++;
                sozluk+=gercektoplar.get(i)+" ";
                int indexx=ekrandakisayilar.indexOf(gercektoplar.get(i));
            }
        }


        // Each drawn extra number counts once if it equals either ticket extra, so yardimciSayac
        // ranges from 0 to 2; any "+ " prefix is removed before comparing.
        if(gercekartilar.get(0).equals(artiGercek.replace("+ ","")) || gercekartilar.get(0).equals(artiGercek2.replace("+ ",""))){
            sozluk+="+"+gercekartilar.get(0)+" ";
            yardimciSayac++;
        }
        if(gercekartilar.get(1).equals(artiGercek.replace("+ ","")) || gercekartilar.get(1).equals(artiGercek2.replace("+ ",""))){
            sozluk+="+"+gercekartilar.get(1)+" ";
            yardimciSayac++;
        }

        // Main and extra hit counts pick the prize row: the tiers 5+2, 5+1, 5+0, 4+2, 4+1, 3+2,
        // 4+0, 2+2, 3+1, 3+0, 1+2, 2+1 and 2+0 use paralar entries 0 to 12 in that order. Any
        // other combination, such as 1+1 or 0+2, adds nothing.
        if(paralar.size()>10){
            if(tamsayac==5 && yardimciSayac==2){ //5+2
                    gelen.addCategory("\nPRIZE CATEGORY 1 : 5+2 \nPrice : " + paralar.get(0) + " €");
                    gelen.addCategory("\nLine " + linenumber + " Numbers Matched :" + sozluk + "\n");
                    String[] part = paralar.get(0).split(" ");
                    // The amount is the text before the first space with commas removed, so
                    // "1,234.50" becomes a BigDecimal of 1234.50.
                    gelen.addWinAmaount(new BigDecimal(part[0].replaceAll(",", "")));
            }
            else if(tamsayac==5 && yardimciSayac==1){ //5+1
                    gelen.addCategory("\nPRIZE CATEGORY 2 : 5+1 \nPrice : " + paralar.get(1) + " €");
                    gelen.addCategory("\nLine " + linenumber + " Numbers Matched :" + sozluk + "\n");
                    String[] part = paralar.get(1).split(" ");
                    gelen.addWinAmaount(new BigDecimal(part[0].replaceAll(",", "")));
            }
            else if(tamsayac==5 && yardimciSayac==0){ //5+0
                    gelen.addCategory("\nPRIZE CATEGORY 3 : 5+0 \nPrice : " + paralar.get(2) + " €");
                    gelen.addCategory("\nLine " + linenumber + " Numbers Matched :" + sozluk + "\n");
                    String[] part = paralar.get(2).split(" ");
                    gelen.addWinAmaount(new BigDecimal(part[0].replaceAll(",", "")));
            }
            else if(tamsayac==4 && yardimciSayac==2){ //4+2
                    gelen.addCategory("\nPRIZE CATEGORY 4 : 4+2 \nPrice : " + paralar.get(3) + " €");
                    gelen.addCategory("\nLine " + linenumber + " Numbers Matched :" + sozluk + "\n");
                    String[] part = paralar.get(3).split(" ");
                    gelen.addWinAmaount(new BigDecimal(part[0].replaceAll(",", "")));
            }
            else if(tamsayac==4 && yardimciSayac==1){ //4+1
                    gelen.addCategory("\nPRIZE CATEGORY 5 : 4+1 \nPrice : " + paralar.get(4) + " €");
                    gelen.addCategory("\nLine " + linenumber + " Numbers Matched :" + sozluk + "\n");
                    String[] part = paralar.get(4).split(" ");
                    gelen.addWinAmaount(new BigDecimal(part[0].replaceAll(",", "")));
            }
            else if(tamsayac==3 && yardimciSayac==2){ //3+2
                    gelen.addCategory("\nPRIZE CATEGORY 6 : 3+2 \nPrice : " + paralar.get(5) + " €");
                    gelen.addCategory("\nLine " + linenumber + " Numbers Matched :" + sozluk + "\n");
                    String[] part = paralar.get(5).split(" ");
                    gelen.addWinAmaount(new BigDecimal(part[0].replaceAll(",", "")));
            }
            else if(tamsayac==4 && yardimciSayac==0){ //4+0
                    gelen.addCategory("\nPRIZE CATEGORY 7 : 4+0 \nPrice : " + paralar.get(6) + " €");
                    gelen.addCategory("\nLine " + linenumber + " Numbers Matched :" + sozluk + "\n");
                    String[] part = paralar.get(6).split(" ");
                    gelen.addWinAmaount(new BigDecimal(part[0].replaceAll(",", "")));
            }
            else if(tamsayac==2 && yardimciSayac==2){ //2+2
                    gelen.addCategory("\nPRIZE CATEGORY 8 : 2+2 \nPrice : " + paralar.get(7) + " €");
                    gelen.addCategory("\nLine " + linenumber + " Numbers Matched :" + sozluk + "\n");
                    String[] part = paralar.get(7).split(" ");
                    gelen.addWinAmaount(new BigDecimal(part[0].replaceAll(",", "")));
            }
            else if(tamsayac==3 && yardimciSayac==1){ //3+1
                    gelen.addCategory("\nPRIZE CATEGORY 9 : 3+1 \nPrice : " + paralar.get(8) + " €");
                    gelen.addCategory("\nLine " + linenumber + " Numbers Matched :" + sozluk + "\n");
                    String[] part = paralar.get(8).split(" ");
                    gelen.addWinAmaount(new BigDecimal(part[0].replaceAll(",", "")));
            }
            else if(tamsayac==3 && yardimciSayac==0){ //3+0
                    gelen.addCategory("\nPRIZE CATEGORY 10 : 3+0 \nPrice : " + paralar.get(9) + " €");
                    gelen.addCategory("\nLine " + linenumber + " Numbers Matched :" + sozluk + "\n");
                    String[] part = paralar.get(9).split(" ");
                    gelen.addWinAmaount(new BigDecimal(part[0].replaceAll(",", "")));
            }
            else if(tamsayac==1 && yardimciSayac==2){ //1+2
                    gelen.addCategory("\nPRIZE CATEGORY 11 : 1+2 \nPrice : " + paralar.get(10) + " €");
                    gelen.addCategory("\nLine " + linenumber + " Numbers Matched :" + sozluk + "\n");
                    String[] part = paralar.get(10).split(" ");
                    gelen.addWinAmaount(new BigDecimal(part[0].replaceAll(",", "")));
            }
            else if(tamsayac==2 && yardimciSayac==1){ //2+1

                    gelen.addCategory("\nPRIZE CATEGORY 12 : 2+1 \nPrice : " + paralar.get(11) + " €");
                    gelen.addCategory("\nLine " + linenumber + " Numbers Matched :" + sozluk + "\n");
                    String[] part = paralar.get(11).split(" ");
                    gelen.addWinAmaount(new BigDecimal(part[0].replaceAll(",", "")));
            }
            else if(tamsayac==2 && yardimciSayac==0){ //2+0
                    gelen.addCategory("\nPRIZE CATEGORY 13 : 2+0 \nPrice : " + paralar.get(12) + " €");
                    gelen.addCategory("\nLine " + linenumber + " Numbers Matched :" + sozluk + "\n");
                    String[] part = paralar.get(12).split(" ");
                    gelen.addWinAmaount(new BigDecimal(part[0].replaceAll(",", "")));
            }

        }

    }

    /**
     * Fetches the results for one draw date in the background and scores the ticket in tmp on the
     * UI thread. It has to be created on the UI thread, because its constructor builds and shows
     * the progress dialog.
     */
    protected class getEuroMillionsResult extends AsyncTask<String, Void, String> {

        String date;

        public getEuroMillionsResult(String url) {
            date =url;
            globalDate=url;

            dialog = new ProgressDialog(KayitliKuponlariGoster.this);
            // The back key cancels the task and closes the activity. Every key event is consumed,
            // and with setCancelable(false) the dialog cannot be dismissed any other way.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        cancel(true);
                        finish();
                        dialog.dismiss();
                    }
                    return true;
                }
            });
            dialog.setMessage("Check Ticket...");

            if (!dialog.isShowing()) {
                dialog.show();
            }
            dialog.setCancelable(false);
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected String doInBackground(final String... params) {

            Document doc = null;
            try {
                // The date is appended to the results path; if the request fails, doc stays null
                // and the method returns "false".
                doc = Jsoup.connect("https://www.euro-millions.com/results/"+date).get();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if(doc!=null) {
                if(doc.select("table").size()>0){
                    Element table = doc.select("table").get(0);
                    Elements rows = table.select("tr");

                    String results = "";

                    // Each data row adds "column2;column1-", which onPostExecute splits on "-" and
                    // SansTopuParaHesapla splits on ";", so the prize text must contain neither
                    // character.
                    for (int i = 1; i < rows.size(); i++) { //first row is the col names so skip it.
                        Elements cols = rows.get(i).select("td");

                        results+=cols.get(2).text()+";"+cols.get(1).text()+"-";
                    }

                    Element ul = doc.getElementById("ballsAscending");
                    topRes=ul.text();

                    return results;
                }
            }
            // "false" is the failure marker that onPostExecute checks; in that case only the
            // dialog is dismissed.
            return "false";
        }

        @Override
        protected void onPostExecute(final String sonuc) {
            super.onPostExecute(sonuc);

            if (!sonuc.equals("false")) {
                EuroResultPrice myPrice=new EuroResultPrice();
                paralarBilenler = sonuc.split("-");
                toplarpart = topRes.split(" ");

                // A ticket holds lines joined by "-". Within a line, fields are split by ":" and
                // each field is a value followed by "^"; a "+" field marks that the next two
                // fields are the extra numbers.
                String[] oyunbloklari=tmp.getNumaralar().split("-");
                int blokid=0;
                for (String oyunblogu : oyunbloklari){
                    String[] cols=oyunblogu.split(":");

                    // blokid counts from 1 and is the line number shown in the prize text.
                    blokid++;
                    for(int i=0;i<cols.length;i++){
                        String[] numbers=cols[i].split("\\^");

                        if(!numbers[0].equals("+")) {

                            ekrandakisayilar.add(numbers[0]);
                        } else {

                            // The index moves past the "+" field to read the two extra-number
                            // fields, and the loop then stops for this line.
                            String[] artiler=cols[++i].split("\\^");
                            artiGercek=artiler[0];
                            String[] artiler2=cols[++i].split("\\^");
                            artiGercek2=artiler2[0];
                            break;
                        }

                    }

                    SansTopuParaHesapla(myPrice,String.valueOf(blokid));
                    // Cleared after each line so numbers from one line are never matched against
                    // the next.
                    ekrandakisayilar.clear();
                }
                winScreen(myPrice);

            }

            dialog.dismiss();
        }
    }

    public String getEmojiByUnicode(int unicode){
        return new String(Character.toChars(unicode));
    }

    /**
     * Formats a plain decimal string in the euro style and expects exactly two fraction digits
     * after a one-character separator. Example: "1234567.89" is reversed to "98.7654321", and "98"
     * is kept while "98." is dropped. Dots at 3 and 7 give "765.432.1", the cents go back in front
     * as "98765.432.1", the comma gives "98,765.432.1", and reversing yields "1.234.567,89".
     */
    public static String intnoktalarikoy(String gelen) {
        StringBuilder stringBuilder = new StringBuilder(gelen);
        StringBuilder myString = stringBuilder.reverse();
        String tmp = myString.substring(0, 2);
        myString.delete(0, 3);
        // The step is 4, not 3, because each inserted dot lengthens the string by one.
        for (int i = 3; i < myString.length(); i = i + 4) {
            {
                myString.insert(i, ".");
            }
        }
        for (int i = 0; i < tmp.length(); i++) {
            {
                myString.insert(i, tmp.toCharArray()[i]);
            }
        }
        myString.insert(2, ",");
        return myString.reverse().toString();
    }

    /**
     * Lists draw dates newest first as dd-MM-yyyy, starting from a fixed calendar date and
     * stopping at today. The steps alternate between 4 and 3 days, so every week has two dates.
     */
    private List<String> son100() {

        List<String> gelendates=new ArrayList<>();

        Calendar c1 = new GregorianCalendar(2020,0,3);
        GregorianCalendar gc = new GregorianCalendar();


        int[] plusgun={4,3};
        int counter=0;
        while(gc.after(c1)) {
            int gun,ay,yil;
            String gorunum = "";

            yil = c1.get(Calendar.YEAR);
            ay = c1.get(Calendar.MONTH);
            gun = c1.get(Calendar.DAY_OF_MONTH);

            gorunum += "" + yil;
            gorunum += String.valueOf(ay+1).length() == 1 ? "0" + (ay+1) : (ay+1);
            gorunum += String.valueOf(gun).length() == 1 ? "0" + gun : gun;

            // Turns the yyyyMMdd text into dd-MM-yyyy; for year Y, month index 4 and day 7,
            // "Y0507" becomes "07-05-Y".
            gorunum = gorunum.substring(6, 8) + "-" + gorunum.substring(4, 6) + "-" + gorunum.substring(0, 4);

            c1.add(Calendar.DAY_OF_MONTH,plusgun[counter%2]);
            counter++;
            gelendates.add(gorunum);
        }

        Collections.reverse(gelendates);
        // The newest date becomes the default, matching item 0 that tarihSec preselects, so
        // pressing OK without choosing checks the latest draw. subList needs at least 100
        // generated dates.
        globalDate=gelendates.get(0);

        return gelendates.subList(0,100);

    }




    /**
     * Asks for a draw date and then starts the check for the ticket already stored in tmp;
     * choosing a row only updates globalDate, and the task starts only on OK.
     */
    public void tarihSec() {

        AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
        builder2.setTitle("Choose date");
        final String[] animals = son100().toArray(new String[0]);

        builder2.setSingleChoiceItems(animals, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                globalDate = animals[which];
            }
        });
        builder2.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                new getEuroMillionsResult(globalDate).execute();
            }
        });
        builder2.setNegativeButton("Cancel", null);
        AlertDialog dialog2 = builder2.create();
        dialog2.show();
    }
}
