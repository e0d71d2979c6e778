/*
 * Shows the start screen and, in parallel, fetches Firebase Remote Config; when the fetch
 * succeeds, the "euro_new_url" value is written to the private file "baseurlcacheEuro" through
 * IstatistikKaydetOkut, where other screens read it back. Each button handler starts one section
 * screen and takes no part in that fetch.
 */
package com.fennolia.tech.euromillions;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

/**
 * Start screen: one button per section. It also stores the statistics base address, which
 * Statistics and SansliHissediyorum only read from the file.
 */
public class MainActivity extends AppCompatActivity {

    FirebaseRemoteConfig firebaseRemoteConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // Settings built with no options keep the library's default fetch settings.
        firebaseRemoteConfig.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder().build());
        // The listener is tied to this activity, so if the activity stops before the fetch ends,
        // the callback is dropped and nothing is written.
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(@NonNull Task<Boolean> task) {
                // Only a successful fetch overwrites the file, so a failed one leaves the last
                // stored address for the screens that read it.
                if (task.isSuccessful())
                    IstatistikKaydetOkut.jsonWriteToFile(getBaseContext(), "baseurlcacheEuro", firebaseRemoteConfig.getString("euro_new_url"));
            }
        });
    }

    /**
     * The tapped View is not used: each handler only starts its screen with a fresh Intent.
     */
    public void numaratorler(View v) {
        startActivity(new Intent(getBaseContext(), aragecisnumarator.class));
    }

    public void checker(View v) {
        startActivity(new Intent(getBaseContext(), AraGecisChecker.class));
    }

    public void draws(View v) {
        startActivity(new Intent(getBaseContext(), Draw.class));
    }

    public void istatistikler(View v) {
        startActivity(new Intent(getBaseContext(), Statistics.class));
    }

    public void kayitliKuponlar(View v) {
        startActivity(new Intent(getBaseContext(), KayitliKuponlariGoster.class));
    }

    public void hakkimizda(View v) {
        startActivity(new Intent(getBaseContext(), hakkimizdapage.class));
    }
}
