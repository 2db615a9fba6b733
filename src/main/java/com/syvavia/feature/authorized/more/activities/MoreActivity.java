package com.syvavia.feature.authorized.more.activities;

import com.syvavia.eko.Activities.BaseActivity;

/**
 * Screen opened by its intent; what it shows lies outside this code.
 */
public class MoreActivity extends BaseActivity {
}
