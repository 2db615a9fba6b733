package com.syvavia.crypto.pinlock.activity;

import com.syvavia.eko.Activities.BaseActivity;

/**
 * Screen opened by its intent; what it shows lies outside this code.
 */
public class PinLockSettingActivityV2 extends BaseActivity {
}
