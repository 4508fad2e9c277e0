/*
 * Passes two integers from the incoming intent on to the next screen after one button press.
 * onCreate reads flag4 and final_flag from the extras into fields, and the button's listener
 * copies those same values into a new Bundle for butelkaActivity, so the key names must match on
 * both sides. Back returns to ScanPower with top-clearing flags.
 */
package com.jalnotor.scanner.clothscanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.startapp.android.publish.StartAppSDK;

import unnamed.AdManager;

public class Activity_Permission extends Activity {
    AdManager adManager = new AdManager();
    int flag4;
    int finalFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
        setContentView(R.layout.activity_permission);
        // getIntent().getExtras() gives null for an intent with no extras, and the getInt calls
        // below would then throw; a key that is absent from a present bundle reads as 0. ScanPower
        // puts both keys in each of its branches.
        Bundle bundle = getIntent().getExtras();
        flag4 = bundle.getInt("flag4");
        finalFlag = bundle.getInt("final_flag");
        View permissionButton = findViewById(R.id.permission_next);
        permissionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh Bundle is built on each click, so the values sent are the fields as they
                // stand at that moment.
                Intent intent = new Intent(Activity_Permission.this, butelkaActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putInt("flag4", flag4);
                bundle1.putInt("final_flag", finalFlag);
                intent.putExtras(bundle1);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed() finishes this activity first; CLEAR_TOP with SINGLE_TOP then
        // reuses a ScanPower already in the back stack, finishing anything above it, or creates
        // one if none exists.
        Intent intent = new Intent(getApplicationContext(), ScanPower.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }
}
