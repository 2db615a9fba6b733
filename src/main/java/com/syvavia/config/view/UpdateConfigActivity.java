package com.syvavia.config.view;

import com.syvavia.eko.Activities.BaseActivity;

/**
 * Screen opened by its intent; what it shows lies outside this code.
 */
public class UpdateConfigActivity extends BaseActivity {
}
