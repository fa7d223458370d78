/*
 * Starts the app's own launch activity, copying this intent's flags and adding "from" =
 * "linkedme". It then closes itself on resume, but only when the current intent carries
 * FLAG_ACTIVITY_BROUGHT_TO_FRONT.
 */
package com.obrador.xinyulib.compontent.aty;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class DeepLinkAty_GetURL extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent startIntent = getPackageManager().getLaunchIntentForPackage(this.getPackageName());
        startIntent.setFlags(getIntent().getFlags());
        startIntent.putExtra("from", "linkedme");

        startActivity(startIntent);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        }


    }

    @Override
    protected void onNewIntent(Intent intent) {

        // Replacing the intent lets onResume test the flags of the latest delivery.
        setIntent(intent);
    }
}
