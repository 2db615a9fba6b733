package com.syvavia.eko.Activities;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.syvavia.crypto.PinLock;

/**
 * Asks for the pin on every resume once a pin is kept, but not after results of the request codes
 * PinLock ignores.
 */
public class BaseActivity extends AppCompatActivity {
    @Override
    protected void onResume() {
        super.onResume();
        PinLock.recheckWithActivity(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PinLock.recheckWithRequestCode(this, requestCode);
    }
}
