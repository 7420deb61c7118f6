package com.facebook.ads.example;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.facebook.ads.AudienceNetworkAds;

/**
 * The example app: one screen that starts the SDK and shows, line by line, what came back. Each
 * further call (an ad format, against the stand-ins in stubs/) adds its own line through show().
 */
public class ExampleActivity extends Activity implements AudienceNetworkAds.InitListener {
    private TextView status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.status = new TextView(this);
        setContentView(this.status);
        AudienceNetworkAds.initialize(this, this);
    }

    @Override
    public void onInitialized(AudienceNetworkAds.InitResult result) {
        show("init: " + (result.isSuccess() ? "success" : "failed"));
    }

    public void show(String line) {
        this.status.append(line + "\n");
    }

    public CharSequence getStatus() {
        return this.status.getText();
    }
}
