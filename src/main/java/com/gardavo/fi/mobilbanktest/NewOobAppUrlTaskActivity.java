package com.gardavo.fi.mobilbanktest;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class NewOobAppUrlTaskActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri uri = intent.getData();

        intent.setData(uri);
        // CLEAR_TASK only takes effect together with NEW_TASK. Together they empty the target task
        // so MainActivity starts as its sole activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage(this.getPackageName());
        intent.setAction(intent.getAction());
        // The incoming intent is reused, so its data, action and extras reach MainActivity
        // unchanged.
        intent.setClass(this, MainActivity.class);
        startActivity(intent);
    }
}
