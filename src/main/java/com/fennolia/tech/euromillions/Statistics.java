/*
 * Shows lottery statistics in tabbed pages, loading them either from a cached text file or from
 * four server endpoints. onCreate may first show an interstitial ad, then starts resultGet.
 * resultGet reads the cached data and the base URL from files. If the cache's date key equals
 * today's date, it returns the cache; otherwise it fetches four JSON bodies, joins them with '&'
 * and caches the result. onPostExecute then builds a SectionsPagerAdapter or shows an error
 * dialog. BaseUrlKaydet stores a base URL from Firebase Remote Config into a file, so only later
 * runs of resultGet use it.
 */
package com.fennolia.tech.euromillions;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class Statistics extends AppCompatActivity {

    ViewPager viewPager;
    /**
     * Created and shown in the resultGet constructor and dismissed in onPostExecute, so each task
     * owns the dialog currently stored here.
     */
    private ProgressDialog dialog;
    /**
     * Filled from the file in doInBackground and used as the prefix of every endpoint path; it
     * stays empty until then.
     */
    String base = "";
    private InterstitialAd mPublisherInterstitialAd;




    FirebaseRemoteConfig firebaseRemoteConfig;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics);

        viewPager = findViewById(R.id.view_pager);



        // The flag is set only after an ad is actually shown, so later openings of this screen
        // skip the ad while the flag stays set.
        if(!Singleton.getInstance().gordum)
            reklamGoster();


        // The constructor runs here on the UI thread, so the progress dialog is visible before any
        // background work starts.
        resultGet ob = new resultGet();
        ob.execute();

    }

    /**
     * Shows the interstitial as soon as it finishes loading; the other listener callbacks are
     * empty, so a failed load simply shows nothing.
     */
    private void reklamGoster() {
        // Ad View
        MobileAds.initialize(this,
                "ca-app-pub-0000000000000000~0000000000");
        mPublisherInterstitialAd = new InterstitialAd(this);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // Display an interstitial ad
        mPublisherInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mPublisherInterstitialAd.loadAd(adRequest);
        mPublisherInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (mPublisherInterstitialAd.isLoaded()) {
                    mPublisherInterstitialAd.show();
                    Singleton.getInstance().setGordum(true);
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdOpened() {

            }
        });

        // Ad View End

    }


    @SuppressLint("StaticFieldLeak")
    protected class resultGet extends AsyncTask<String , Void , String> {

        /**
         * setCancelable(false) stops the back key from closing the dialog by itself, so this key
         * listener is the only exit: back cancels the task, finishes the activity and dismisses
         * the dialog. Because onKey returns true for every key, all keys are consumed while the
         * dialog is up.
         */
        public resultGet() {
            dialog = new ProgressDialog(Statistics.this);
            dialog.setMessage("Statistics Loading ...");
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        cancel(true);
                        finish();

                        dialog.dismiss();
                    }
                    return true;
                }
            });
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
        protected String doInBackground(String... strings) {

            String haberler;

            // The cache holds the four endpoint bodies separated by '&'; the first body carries a
            // "date" object whose first key marks the day the data belongs to.
            haberler = IstatistikKaydetOkut.jsonReadToFile(getBaseContext(), "eurojackpotcache");
            base = IstatistikKaydetOkut.jsonReadToFile(getBaseContext(), "baseurlcacheEuro");
            // A cache of 15 characters or fewer counts as missing and goes straight to a full
            // download.
            if (haberler.length() > 15) {
                String[] strs = haberler.split("&");
                JSONObject object = null;

                try {
                    object = new JSONObject(strs[0]);

                    // Only the first key of "date" is read; it must be in the same dd/MM/yyyy form
                    // as the formatter below for the comparison to match.
                    String key_name = object.getJSONObject("date").keys().next();
                    // Checking if the time is the same
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                    String currentDateandTime = sdf.format(Calendar.getInstance().getTime());

                    if (key_name.equals(currentDateandTime)) {
                        // if true we don't need to contact the server
                        //Time is the same as the archive data stamp, return archive data
                        return haberler;
                    } else {


                        // A base shorter than 5 characters counts as unset. The stale cache is
                        // returned, and a URL is requested for the next run, because BaseUrlKaydet
                        // writes only to the file and never to base.
                        if(base.length() < 5){
                            BaseUrlKaydet();
                            return haberler;
                        }

                        // if the time is different we have to get the data from the server
                        String historyUrl = base + "/api/euromillions/tekli";
                        // A non-empty answer here only shows that the server is reachable; its
                        // body is not kept.
                        String jsonStr = new HttpHandler().makeServiceCall(historyUrl);
                        if (jsonStr != null && !jsonStr.isEmpty()) {
                            // the server answers, so all data is fetched again below
                        }
                        else {
                            // if we couldn't get the data from the server, refresh the base url and return the old data
                            BaseUrlKaydet();
                            return haberler;
                        }
                    }

                } catch (JSONException e) {
                    // An unparseable cached first part also falls through to a full download.
                    e.printStackTrace();
                }

            }



            // Reached when the cache is missing, unparseable, or stale while the server answers.
            // Each of the four requests must return more than 7 characters, or the whole load
            // returns "false". The order sets the order of the parts the adapter receives: tekli,
            // arti/ikililer, ikililer, ucluler.
            String historyUrl = base + "/api/euromillions/tekli";
            String jsonStr = new HttpHandler().makeServiceCall(historyUrl);
            if(jsonStr != null){
                if(jsonStr.length() > 7){
                    haberler = jsonStr;
                    // Each of the first three bodies is followed by '&', and the last is not, so
                    // splitting on '&' yields four parts when the bodies contain no '&'.
                    haberler = haberler + "&";

                }
                else{
                    return "false";
                }
            }
            else{
                return "false";
            }

            historyUrl = base + "/api/euromillions/arti/ikililer";
            jsonStr = new HttpHandler().makeServiceCall(historyUrl);

            if(jsonStr != null){
                if(jsonStr.length() > 7){
                    haberler = haberler + jsonStr;
                    haberler = haberler + "&";

                }
                else{
                    return "false";
                }
            }
            else{
                return "false";
            }


            historyUrl = base + "/api/euromillions/ikililer";
            jsonStr = new HttpHandler().makeServiceCall(historyUrl);


            if(jsonStr != null){
                if(jsonStr.length() > 7){
                    haberler = haberler + jsonStr;
                    haberler = haberler + "&";

                }
                else{
                    return "false";
                }
            }
            else{
                return "false";
            }

            historyUrl = base + "/api/euromillions/ucluler";
            jsonStr = new HttpHandler().makeServiceCall(historyUrl);



            if(jsonStr != null){
                if(jsonStr.length() > 7){
                    haberler = haberler + jsonStr;

                }
                else{
                    return "false";
                }
            }
            else{
                return "false";
            }



            // The cache is written only after all four requests succeed, so a partial download
            // never replaces it; the date key of the new cache comes from the server's first body.
            IstatistikKaydetOkut.jsonWriteToFile(getBaseContext(), "eurojackpotcache" , haberler);

            return haberler;
        }



        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // "false" is the sentinel doInBackground returns for any failed or too-short response.
            if(s.equals("false")){


                // This local builder shadows the dialog field only inside this block, so the
                // dismiss call below still closes the progress dialog in both branches.
                AlertDialog.Builder dialog = new AlertDialog.Builder(Statistics.this);
                dialog.setTitle("Error");
                dialog.setMessage("Kısa bir süreliğine hizmet veremediğimiz için üzgünüz :(");
                dialog.setNegativeButton("Ok", null);
                dialog.show();
            } else {


                // The adapter receives the whole '&'-joined string, whether it came from the cache
                // or from the network.
                SectionsPagerAdapter adapter = new SectionsPagerAdapter(Statistics.this , getSupportFragmentManager() , s);
                viewPager.setAdapter(adapter);
                TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
                tabLayout.setupWithViewPager(viewPager);
            }
            dialog.dismiss();
        }
    }



    /**
     * Called from the background thread in doInBackground. If the active value of euro_new_url is
     * shorter than 5 characters, it fetches and activates remote values first; otherwise it writes
     * the active value at once. The listener is tied to this activity.
     */
    public void BaseUrlKaydet() {

        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .build();
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings);

        if (firebaseRemoteConfig.getString("euro_new_url").length() < 5) {
            // fetching Remote Config Data
            firebaseRemoteConfig.fetchAndActivate()
                    .addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
                        @Override
                        public void onComplete(@NonNull Task<Boolean> task) {
                            if (task.isSuccessful()) {
                                //Now apply the values we got
                                IstatistikKaydetOkut.jsonWriteToFile(getBaseContext(), "baseurlcacheEuro", firebaseRemoteConfig.getString("euro_new_url"));

                            } else {
                                // A failed fetch leaves the stored base URL unchanged, so the next
                                // run again returns the cache or "false".
                                System.out.println("asdf");
                            }


                        }
                    });


        } else {

            IstatistikKaydetOkut.jsonWriteToFile(getBaseContext(), "baseurlcacheEuro", firebaseRemoteConfig.getString("euro_new_url"));
        }
    }








}
