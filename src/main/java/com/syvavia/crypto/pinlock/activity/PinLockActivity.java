package com.syvavia.crypto.pinlock.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The pin entry screen. It is no BaseActivity, so it never locks itself; what it shows lies outside
 * this code.
 */
public class PinLockActivity extends AppCompatActivity {
}
