/*
 * Shows the main layout and starts the SDK on every creation by constructing SdkLauncher with the
 * application, a user token and a version string.
 */
package com.mivatia.sdk.appanalyticstracker;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class AppanalyticsStart extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        SdkLauncher sdkLauncher = new SdkLauncher(AppanalyticsStart.this.getApplication(),"100000","4.10.0");

    }


    }
