package com.syvavia.chatv2.ui.activity;

import com.syvavia.eko.Activities.BaseActivity;

/**
 * Screen opened by its intent; what it shows lies outside this code.
 */
public class UserPickerActivity extends BaseActivity {
}
