/*
 * Android screen that builds number tickets: the user picks the start and end of the main number
 * range, an optional no-repeat checkbox and a column count of up to five. Pressing generate draws,
 * for each column, five sorted main numbers from that range and two extra numbers from 1 to 12,
 * shows them in rows of a layout and writes them into a text buffer. The save button appends that
 * buffer to a stored ticket list. The start spinner rebuilds the end spinner's choices, and in
 * no-repeat mode the start spinner, the end spinner and the checkbox each rebuild the column-count
 * choices. Generation reads the fields these callbacks set (items, bittisayi,
 * songercekkolonsayisi, essizsayilar), so they must have fired first.
 */
package com.fennolia.tech.euromillions;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Random;

public class standartnumarator extends AppCompatActivity {




    AdView mAdview;

    Spinner spineer,tirekspineer;
    List<String> categories,categoriesmin,categoriesmax;
    /**
     * Selected range start as text; it defaults to "1" so the column arithmetic can parse it
     * before the start spinner fires.
     */
    String items="1";
    int baslangicspineri,bitisspineri,checkoz,kolonspiner;
    Integer kolonsayisi;
    int sinir=0;
    int bitissayisi;
    String bittisayi;
    /**
     * Numbers per column; onCreate resets it to 5, and both the end-spinner choices and the column
     * caps depend on it.
     */
    int kolondakisayiadedi=6;
    /**
     * No-repeat mode, set only by the checkbox; when true, main and extra numbers are not reused
     * across columns.
     */
    boolean essizsayilar=false;
    /**
     * Column count from the column spinner; it stays 0 until that spinner reports a selection, and
     * then generate fills no rows.
     */
    int songercekkolonsayisi;
    CheckBox cb;
    Button sonuc;
    /**
     * Master pool 1..50; sansolustur copies it and never changes it.
     */
    List<Integer> numaralar;
    int buttonns,kaydetbutton;
    Button kaydetbutonu;
    /**
     * Serialized ticket from the last generate; it is emptied on each generate and after each
     * save.
     */
    StringBuilder KayitNumaralari;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_standartnumarator);


        //Admob mobil reklamlar başlangıç
        MobileAds.initialize(this,"ca-app-pub-0000000000000000~0000000000");
        mAdview=findViewById(R.id.admobmain);
        AdRequest adRequest=new AdRequest.Builder().build();
        mAdview.loadAd(adRequest);
        // Admob mobil reklamlar bitiş


        baslangicspineri = R.id.sansbaslangıc;
        bitisspineri = R.id.sansbitis;
        checkoz = R.id.sanscheck;
        kolonspiner = R.id.sanskolonsayisi;
        buttonns=R.id.sansbuton;
        kaydetbutton=R.id.sanskuponkaydet;


        KayitNumaralari = new StringBuilder();

        numaralar = new ArrayList<>();        //bahis için oynanacak set
        categoriesmin = new ArrayList<>();
        categoriesmax=new ArrayList<>();

        // Fills the pool with 1..50 and the start choices with 1..46; 46 is the highest start that
        // still leaves five numbers up to 50.
        for (int i = 1; i < 51; i++) {
            numaralar.add(i);
            if (i < 47) {
                categoriesmin.add(String.valueOf(i));
            }


        }

        kolonsayisi=5;
        // One past the highest number, used as the exclusive bound when listing end choices.
        sinir=50+1;
        kolondakisayiadedi=5;




        // Baslangic için spiner ayarlama
        Spinner spinner = (Spinner) findViewById(baslangicspineri);

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, categoriesmin);

        dataAdapter.setDropDownViewResource(R.layout.spinner_item);

        spinner.setAdapter(dataAdapter);

        spineer = (Spinner) findViewById(bitisspineri);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,

                                       long id) {

                TextView t = (TextView) parent.getChildAt(0);

                t.setGravity(Gravity.CENTER);

                items = parent.getItemAtPosition(position).toString();


                if(!categoriesmax.isEmpty()){

                    categoriesmax.clear();
                }

                // End choices run from start+4 up to 50 and are then reversed, so the largest
                // value is listed first and the range always holds at least five numbers. Example:
                // start 10 gives limit 15, the list 14..50, and after reversal 50 down to 14.
                int limit=Integer.parseInt(items)+kolondakisayiadedi;

                for(int i=limit-1;i<sinir;i++){

                    categoriesmax.add(String.valueOf(i));

                }

                Collections.reverse(categoriesmax);

                ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(standartnumarator.this, R.layout.spinner_item, categoriesmax);
                dataAdapter1.setDropDownViewResource(R.layout.spinner_item);

                // A new adapter makes the end spinner select its first entry, which runs its
                // listener and updates bitissayisi and bittisayi.
                spineer.setAdapter(dataAdapter1);

                //burası tirek spiner için olacak yani





                if(essizsayilar) {
                    int kolonmaks = 0;
                    categories = new ArrayList<String>();
                    // In no-repeat mode a column needs five numbers not used by earlier columns,
                    // so the count is how many disjoint groups of five fit. This uses the end
                    // value last stored in bitissayisi. Example: start 1, end 12 gives 12/5 = 2,
                    // so the choices are 1 and 2.
                    kolonmaks = (bitissayisi - Integer.parseInt(items)+1) / kolondakisayiadedi;

                    // Capped at five because the layout offers five rows.
                    if (kolonmaks > kolonsayisi) {
                        kolonmaks = kolonsayisi;
                    }

                    for (int i = 1; i <= kolonmaks; i++) {
                        categories.add(String.valueOf(i));
                    }

                    Log.i("categories", categories.toString());

                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(standartnumarator.this, R.layout.spinner_item, categories);

                    dataAdapter.setDropDownViewResource(R.layout.spinner_item);
                    tirekspineer.setAdapter(dataAdapter);

                }

            }
            @Override

            public void onNothingSelected(AdapterView<?> arg0) {

            }

        });





        spineer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {

                TextView t = (TextView) parent.getChildAt(0);

                t.setGravity(Gravity.CENTER);
                String items2 = parent.getItemAtPosition(position).toString();




                // The int feeds the column arithmetic; the string copy below is what sansolustur
                // parses as its upper bound.
                bitissayisi = Integer.parseInt(items2);  //  bittisayisi  asıl bitis noktasi




                bittisayi = items2;

                // Rebuilds the column choices so they follow the new end value while no-repeat
                // mode is on.
                if (essizsayilar) {
                    int kolonmaks = 0;
                    categories = new ArrayList<String>();
                    kolonmaks = (bitissayisi - Integer.parseInt(items)+1) / kolondakisayiadedi;




                    if (kolonmaks > kolonsayisi) {
                        kolonmaks = kolonsayisi;
                    }

                    for (int i = 1; i <= kolonmaks; i++) {
                        categories.add(String.valueOf(i));
                    }
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(standartnumarator.this, R.layout.spinner_item, categories);

                    dataAdapter.setDropDownViewResource(R.layout.spinner_item);
                    tirekspineer.setAdapter(dataAdapter);
                }


            }

            @Override

            public void onNothingSelected(AdapterView<?> arg0) {

            }

        });






        //fark baglayım
        cb = (CheckBox) findViewById(checkoz);

        cb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                // is the CheckBox checked?
                if (cb.isChecked()) {
                    // Checking the box turns the mode on and limits the columns to what the range
                    // allows; unchecking it restores the full 1..5 list.
                    essizsayilar = true;
                    int kolonmaks = 0;
                    categories = new ArrayList<String>();
                    kolonmaks = (bitissayisi - Integer.parseInt(items)+1) / kolondakisayiadedi;


                    if (kolonmaks > kolonsayisi) {
                        kolonmaks = kolonsayisi;
                    }

                    for (int i = 1; i <= kolonmaks; i++) {
                        categories.add(String.valueOf(i));
                    }
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(standartnumarator.this, R.layout.spinner_item, categories);

                    dataAdapter.setDropDownViewResource(R.layout.spinner_item);
                    tirekspineer.setAdapter(dataAdapter);


                }

                // the CheckBox is unchecked
                else {
                    essizsayilar = false;
                    categories = new ArrayList<String>();
                    for (int i = 1; i < kolonsayisi + 1; i++) {
                        categories.add(String.valueOf(i));
                    }
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(standartnumarator.this, R.layout.spinner_item, categories);

                    dataAdapter.setDropDownViewResource(R.layout.spinner_item);
                    tirekspineer.setAdapter(dataAdapter);

                }


            }
        });


        // fark bitis

        tirekspineer = (Spinner) findViewById(kolonspiner);
        // The initial column choices are the full 1..5, matching the mode being off at start.
        categories = new ArrayList<String>();

        for (int i = 1; i < kolonsayisi + 1; i++) {
            categories.add(String.valueOf(i));
        }

        ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(this, R.layout.spinner_item, categories);
        dataAdapter2.setDropDownViewResource(R.layout.spinner_item);
        tirekspineer.setAdapter(dataAdapter2);

        tirekspineer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {

                TextView t = (TextView) parent.getChildAt(0);

                t.setGravity(Gravity.CENTER);

                String items3 = parent.getItemAtPosition(position).toString();
                songercekkolonsayisi = Integer.parseInt(items3);

            }

            @Override

            public void onNothingSelected(AdapterView<?> arg0) {

            }

        });


        sonuc = (Button) findViewById(buttonns);
        sonuc.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Empties the buffer so a second generate replaces the ticket instead of extending
                // it.
                KayitNumaralari.setLength(0);

                LinearLayout lLayout = (LinearLayout) findViewById(R.id.sanstopurastgelesayilar);

                // Shows the first chosen rows and hides the rest with INVISIBLE, which keeps their
                // layout space. Both loops assume the container has five row children.
                for (int i = 0; i < songercekkolonsayisi; i++) {

                    LinearLayout row = (LinearLayout) lLayout.getChildAt(i);
                    row.setVisibility(View.VISIBLE);


                }

                for (int i = songercekkolonsayisi; i < 5; i++) {

                    LinearLayout row = (LinearLayout) lLayout.getChildAt(i);
                    row.setVisibility(View.INVISIBLE);

                }

                sansolustur();
            }

        });



        kaydetbutonu=(Button)findViewById(kaydetbutton);
        kaydetbutonu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Saves only when a ticket exists and is unsaved; emptying the buffer afterwards
                // stops the same ticket from being stored twice.
                if(KayitNumaralari.length()>0){

                    // The game name is the key that kuponkaydet uses both to read and to write the
                    // stored list.
                    kuponkaydet("euroJackPot",KayitNumaralari.toString());

                    Toast toast = Toast.makeText(standartnumarator.this, "The ticket has been saved", Toast.LENGTH_SHORT);
                    toast.show();
                    KayitNumaralari.setLength(0);

                }
                else{

                    Toast toast = Toast.makeText(standartnumarator.this, "Please create a ticket.", Toast.LENGTH_LONG);
                    toast.show();

                }

            }
        });
    }

    public  void sansolustur(){

        ArrayList<Object> tamsayilar=new ArrayList<>();
        // Pool 1..12 for the two extra numbers per column. It is built once per call, so in
        // no-repeat mode the extras also never repeat across columns.
        for (int i = 1; i < 10+3; i++) {


            tamsayilar.add(i);

        }

        ArrayList<Integer> yardimci =new ArrayList<>();

        // Draws from a copy so numaralar stays 1..50 for later calls.
        yardimci.addAll(numaralar);
        ArrayList<Integer> yardimci2=new ArrayList<>();



        int hedefsayi=0;
        // hedefsayi serves as the upper index bound into yardimci.
        hedefsayi=Integer.parseInt(bittisayi);  // hedefsayi başlangicta en son sayı

        LinearLayout lLayout = (LinearLayout) findViewById(R.id.sanstopurastgelesayilar);
        int randint=0;

        if (essizsayilar) {

            // eşsiz modda hedefsayi kolonlar boyunca azalmaya devam eder
            for(int i=0;i<this.songercekkolonsayisi;i++){

                LinearLayout subLayout =  (LinearLayout)lLayout.getChildAt(i);
                for(int j=0;j<5;j++){
                    hedefsayi--;

                    if (hedefsayi >= 0) {


                        // Each pick removes one element, and the bound drops by one in step, so
                        // indices start-1..hedefsayi always cover exactly the unused values in the
                        // range. Values below start sit at lower indices and are never removed.
                        // Example: start 1, end 50. The first pick uses indices 0..49, i.e. values
                        // 1..50. After removing one value the list has 49 elements, and the second
                        // pick uses indices 0..48, i.e. the remaining 49 values.
                        randint = getRandomNumberInRange((Integer.parseInt(items) - 1), hedefsayi);


                    }



                    if(yardimci.size() > 1) {

                        //dönen sayı yardimciya ait bir deger
                        insert(yardimci.get(randint), yardimci2);

                        // The drawn value leaves the pool, so later picks cannot repeat it.
                        yardimci.remove(randint);

                    }

                }



                // Children 1 to 5 of the row show the five sorted numbers, and each is written to
                // the buffer followed by "^0:".
                for (int k = 1 ;k <6;k++){



                    TextView textView = (TextView) subLayout.getChildAt(k);

                    textView.setTextSize(25);
                    String s= Integer.toString(yardimci2.get(k-1));

                    KayitNumaralari.append(s);
                    KayitNumaralari.append("^0");
                    KayitNumaralari.append(":");
                    textView.setText(s);



                }

                // "+:" separates the five main numbers from the two extras in the buffer.
                KayitNumaralari.append("+");
                KayitNumaralari.append(':');

                // Draws the first extra and then removes it, so the second extra differs from it.
                randint = getRandomNumberInRange(0, tamsayilar.size()-1);
                TextView textView = (TextView) subLayout.getChildAt(7);

                textView.setTextSize(25);
                String s= Integer.toString((int)tamsayilar.get(randint));

                KayitNumaralari.append(s);
                KayitNumaralari.append("^0");
                KayitNumaralari.append(":");
                textView.setText(s);

                tamsayilar.remove(randint);

                randint = getRandomNumberInRange(0, tamsayilar.size()-1);
                TextView textView1 = (TextView) subLayout.getChildAt(8);

                textView1.setTextSize(25);
                String s1= Integer.toString((int)tamsayilar.get(randint));

                KayitNumaralari.append(s1);
                KayitNumaralari.append("^0");
                KayitNumaralari.append(":");

                textView1.setText(s1);

                tamsayilar.remove(randint);


                // Swaps the trailing ':' for '-' to close the column. Example:
                // "3^0:7^0:12^0:30^0:44^0:+:5^0:9^0-".
                KayitNumaralari.deleteCharAt(KayitNumaralari.length()-1);
                KayitNumaralari.append('-');

                // Only the sorted buffer is cleared; yardimci, hedefsayi and tamsayilar carry
                // over, so the next column draws from what is left.
                yardimci2.clear();

            }


        } else {
            for(int i=0;i<this.songercekkolonsayisi;i++){

                LinearLayout subLayout =  (LinearLayout) lLayout.getChildAt(i);

                for (int k = 0;k<5;k++) {
                    hedefsayi--;

                    if (hedefsayi >= 0) {


                        randint = getRandomNumberInRange((Integer.parseInt(items) - 1), hedefsayi);


                    }



                    if(yardimci.size() > 1) {

                        //dönen sayı yardimciya ait bir deger
                        insert(yardimci.get(randint), yardimci2);

                        yardimci.remove(randint);

                    }


                }



                // Resets the upper bound so every column in this mode draws from the whole range.
                hedefsayi=Integer.parseInt(bittisayi);  // hedefsayi başlangicta en son sayı



                for (int k=1;k<6;k++) {


                    TextView textView = (TextView) subLayout.getChildAt(k);

                    textView.setTextSize(25);
                    String s= Integer.toString(yardimci2.get(k-1));

                    KayitNumaralari.append(s);
                    KayitNumaralari.append("^0");
                    KayitNumaralari.append(":");

                    textView.setText(s);



                }

                KayitNumaralari.append("+");
                KayitNumaralari.append(':');
                randint = getRandomNumberInRange(0, tamsayilar.size()-1);
                TextView textView = (TextView) subLayout.getChildAt(7);

                textView.setTextSize(25);
                String s= Integer.toString((int)tamsayilar.get(randint));

                KayitNumaralari.append(s);
                KayitNumaralari.append("^0");
                KayitNumaralari.append(":");
                textView.setText(s);

                tamsayilar.remove(randint);

                randint = getRandomNumberInRange(0, tamsayilar.size()-1);
                TextView textView1 = (TextView) subLayout.getChildAt(8);

                textView1.setTextSize(25);
                String s1= Integer.toString((int)tamsayilar.get(randint));

                KayitNumaralari.append(s1);
                KayitNumaralari.append("^0");
                KayitNumaralari.append(":");

                textView1.setText(s1);



                // Refills the pools so the next column draws from the full ranges again.
                yardimci.clear();
                yardimci.addAll(numaralar);
                tamsayilar.add(Integer.parseInt(s));

                KayitNumaralari.deleteCharAt(KayitNumaralari.length()-1);
                KayitNumaralari.append('-');
                yardimci2.clear();

            }

        }

    }

    /**
     * Both bounds are inclusive and max must be at least min, or nextInt throws
     * IllegalArgumentException. Example: (9, 12) gives nextInt(4) + 9, one of 9 to 12.
     */
    private static int getRandomNumberInRange(int min, int max) {

        return new Random().nextInt((max+1 - min)) + min;

    }

    /**
     * Keeps the list sorted ascending and ignores a value already present. Example: [3, 9] with 7
     * becomes [3, 7, 9]; inserting 9 again leaves it unchanged.
     */
    public  void insert(int deger, List<Integer> list){

        int index=0;

        while (index < list.size() && list.get(index) < deger) {

            index++;

        }

        // list.get returns an Integer, which is unboxed here, so == compares numeric values.
        if(index<list.size() && list.get(index)==deger){
            return;

        }
        list.add(index,deger);

    }

    public void kuponkaydet(String oyunadi,String numaralar){

        List<OyunTurleri> SuankiKayitlar =new ArrayList<>();
        GregorianCalendar gc = new GregorianCalendar();
        String tarih = gc.get(Calendar.YEAR)+"";

        // Calendar.MONTH counts from zero, hence the +1; month and day are padded to two digits so
        // the string is exactly yyyyMMdd.
        tarih += "" + (String.valueOf((gc.get(Calendar.MONTH)+1)).length() == 1 ?  "0" + (gc.get(Calendar.MONTH)+1) : (gc.get(Calendar.MONTH)+1));
        tarih += "" + (String.valueOf(gc.get(Calendar.DATE)).length() == 1 ?  "0" + gc.get(Calendar.DATE) : gc.get(Calendar.DATE));


        // The fixed positions turn yyyyMMdd into dd.MM.yyyy.
        tarih= tarih.substring(6, 8)+ "."+ tarih.substring(4, 6)+ "." + tarih.substring(0, 4);

        KuponKaydet kuponKaydet=new KuponKaydet();
        ReadCSV okuma=new ReadCSV();

        // Read-modify-write: the stored list for this game is loaded, the new ticket is appended,
        // and the whole list is written back.
        SuankiKayitlar=okuma.readFromFile(getBaseContext(),oyunadi);

        System.out.println(SuankiKayitlar);
        OyunTurleri htmlverileri=new OyunTurleri();

        htmlverileri.setName(oyunadi);
        htmlverileri.setDate(tarih);
        // A new ticket starts with winnings 0.0 and its read flag set to "0".
        htmlverileri.setKazanc(0.0);
        htmlverileri.setNumaralar(numaralar);
        htmlverileri.setOkundu("0");

        SuankiKayitlar.add(htmlverileri);

        kuponKaydet.writeToFile(SuankiKayitlar,getBaseContext(),oyunadi);

    }
}
