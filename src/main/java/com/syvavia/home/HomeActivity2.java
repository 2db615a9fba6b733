package com.syvavia.home;

import com.syvavia.eko.Activities.BaseActivity;

/**
 * Screen opened by its intent; what it shows lies outside this code.
 */
public class HomeActivity2 extends BaseActivity {
}
