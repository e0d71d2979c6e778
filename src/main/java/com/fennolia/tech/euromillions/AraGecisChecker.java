/*
 * Screen that shows a banner ad and offers two button handlers: one opens the TicketCheck screen,
 * the other only shows an information dialog.
 */
package com.fennolia.tech.euromillions;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class AraGecisChecker extends AppCompatActivity {

    AdView mAdview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ara_gecis_checker);

        // The ads SDK is initialized before the banner in the layout is asked to load a request
        // built with default settings.
        MobileAds.initialize(this,
                "ca-app-pub-0000000000000000~0000000000");

        mAdview = findViewById(R.id.admobmain);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdview.loadAd(adRequest);
    }

    public void ticketCheck(View view) {
        // Each tap starts a new TicketCheck activity on top of this one, and the intent carries no
        // extras.
        Intent refresh = new Intent(getBaseContext(), TicketCheck.class);
        startActivity(refresh);
    }

    public void qrChecks(View view) {

        AlertDialog.Builder alertadd = new AlertDialog.Builder(this);
        alertadd.setTitle("Info");
        alertadd.setMessage("We are trying to build qr database for countries.\n\nIf you email your no-prize ticket's photo, we can add QR checking system specific to your country.");
        // A null listener means Ok only closes the dialog.
        alertadd.setNegativeButton("Ok", null);
        alertadd.show();
    }
}
