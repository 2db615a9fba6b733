package com.syvavia.thread_.activity;

import com.syvavia.eko.Activities.BaseActivity;

/**
 * Screen opened by its intent; what it shows lies outside this code.
 */
public class ThreadActivity extends BaseActivity {
}
