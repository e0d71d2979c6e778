/*
 * Shows a fixed screen: onCreate only inflates its layout, with no state, input handling or other
 * logic.
 */
package com.fennolia.tech.euromillions;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class hakkimizdapage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hakkimizdapage);
    }
}
