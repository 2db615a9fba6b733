package com.syvavia.eko.Activities;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.syvavia.crypto.PinLock;

/**
 * Asks for the pin on every resume once a pin is kept, but not on the one resume after a result of a
 * request code PinLock ignores, or after the pin screen's RESULT_OK.
 */
public class BaseActivity extends AppCompatActivity {
    @Override
    protected void onResume() {
        super.onResume();
        PinLock.recheckWithActivity(this);
        getIntent().removeExtra(PinLock.TAG);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PinLock.recheckWithRequestCode(this, requestCode);
        if (requestCode == PinLock.REQUEST_CODE && resultCode == RESULT_OK) {
            getIntent().putExtra(PinLock.TAG, false);
        }
    }
}
