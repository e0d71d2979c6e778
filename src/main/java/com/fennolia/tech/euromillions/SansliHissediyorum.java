/*
 * Lets the user build lottery lines of five main numbers and two plus numbers, edit each line in a
 * full-screen number grid, and save all lines as one ticket string. Tapping a line opens
 * linearLayoutClick, which replays the line's numbers as clicks on the grid. The handlers from
 * SetClickable keep the shared selection state (ekrandakisayilar, the two plus fields and the
 * counters), and the confirm and back handlers write that state back into the line. The statistics
 * buttons run resultGet, which returns cached or freshly fetched JSON; istatistikEkranlariCreate
 * turns it into a tickable list whose rows click grid cells, with refCount keeping shared numbers
 * selected. kuponkaydet appends the finished ticket to a stored list.
 */
package com.fennolia.tech.euromillions;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All selection state lives in fields shared by the nested listeners and by resultGet. Only
 * doInBackground runs off the main thread, and there it writes base and, through BaseUrlKaydet,
 * firebaseRemoteConfig.
 */
public class SansliHissediyorum extends AppCompatActivity {

    AdView mAdview;
    /**
     * Holds the ticket lines. Its last child is not a line: new lines are inserted before it, and
     * the save loop stops one short of the end.
     */
    LinearLayout eklenecekLinearler;
    /**
     * The ten rows of the dialog's number grid, looked up again each time a line is edited. By the
     * mapping used throughout, rows 0 to 5 hold main numbers nine per row (1–9, 10–18, up to
     * 46–54), and rows 7 and 8 hold plus numbers 1–6 and 7–12.
     */
    LinearLayout[] sayilarLinelari;
    LinearLayout secilenKolon;
    Toast toast;
    FirebaseRemoteConfig firebaseRemoteConfig;
    /**
     * Rows of the statistics list, each in the form "n:flag,n:flag;count". A flag of 1 marks a
     * number that is already picked or belongs to a ticked row. The list is cleared by each
     * statistics button before the fetch.
     */
    List<String> sayilarimiz = new ArrayList<>();
    /**
     * Main numbers picked in the open dialog, kept in ascending order by insert. Plus numbers are
     * appended to the end only when the dialog is closed.
     */
    List<String> ekrandakisayilar;
    /**
     * secilenSayiSayisi counts the picked main numbers (limit 5) and artisayisi counts the picked
     * plus numbers (limit 2).
     */
    Integer secilenSayiSayisi=0,positi=0,artisayisi=0,ekrandakacsayivar=0;
    Button teklicokcikan,tekli,rasgelesec,ikili,ikilicokcikan,uclu,uclucokcikanlar,tamam,helehele,kaydet;
    SansliHissediyorumAdapter adapter;
    ListView listView;
    /**
     * artiGercek and artiGercek2 hold the texts of the first and second picked plus cells. base is
     * the API root URL, read from its cache file by resultGet.
     */
    String artiGercek,artiGercek2,base="";
    /**
     * Counts, at index number minus one, how many ticked statistics rows use that number.
     * Unticking one row therefore leaves a number selected while another ticked row still needs
     * it. It is replaced by a fresh array whenever a dialog opens or closes, or when the selection
     * empties.
     */
    int[] refCount=new int[90];
    Boolean rasgeleState =true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sansli_hissediyorum);
        MobileAds.initialize(this,"ca-app-pub-0000000000000000~0000000000");
        mAdview =(AdView) findViewById(R.id.admobmain);
        AdRequest adRequest=new AdRequest.Builder().build();
        mAdview.loadAd(adRequest);
        // Held so later handlers can cancel it before showing a new toast.
        toast=new Toast(SansliHissediyorum.this);
        sayilarLinelari=new LinearLayout[10];
        kaydet=(Button)findViewById(R.id.onnumarakuponkaydet);
        ekrandakisayilar=new ArrayList<>();
        secilenSayiSayisi=ekrandakacsayivar=0;
        ekrandakisayilar.clear();
        refCount =new int[50];
        artiGercek =null;
        artiGercek2 =null;
        rasgeleState =true;
        eklenecekLinearler=(LinearLayout)findViewById(R.id.onnumararastgelesayilar);
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        // Adds an empty line: a label cell followed by seven "00" cells. The save handler and the
        // dialog read these cells by child index 1 to 7.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final LinearLayout.LayoutParams lparams=new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                );
                LinearLayout lnr=new LinearLayout(SansliHissediyorum.this);
                lparams.setMargins(5,5,5,5);
                lnr.setGravity(Gravity.CENTER);
                lnr.setLayoutParams(lparams);
                lnr.setOrientation(LinearLayout.HORIZONTAL);
                lnr.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        linearLayoutClick(view);
                    }
                });

                // Eight cells: the label at index 0 plus seven number slots, matching children 1–7
                // that the save loop reads.
                for(int i=0;i<8;i++){
                    LinearLayout.LayoutParams tparams=new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );
                    tparams.setMargins(15,0,5,0);
                    TextView tv = new TextView(SansliHissediyorum.this);
                    tv.setHeight(100);
                    tv.setGravity(Gravity.CENTER);
                    // Child 0 is the label "L.". Children 1–7 start as "00", the text that the
                    // dialog's replay skips as empty.
                    tv.setText(i==0?"L.":"00");
                    tv.setTextColor(i==0?Color.WHITE: Color.RED);
                    if(positi==3)
                        tv.setTextSize(35f);
                    tv.setTextColor(Color.BLACK);
                    tv.setLayoutParams(tparams);
                    lnr.addView(tv);
                }
                lnr.setBackgroundResource(R.drawable.anaekranbuttonlari);
                // Inserting at childCount-1 keeps the container's last child at the bottom; with
                // one child or none, the line goes to index 0.
                if(eklenecekLinearler.getChildCount()>1)
                    eklenecekLinearler.addView(lnr,eklenecekLinearler.getChildCount()-1);
                else
                    eklenecekLinearler.addView(lnr,0);

                Snackbar.make(view, "New line created. Click and edit. 😎", Snackbar.LENGTH_SHORT)
                        .setAction("Action", null).show();
            }
        });
        // Serialises every line into one string. Each line becomes one block ending in '-', and
        // each number is written as value^0 followed by ':'.
        kaydet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StringBuilder stringBuilder=new StringBuilder();
                // Stops before the last child, which is not a line.
                for(int i=0;i<eklenecekLinearler.getChildCount()-1;i++){
                    LinearLayout lnr=(LinearLayout) eklenecekLinearler.getChildAt(i);
                    for(int j=1;j<8;j++){
                        String number=((TextView)lnr.getChildAt(j)).getText().toString();
                        // A plus cell writes a "+:" marker and then its value. If the next cell is
                        // also a plus cell, that value is written too and the line's scan ends.
                        // For example, cells "+ 3" and "+ 9" give "+:3^0:9^0:".
                        if(number.contains("+")){
                            stringBuilder.append("+");
                            stringBuilder.append(':');
                            stringBuilder.append(number.trim().replace("+ ",""));
                            stringBuilder.append("^0");
                            stringBuilder.append(":");

                            String secondnumber=((TextView)lnr.getChildAt(j+1)).getText().toString();
                            if(secondnumber.contains("+")){
                                stringBuilder.append(secondnumber.trim().replace("+ ",""));
                                stringBuilder.append("^0");
                                stringBuilder.append(":");

                                break;
                            }
                        }
                        else {
                            // Strips one leading zero, so "05" becomes "5" and an unfilled "00" is
                            // saved as "0".
                            if(number.charAt(0)=='0')
                                number=number.replaceFirst("0","");
                            stringBuilder.append(number);
                            stringBuilder.append("^");
                            stringBuilder.append("0");
                            stringBuilder.append(":");
                        }
                    }
                    stringBuilder.append('-');
                }
                // Each line appends at least '-', so the builder is empty only when the container
                // holds no lines.
                if(stringBuilder.length()>0){
                    // The ticket is stored under the key "euroJackPot" before the lines are
                    // cleared.
                    kuponkaydet("euroJackPot",stringBuilder.toString());
                    AlertDialog.Builder alertDialogBuilder=new AlertDialog.Builder(SansliHissediyorum.this);
                    alertDialogBuilder.setTitle("Info");
                    alertDialogBuilder.setMessage("The ticket has been saved 😎");
                    alertDialogBuilder.setNegativeButton("Ok",null);
                    alertDialogBuilder.show();
                    int sayi=eklenecekLinearler.getChildCount();
                    // Removes index 0 count-1 times, which deletes every line and leaves only the
                    // trailing child.
                    if(sayi>1)for(int i=0;i<sayi-1;i++)eklenecekLinearler.removeViewAt(0);
                }else {
                    Toast.makeText(SansliHissediyorum.this,"Please create a ticket.",Toast.LENGTH_LONG).show();
                }
            }
        });
    }
    /**
     * Opens the number grid for the tapped line. Handlers are attached first; then the shared
     * state is reset and the line's current numbers are replayed as cell clicks, so the grid opens
     * showing the line as it is. The confirm and back handlers write the selection back into
     * secilenKolon.
     */
    public void linearLayoutClick(View view){
        final Dialog dialog=new Dialog(SansliHissediyorum.this);
        dialog.setContentView(R.layout.sayilarisec_dialog);
        dialog.setCancelable(true);

        artiGercek=null;
        artiGercek2 =null;
        // Only a LinearLayout replaces secilenKolon; for any other view, the previously edited
        // line stays the target.
        if(view instanceof LinearLayout)
            secilenKolon=(LinearLayout)view;
        teklicokcikan=(Button) dialog.findViewById(R.id.teklicokcikans);
        ikilicokcikan=(Button) dialog.findViewById(R.id.ikillercokciakn);
        uclucokcikanlar=(Button) dialog.findViewById(R.id.uclulercokciakn);
        helehele=(Button) dialog.findViewById(R.id.rastgelee);
        // tekli, ikili and uclu alias the three statistics buttons so that SetClickable can enable
        // or disable them.
        tekli=teklicokcikan;
        ikili=ikilicokcikan;
        uclu=uclucokcikanlar;
        sayilarLinelari[0]=dialog.findViewById(R.id.ilkline);
        sayilarLinelari[1]=dialog.findViewById(R.id.ikililine);
        sayilarLinelari[2]=dialog.findViewById(R.id.ucluliline);
        sayilarLinelari[3]=dialog.findViewById(R.id.dortluliline);
        sayilarLinelari[4]=dialog.findViewById(R.id.beslililine);
        sayilarLinelari[5]=dialog.findViewById(R.id.altilililine);
        sayilarLinelari[6]=dialog.findViewById(R.id.yedilililine);
        sayilarLinelari[7]=dialog.findViewById(R.id.sekizlililine);
        sayilarLinelari[8]=dialog.findViewById(R.id.dokuzliline);
        sayilarLinelari[9]=dialog.findViewById(R.id.onluline);
        // Back writes the selection into the line much like the confirm button does, appending
        // plus numbers after the main ones, but it neither drops values above 50 nor turns filled
        // cells black. The listener returns true for every key, so no key event reaches the
        // dialog's default handling.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog1, int keyCode, KeyEvent event) {
                if(keyCode==KeyEvent.KEYCODE_BACK){
                    if(artiGercek!=null&&!artiGercek.isEmpty()) {
                        // A plus value already in the list is moved to the end instead of being
                        // added twice.
                        if (!ekrandakisayilar.contains(artiGercek)) {
                            ekrandakisayilar.add(artiGercek);
                        }
                        else
                        {
                            int count=ekrandakisayilar.indexOf(artiGercek);
                            ekrandakisayilar.remove(count);
                            ekrandakisayilar.add(artiGercek);
                        }
                    }
                    if(artiGercek2!=null&&!artiGercek2.isEmpty()) {
                        ekrandakisayilar.remove(artiGercek2);
                        ekrandakisayilar.add(artiGercek2);
                    }
                    // Child i+1 gets the i-th number, skipping the label at child 0. Cells past
                    // the end of the list are reset to "00" in red.
                    for (int i=0;i<ekrandakisayilar.size();i++)
                        ((TextView)secilenKolon.getChildAt(i+1)).setText(""+ekrandakisayilar.get(i));
                    for (int i=ekrandakisayilar.size()+1;i<secilenKolon.getChildCount();i++)
                        ((TextView)secilenKolon.getChildAt(i)).setText("00");
                    for (int i=ekrandakisayilar.size()+1;i<secilenKolon.getChildCount();i++)
                        ((TextView)secilenKolon.getChildAt(i)).setTextColor(Color.RED);
                    // Counts are cleared so the next dialog starts with no references from ticked
                    // rows.
                    refCount=new int[90];
                    dialog.cancel();
                }
                return true;
            }
        });
        // The statistics buttons clear the list and start a fetch. The number passed picks the
        // response by its position in the "&"-joined result: 0 is tekli, 2 is ikililer, 3 is
        // ucluler.
        teklicokcikan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sayilarimiz.clear();
                new resultGet(0).execute();
            }
        });
        ikilicokcikan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sayilarimiz.clear();
                new resultGet(2).execute();
            }
        });
        uclucokcikanlar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sayilarimiz.clear();
                new resultGet(3).execute();
            }
        });
        // Random pick. While both plus numbers are held, it clicks a random main cell from 1 to
        // 50; otherwise it clicks a random plus cell from 1 to 12. A cell that is already blue is
        // left alone, so a tap may select nothing.
        helehele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Random r=new Random();
                int number=r.nextInt(50)+1;
                if(artiGercek2 !=null&& artiGercek !=null) {
                    // Maps n to row n/9 and column n%9-1, with a multiple of nine taking the last
                    // column of the previous row. For example, 23 gives row 2, column 4, and 18
                    // gives row 1, column 8.
                    int positi = number % 9;
                    int positii = number / 9;
                    if (positi == 0)
                        positii--;
                    Drawable drawable=sayilarLinelari[positii].getChildAt(positi == 0 ? 8 : positi - 1).getBackground();
                    if(drawable==null || (drawable instanceof ColorDrawable && ((ColorDrawable) drawable).getColor() != Color.BLUE))
                        sayilarLinelari[positii].getChildAt(positi==0?8:positi-1).performClick();
                }
                else {
                    // Pick a random plus number (1-12) from the last two rows
                    number=r.nextInt(12)+1;
                    // Six plus cells per row, starting at row 7. For example, 3 gives row 7,
                    // column 2, while 12 gives 12%6=0, so row 12/6-1=1 plus 7 (row 8), column 5.
                    int positi = number % 6;
                    int positii = number / 6;
                    if (positi == 0)
                        positii--;
                    Drawable drawable=sayilarLinelari[positii + 7].getChildAt(positi == 0 ? 5 : positi - 1).getBackground();
                    if(drawable==null || (drawable instanceof ColorDrawable && ((ColorDrawable) drawable).getColor() != Color.BLUE)) {
                        sayilarLinelari[positii + 7].getChildAt(positi == 0 ? 5 : positi - 1).performClick();
                    }
                }
            }
        });
        // Attaches the toggle handler to every row except row 6, and to row 5 only up to column 4.
        // Row 5, column 4 is 50, so main cells 51–54 get no handler; the print branch does nothing
        // visible.
        for(int x=0;x<9;x++){
            for (int y=0;y<10;y++){
                LinearLayout final_bakici=(LinearLayout)sayilarLinelari[y].getChildAt(x);
                if(y==6)
                    continue;
                else if(y==5&&x>4)
                    System.out.print("");
                else
                    SetClickable(final_bakici);
            }
        }
        // Confirm drops values above 50, appends the plus numbers, writes the list into the line
        // in black and pads the remaining cells with red "00".
        tamam=(Button)dialog.findViewById(R.id.Tamam_bildirim);
        tamam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<String> sayilars=new ArrayList<>();
                // Values are collected first and removed afterwards, because removing inside the
                // for-each would throw ConcurrentModificationException.
                for (String s:ekrandakisayilar)
                    if(Integer.parseInt(s)>50)
                        sayilars.add(s);
                for (String str:sayilars)
                    ekrandakisayilar.remove(str);

                // Plus numbers go after the main numbers; one already in the list is moved to the
                // end rather than duplicated.
                if(artiGercek!=null&&!artiGercek.isEmpty()) {
                    if (!ekrandakisayilar.contains(artiGercek)) {
                        ekrandakisayilar.add(artiGercek);
                    }
                    else
                    {
                        int count=ekrandakisayilar.indexOf(artiGercek);
                        ekrandakisayilar.remove(count);
                        ekrandakisayilar.add(artiGercek);
                    }
                }
                if(artiGercek2 !=null&&!artiGercek2.isEmpty()) {
                    if (!ekrandakisayilar.contains(artiGercek2)) {
                        ekrandakisayilar.add(artiGercek2);
                    }
                    else
                    {
                        int count=ekrandakisayilar.indexOf(artiGercek2);
                        ekrandakisayilar.remove(count);
                        ekrandakisayilar.add(artiGercek2);
                    }
                }
                // Child i+1 receives the i-th value because child 0 is the line's label.
                for (int i=0;i<ekrandakisayilar.size();i++) {
                    TextView tv = ((TextView) secilenKolon.getChildAt(i + 1));
                    tv.setText("" + ekrandakisayilar.get(i));
                    tv.setTextColor(Color.BLACK);
                }
                for (int i=ekrandakisayilar.size()+1;i<secilenKolon.getChildCount();i++){
                    TextView tv = ((TextView) secilenKolon.getChildAt(i));
                    tv.setText("00");
                    tv.setTextColor(Color.RED);
                }
                refCount=new int[90];
                dialog.cancel();
            }
        });
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // This reset must come before the replay below, because each replayed click increments
        // these counters and inserts into the list.
        ekrandakacsayivar=secilenSayiSayisi=0;
        ekrandakisayilar.clear();
        refCount=new int[90];
        artiGercek=null;
        artiGercek2 =null;
        artisayisi=0;
        // Re-select the numbers already shown on the chosen line
        for(int i=1;i<secilenKolon.getChildCount();i++){
            TextView textView=(TextView)secilenKolon.getChildAt(i);
            if(textView.getText().toString().isEmpty()|| textView.getText().toString().equals("00"))
                continue;
            // Main values use the same row and column mapping as the random button, and the click
            // selects them through the SetClickable handler.
            if(!textView.getText().toString().contains("+")) {
                int number = Integer.parseInt(textView.getText().toString());
                int positi = number % 9;
                int positii = number / 9;
                if (positi == 0)
                    positii--;
                sayilarLinelari[positii].getChildAt(positi == 0 ? 8 : positi - 1).performClick();
            }else {
                // Plus texts lose their "+ " prefix and map to row 7 at index n-1 for 1–6, or to
                // row 8 at index n-7 for 7–12. For example, "+ 9" maps to row 8, index 2.
                int number = Integer.parseInt(textView.getText().toString().replace("+ ", ""));
                int positii=number<7?7:8;
                number=number<7?number-1:number-7;
                sayilarLinelari[positii].getChildAt(number).performClick();
            }
        }
        dialog.show();
    }
    /**
     * Builds and shows the statistics dialog from resultGet's output, or an error dialog when that
     * output is "false". Groups whose numbers are all already picked are left out. Tapping a row
     * ticks or unticks it and clicks its numbers on the grid.
     */
    public void istatistikEkranlariCreate(String jsonDatas,int yeri){
        if(!jsonDatas.equals("false")){
            // Part yeri of the "&"-joined text is the response for the tapped button.
            String[] birlestir=jsonDatas.split("&");
            SingletonTikladiMiListView.getInstance().clearTiklamaList();
            try {
                JSONObject jsonObject=new JSONObject(birlestir[yeri]);
                JSONObject date=jsonObject.getJSONObject("date");
                // The date key is cut from a fixed position of the whole string. If the first
                // response starts with {"date":{" exactly, characters 10–19 are its first key in
                // dd/MM/yyyy form. Each key under that date is a comma-separated number group, and
                // its integer value is appended after ';'.
                jsonObject=date.getJSONObject(jsonDatas.substring(10,20));
                Iterator<String> iter = jsonObject.keys();
                do {
                    String key = iter.next();
                    String[] list=key.split(",");
                    boolean isEnabled=false;
                    String st="";
                    for (String str:list){
                        // Single digits are padded to match two-digit grid texts. For example, key
                        // "5,12" with 12 picked and value 40 becomes "5:0,12:1;40".
                        if(!ekrandakisayilar.contains(str.length()<2?"0"+str:str)){
                            isEnabled=true;
                            st+=str+":0,";
                        }
                        else
                            st+=str+":1,";
                    }
                    st=st.substring(0,st.length()-1);
                    // Only groups with at least one unpicked number are listed.
                    if(isEnabled)
                        sayilarimiz.add(st+";"+jsonObject.getInt(key));
                } while (iter.hasNext());
            } catch (JSONException e) {
                System.out.println("");
            }
            // The dialog is built even when no rows were added, and then shows an empty list.
            final Dialog dialog=new Dialog(SansliHissediyorum.this);
            dialog.setContentView(R.layout.sanslihissediyorum_istatistik_sec);
            dialog.setCancelable(true);
            Button isbitti=(Button)dialog.findViewById(R.id.isbitti);
            rasgelesec=(Button)dialog.findViewById(R.id.rasgelesec);
            // The random-row button follows the grid's random button, which SetClickable disables
            // once the line is full.
            rasgelesec.setEnabled(helehele.isEnabled());
            listView=(ListView) dialog.findViewById(R.id.listView);
            adapter=new SansliHissediyorumAdapter(SansliHissediyorum.this,sayilarimiz);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(final AdapterView<?> adapterView, View view, int i, long l) {
                    String[] listOfints=sayilarimiz.get(i).split(";");
                    Drawable drawable=view.getBackground();
                    if(drawable instanceof ColorDrawable){
                        int color=((ColorDrawable) drawable).getColor();
                        if(color==Color.parseColor("#f0f3bd")){
                            String liste="";
                            for (String str:listOfints[0].split(",")){
                                liste+=str.split(":")[0]+":0,";
                            }
                            liste=liste.substring(0,liste.length()-1)+";"+listOfints[1];
                            sayilarimiz.set(i,liste);
                            adapter.notifyDataSetChanged();
                            SingletonTikladiMiListView.getInstance().setTikladi(false,i);
                            // Case 0 has one number per row, while cases 2 and 3 loop over the
                            // pair or triple. For a row containing '+', the value comes from
                            // artiGercek, not from the row text.
                            switch(yeri){
                                case 0:
                                    if(listOfints[0].contains("+")) {
                                        int number = Integer.parseInt(artiGercek.replace("+", ""));
                                        LinearLayout lnrlayout_A = sayilarLinelari[number < 7 ? 7 : 8];
                                        LinearLayout lnrlayout_B = (LinearLayout) lnrlayout_A.getChildAt(number < 7 ? number - 1 : number - 7);
                                        // Example: with rows "5,12" and "12,30" both ticked,
                                        // refCount[11] is 2. Unticking the first row leaves 12
                                        // selected and drops its count to 1, while 5, with a count
                                        // of 1, is clicked off.
                                        if (refCount[number - 1] < 2)
                                            lnrlayout_B.performClick();
                                        refCount[number - 1]--;
                                    }else {
                                        int number = Integer.parseInt(listOfints[0].split(":")[0]);
                                        int positi = number % 9;
                                        int positii = number / 9;
                                        // Uses the same mapping as the random button, with the
                                        // multiple-of-nine adjustment written inline.
                                        LinearLayout lnrlayout_A = sayilarLinelari[positi == 0 ? positii - 1 : positii];
                                        LinearLayout lnrlayout_B = (LinearLayout) lnrlayout_A.getChildAt(positi == 0 ? 8 : positi - 1);
                                        if (refCount[number - 1] < 2)
                                            lnrlayout_B.performClick();
                                        refCount[number - 1]--;
                                    }
                                    break;
                                case 2:
                                case 3:
                                    for (String str:listOfints[0].split(",")){
                                        if(listOfints[0].contains("+")){
                                            int number = Integer.parseInt(artiGercek.replace("+", ""));
                                            LinearLayout lnrlayout_A = sayilarLinelari[number < 7 ? 7 : 8];
                                            LinearLayout lnrlayout_B = (LinearLayout) lnrlayout_A.getChildAt(number < 7 ? number - 1 : number - 7);
                                            if (refCount[number - 1] < 2)
                                                lnrlayout_B.performClick();
                                            refCount[number - 1]--;
                                        }else {

                                            int number = Integer.parseInt(str.split(":")[0]);
                                            int positi = number % 9;
                                            int positii = number / 9;
                                            if (positi == 0)
                                                positii--;
                                            LinearLayout lnrlayout_A = sayilarLinelari[positii];
                                            LinearLayout lnrlayout_B = (LinearLayout) lnrlayout_A.getChildAt(positi == 0 ? 8 : positi - 1);
                                            if (refCount[number - 1] < 2)
                                                lnrlayout_B.performClick();
                                            refCount[number - 1]--;
                                        }
                                    }
                                    break;
                            }
                        }
                        else {
                            String liste="";
                            for (String str:listOfints[0].split(",")){
                                liste+=str.split(":")[0]+":1,";
                            }
                            liste=liste.substring(0,liste.length()-1)+";"+listOfints[1];
                            sayilarimiz.set(i,liste);
                            adapter.notifyDataSetChanged();
                            SingletonTikladiMiListView.getInstance().setTikladi(true,i);
                            switch(yeri){
                                case 0:
                                    if(listOfints[0].contains("+")) {
                                        int number = Integer.parseInt(artiGercek.replace("+", ""));
                                        LinearLayout lnrlayout_A = sayilarLinelari[number < 7 ? 7 : 8];
                                        LinearLayout lnrlayout_B = (LinearLayout) lnrlayout_A.getChildAt(number < 7 ? number - 1 : number - 7);
                                        // A number already picked is not clicked again, because a
                                        // click on a blue cell would deselect it; its count still
                                        // rises.
                                        if (!ekrandakisayilar.contains(String.valueOf(number).length() < 2 ? "0" + number : String.valueOf(number)))
                                            lnrlayout_B.performClick();
                                        refCount[number - 1]++;
                                    }else {
                                        int number = Integer.parseInt(listOfints[0].split(":")[0]);
                                        int positi = number % 9;
                                        int positii = number / 9;
                                        LinearLayout lnrlayout_A = sayilarLinelari[positi == 0 ? positii - 1 : positii];
                                        LinearLayout lnrlayout_B = (LinearLayout) lnrlayout_A.getChildAt(positi == 0 ? 8 : positi - 1);
                                        if (!ekrandakisayilar.contains(String.valueOf(number).length() < 2 ? "0" + number : String.valueOf(number)))
                                            lnrlayout_B.performClick();
                                        refCount[number - 1]++;
                                    }
                                    break;
                                case 2:
                                case 3:
                                    for (String str:listOfints[0].split(",")){
                                        if(listOfints[0].contains("+")) {
                                            int number = Integer.parseInt(artiGercek.replace("+", ""));
                                            LinearLayout lnrlayout_A = sayilarLinelari[number < 7 ? 7 : 8];
                                            LinearLayout lnrlayout_B = (LinearLayout) lnrlayout_A.getChildAt(number < 7 ? number - 1 : number - 7);
                                            if (!ekrandakisayilar.contains(String.valueOf(number).length() < 2 ? "0" + number : String.valueOf(number)))
                                                lnrlayout_B.performClick();
                                            refCount[number - 1]++;
                                        }else {
                                            int number = Integer.parseInt(str.split(":")[0]);
                                            int positi = number % 9;
                                            int positii = number / 9;
                                            if (positi == 0)
                                                positii--;
                                            LinearLayout lnrlayout_A = sayilarLinelari[positii];
                                            LinearLayout lnrlayout_B = (LinearLayout) lnrlayout_A.getChildAt(positi == 0 ? 8 : positi - 1);
                                            if (!ekrandakisayilar.contains(String.valueOf(number).length() < 2 ? "0" + number : String.valueOf(number)))
                                                lnrlayout_B.performClick();
                                            refCount[number - 1]++;
                                        }
                                    }
                                    break;
                            }
                        }
                    }
                    else {
                        String liste="";
                        for (String str:listOfints[0].split(",")){
                            liste+=str.split(":")[0]+":1,";
                        }
                        liste=liste.substring(0,liste.length()-1)+";"+listOfints[1];
                        sayilarimiz.set(i,liste);
                        adapter.notifyDataSetChanged();
                        SingletonTikladiMiListView.getInstance().setTikladi(true,i);
                        switch(yeri){
                            case 0:
                                if(listOfints[0].contains("+")) {
                                    int number = Integer.parseInt(artiGercek.replace("+", ""));
                                    LinearLayout lnrlayout_A = sayilarLinelari[number < 7 ? 7 : 8];
                                    LinearLayout lnrlayout_B = (LinearLayout) lnrlayout_A.getChildAt(number < 7 ? number - 1 : number - 7);
                                    if (!ekrandakisayilar.contains(String.valueOf(number).length() < 2 ? "0" + number : String.valueOf(number)))
                                        lnrlayout_B.performClick();
                                    refCount[number - 1]++;
                                }else {
                                    int number = Integer.parseInt(listOfints[0].split(":")[0]);
                                    int positi = number % 9;
                                    int positii = number / 9;
                                    LinearLayout lnrlayout_A = sayilarLinelari[positi == 0 ? positii - 1 : positii];
                                    LinearLayout lnrlayout_B = (LinearLayout) lnrlayout_A.getChildAt(positi == 0 ? 8 : positi - 1);
                                    if (!ekrandakisayilar.contains(String.valueOf(number).length() < 2 ? "0" + number : String.valueOf(number)))
                                        lnrlayout_B.performClick();
                                    refCount[number - 1]++;
                                }
                                break;
                            case 2:
                            case 3:
                                for (String str:listOfints[0].split(",")){
                                    if(listOfints[0].contains("+")) {
                                        int number = Integer.parseInt(artiGercek.replace("+", ""));
                                        LinearLayout lnrlayout_A = sayilarLinelari[number < 7 ? 7 : 8];
                                        LinearLayout lnrlayout_B = (LinearLayout) lnrlayout_A.getChildAt(number < 7 ? number - 1 : number - 7);
                                        if (!ekrandakisayilar.contains(String.valueOf(number).length() < 2 ? "0" + number : String.valueOf(number)))
                                            lnrlayout_B.performClick();
                                        refCount[number - 1]++;
                                    }else {
                                        int number = Integer.parseInt(str.split(":")[0]);
                                        int positi = number % 9;
                                        int positii = number / 9;
                                        if (positi == 0)
                                            positii--;
                                        LinearLayout lnrlayout_A = sayilarLinelari[positii];
                                        LinearLayout lnrlayout_B = (LinearLayout) lnrlayout_A.getChildAt(positi == 0 ? 8 : positi - 1);
                                        if (!ekrandakisayilar.contains(String.valueOf(number).length() < 2 ? "0" + number : String.valueOf(number)))
                                            lnrlayout_B.performClick();
                                        refCount[number - 1]++;
                                    }
                                }
                                break;
                        }
                    }
                }
            });
            rasgelesec.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An empty list picks nothing, because Random.nextInt rejects a bound of zero.
                    if(sayilarimiz.isEmpty())
                        return;
                    // Picks a random row and runs the item handler on it. The ListView itself is
                    // passed as the clicked view, so the handler tests the ListView's background
                    // for the tick colour.
                    int number=new Random().nextInt(sayilarimiz.size());
                    String[] liste=adapter.getItem(number).toString().split(";");
                    listView.performItemClick(listView,number,0);
                    String cekilen="",list="";
                    for(String s:liste[0].split(",")){
                        cekilen+=s.split(":")[0]+",";
                        list+=s.split(":")[0]+":1,";
                    }
                    // The row is then rewritten as ticked, whatever the handler did, and its
                    // numbers are shown in a toast such as "Picked Number:  5,12".
                    list=list.substring(0,list.length()-1)+";"+liste[1];
                    sayilarimiz.set(number,list);
                    adapter.notifyDataSetChanged();
                    SingletonTikladiMiListView.getInstance().setTikladi(true,number);
                    if(SansliHissediyorum.this.toast!=null) SansliHissediyorum.this.toast.cancel();
                    Toast.makeText(SansliHissediyorum.this,"Picked Number:  "+cekilen.substring(0,cekilen.length()-1),Toast.LENGTH_SHORT).show();
                }
            });
            isbitti.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.cancel();
                }
            });
            dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            dialog.show();
        }else {
            // resultGet returns "false" when neither the cache nor the network supplied data.
            AlertDialog.Builder builder=new AlertDialog.Builder(SansliHissediyorum.this);
            builder.setTitle("Error");
            builder.setMessage("The service is unavailable now :(");
            builder.setNegativeButton("Ok",null);
            builder.show();
        }
    }
    /**
     * Loads statistics off the main thread. Cached data is returned when it is dated today or when
     * the server cannot be reached. Otherwise four endpoints are fetched, joined with "&" and
     * cached. onPostExecute passes the text and the stored index to istatistikEkranlariCreate.
     */
    protected class resultGet extends AsyncTask<String,Void, String>{
        /**
         * Selects which part of the joined response the dialog shows: 0, 2 or 3, depending on the
         * button.
         */
        int yeri=0;
        public resultGet(int yeri){
            this.yeri=yeri;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected String doInBackground(String... strings) {
            // base is re-read from its cache file on every run, so a URL written by BaseUrlKaydet
            // takes effect on the next fetch.
            String veri=IstatistikKaydetOkut.jsonReadToFile(getBaseContext(),"eurojackpotcache");
            base=IstatistikKaydetOkut.jsonReadToFile(getBaseContext(),"baseurlcacheEuro");
            // A cache text of 15 characters or fewer skips these checks and goes straight to the
            // network.
            if(veri.length()>15){
                String[] list=veri.split("&");
                try {
                    JSONObject dates=new JSONObject(list[0]).getJSONObject("date");
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                    Calendar cal = Calendar.getInstance();
                    // The cache is still valid when it was stored today
                    if(dates.keys().next().equals(dateFormat.format(cal.getTime())))
                        return veri;
                    // A base URL under five characters is treated as missing: the config is
                    // refreshed and the existing cache is returned.
                    if(base.length()<5){
                        BaseUrlKaydet();
                        return veri;
                    }
                    // Probes the first endpoint. An empty answer also refreshes the base URL and
                    // keeps the old cache. A good answer is discarded, and the full fetch below
                    // runs.
                    String url=base+"/api/euromillions/tekli";
                    HttpHandler sh = new HttpHandler();
                    String jsonStr = sh.makeServiceCall(url);
                    if (jsonStr == null || jsonStr.isEmpty()) {
                        BaseUrlKaydet();
                        return veri;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            String url=base+"/api/euromillions/tekli";
            HttpHandler sh = new HttpHandler();
            String jsonStr = sh.makeServiceCall(url);
            // Each of the four answers must be non-null and longer than seven characters; any
            // short one ends the fetch with "false" and leaves the cache file unchanged. The order
            // fixes the indices: tekli 0, arti/ikililer 1, ikililer 2, ucluler 3.
            if (jsonStr != null&&jsonStr.length()>7) {
                String sonuc=jsonStr;
                sonuc+="&";
                url=base+"/api/euromillions/arti/ikililer";
                sh = new HttpHandler();
                jsonStr = sh.makeServiceCall(url);
                if (jsonStr != null&&jsonStr.length()>7) {
                    sonuc+=jsonStr;
                    sonuc+="&";
                    url=base+"/api/euromillions/ikililer";
                    sh = new HttpHandler();
                    jsonStr = sh.makeServiceCall(url);
                    if (jsonStr != null&&jsonStr.length()>7) {
                        sonuc+=jsonStr;
                        sonuc+="&";
                        url=base+"/api/euromillions/ucluler";
                        sh = new HttpHandler();
                        jsonStr = sh.makeServiceCall(url);
                        if (jsonStr != null&&jsonStr.length()>7) {
                            sonuc+=jsonStr;
                            // Only a complete set of four answers is written to the cache.
                            IstatistikKaydetOkut.jsonWriteToFile(getBaseContext(),"eurojackpotcache",sonuc);
                            return sonuc;
                        }
                    }
                }
            }
            return "false";
        }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Runs on the main thread, so building dialogs and clicking grid cells here is
            // allowed.
            istatistikEkranlariCreate(s,yeri);
        }
    }
    /**
     * Writes the remote-config value "euro_new_url" into the base-URL cache file. If the active
     * value is under five characters, it first fetches and activates the config, and writes only
     * on success. The file is read at the start of the next resultGet.
     */
    public void BaseUrlKaydet(){
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().build();
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        if(firebaseRemoteConfig.getString("euro_new_url").length()<5)
            firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
                @Override
                public void onComplete(Task<Boolean> task) {
                    if(task.isSuccessful())
                        IstatistikKaydetOkut.jsonWriteToFile(getBaseContext(),"baseurlcacheEuro",firebaseRemoteConfig.getString("euro_new_url"));
                    else
                        System.out.println("asdf");
                }
            });
        else
            IstatistikKaydetOkut.jsonWriteToFile(getBaseContext(),"baseurlcacheEuro",firebaseRemoteConfig.getString("euro_new_url"));
    }
    /**
     * Turns a grid cell into a toggle; a blue background marks it as picked. Rows 7 and 8 are plus
     * cells and the others are main cells. Up to five main and two plus numbers can be picked.
     * Reaching both limits disables the random and statistics buttons, and any deselection enables
     * them again.
     */
    public void SetClickable(final LinearLayout final_bakici){
        final_bakici.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Drawable drawable=final_bakici.getBackground();
                // parseColor("#0000FF") yields the same opaque value as Color.BLUE, so cells
                // turned blue on either path pass this test.
                if(drawable instanceof ColorDrawable && ((ColorDrawable) drawable).getColor() == Color.BLUE){
                    if(view.getParent()!=sayilarLinelari[7]&&view.getParent()!=sayilarLinelari[8]) {
                        secilenSayiSayisi--;
                        // #092802 is the unpicked background. refCount is cleared once no number
                        // remains in the list.
                        final_bakici.setBackgroundColor(Color.parseColor("#092802"));
                        TextView textView = (TextView) final_bakici.getChildAt(0);
                        ekrandakisayilar.remove(textView.getText().toString());
                        if (ekrandakisayilar.isEmpty())
                            refCount = new int[90];
                        helehele.setEnabled(true);
                        tekli.setEnabled(true);
                        ikili.setEnabled(true);
                        uclu.setEnabled(true);
                        rasgeleState = true;
                        if (rasgelesec != null)
                            rasgelesec.setEnabled(true);
                    }
                    else {
                        artisayisi--;
                        final_bakici.setBackgroundColor(Color.parseColor("#092802"));
                        TextView textView = (TextView) final_bakici.getChildAt(0);
                        if(textView.getText()!=null) {
                            // The freed plus slot is whichever field holds this text; if
                            // artiGercek does not match, artiGercek2 is cleared.
                            if (textView.getText().toString().equals(artiGercek))
                                artiGercek = null;
                            else
                                artiGercek2 = null;
                        }
                        ekrandakisayilar.remove(textView.getText().toString());
                        if (ekrandakisayilar.isEmpty())
                            refCount = new int[90];
                        helehele.setEnabled(true);
                        tekli.setEnabled(true);
                        ikili.setEnabled(true);
                        uclu.setEnabled(true);
                    }
                }
                else {
                    if(view.getParent()==sayilarLinelari[7]||view.getParent()==sayilarLinelari[8]) {
                        // A third plus number is refused; the only action is cancelling the toast
                        // held in the field.
                        if(artisayisi>1){
                            if(SansliHissediyorum.this.toast!=null)
                                SansliHissediyorum.this.toast.cancel();
                        }
                        else {
                            artisayisi++;
                            final_bakici.setBackgroundColor(Color.parseColor("#0000FF"));
                            TextView textView = (TextView) final_bakici.getChildAt(0);
                            // The first plus pick fills artiGercek, and later ones fill
                            // artiGercek2.
                            if (artiGercek == null)
                                artiGercek = textView.getText().toString();
                            else
                                artiGercek2 = textView.getText().toString();
                            // The five-and-two check also runs here, so the buttons turn off
                            // whichever limit is reached last.
                            if (secilenSayiSayisi == 5 && artisayisi == 2) {
                                helehele.setEnabled(false);
                                tekli.setEnabled(false);
                                ikili.setEnabled(false);
                                uclu.setEnabled(false);
                            }
                        }
                    }
                    else {
                        // A sixth main number is refused, and the random and statistics buttons
                        // are disabled instead.
                        if(secilenSayiSayisi>4) {
                            if(rasgelesec!=null)
                                rasgelesec.setEnabled(false);
                            rasgeleState = false;
                            helehele.setEnabled(false);
                            tekli.setEnabled(false);
                            ikili.setEnabled(false);
                            uclu.setEnabled(false);
                        }
                        else{
                            secilenSayiSayisi++;
                            TextView textView = (TextView) final_bakici.getChildAt(0);
                            // insert keeps the list sorted and skips duplicates.
                            insert(textView.getText().toString(), ekrandakisayilar);
                            final_bakici.setBackgroundColor(Color.BLUE);
                            if (secilenSayiSayisi == 5 && artisayisi == 2) {
                                if(rasgelesec!=null)
                                    rasgelesec.setEnabled(false);
                                helehele.setEnabled(false);
                                tekli.setEnabled(false);
                                ikili.setEnabled(false);
                                uclu.setEnabled(false);
                                rasgeleState = false;
                            }
                        }
                    }
                }
            }
        });
    }
    /**
     * Inserts arr before the first element that compare ranks above it, or appends it at the end.
     * A value already present is not added again. For example, inserting "12" into ["05","23"]:
     * compare("05","12") is false and compare("23","12") is true, giving ["05","12","23"].
     */
    public void insert(String arr, List<String> list) {
        if(!list.contains(arr)) {
            boolean iffalse=true;
            for (int i = 0; i < list.size(); i++)
                if (compare(list.get(i), arr)) {
                    list.add(i, arr);
                    iffalse=false;
                    break;
                }
            if(iffalse)
                list.add(arr);
        }
    }
    /**
     * Returns true when arr ranks after arr1. A longer string ranks higher; equal lengths compare
     * the first character, then the second. The second character is reached only when the first
     * ones match, so "30" against "12" is true and "12" against "12" is false.
     */
    public boolean compare(String arr, String arr1) {
        char[] arri1=arr.toCharArray();
        char[] arri2=arr1.toCharArray();
        if(arri1.length>arri2.length)
            return true;
        else if(arri1.length==arri2.length) {
            if(arri1[0]>arri2[0])
                return true;
            else if(arri1[0]==arri2[0]) {
                if (arri1[1] > arri2[1])
                    return true;
                else
                    return false;
            }else
                return false;
        }
        else
            return false;
    }
    /**
     * Appends a ticket record to the list stored under key. It reads the existing list with
     * ReadCSV and adds an entry with today's date as dd.MM.yyyy, zero winnings, the serialised
     * numbers and read flag "0". Then it writes the whole list back with KuponKaydet.
     */
    public void kuponkaydet(final String key,String deger){
        List<OyunTurleri> oyundatalari=new ArrayList<>();
        Calendar calendar=new GregorianCalendar();
        String kupontarihi=""+calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence the +1. Month and day are padded to two digits so
        // that the yyyyMMdd string has fixed positions for the substrings below.
        kupontarihi+=String.valueOf(calendar.get(Calendar.MONTH)+1).length()==1?("0"+(calendar.get(Calendar.MONTH)+1)):(calendar.get(Calendar.MONTH)+1);
        kupontarihi+=String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)).length()==1?("0"+calendar.get(Calendar.DAY_OF_MONTH)):(calendar.get(Calendar.DAY_OF_MONTH));
        // Reorders the string to dd.MM.yyyy from characters 6–8, 4–6 and 0–4.
        kupontarihi=kupontarihi.substring(6, 8)+"."+ kupontarihi.substring(4, 6) +"."+ kupontarihi.substring(0, 4);
        KuponKaydet kupon=new KuponKaydet();
        ReadCSV readCSV=new ReadCSV();
        // The ArrayList created above is replaced by the list read from the file.
        oyundatalari=readCSV.readFromFile(getBaseContext(),key);
        OyunTurleri oyunTurleri=new OyunTurleri();
        oyunTurleri.setName(key);
        oyunTurleri.setDate(kupontarihi);
        oyunTurleri.setKazanc(0.0);
        oyunTurleri.setNumaralar(deger);
        oyunTurleri.setOkundu("0");
        oyundatalari.add(oyunTurleri);
        kupon.writeToFile(oyundatalari,getBaseContext(),key);
    }
}
