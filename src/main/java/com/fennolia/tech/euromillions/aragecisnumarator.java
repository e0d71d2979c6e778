/*
 * Acts as a menu screen: onCreate inflates the layout and loads a banner ad, and each of the two
 * public handlers starts a separate activity. Both take a View, the shape of a click handler, and
 * keep no state between calls.
 */
package com.fennolia.tech.euromillions;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class aragecisnumarator extends AppCompatActivity {

    AdView mAdview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aragecisnumarator);
        MobileAds.initialize(this,
                "ca-app-pub-0000000000000000~0000000000");

        mAdview = findViewById(R.id.admobmain);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdview.loadAd(adRequest);
    }

    public void standartNumarator(View v){
        Intent intent = new Intent(getBaseContext(), standartnumarator.class);
        this.startActivity(intent);
    }

    public void sansliHissediyorum(View v){
        Intent intent = new Intent(getBaseContext(), SansliHissediyorum.class);
        this.startActivity(intent);
    }
}
