package com.syvavia.Thread;

import com.syvavia.eko.Activities.BaseActivity;

/**
 * Screen opened by its intent; what it shows lies outside this code.
 */
public class ArchivedThreadActivity extends BaseActivity {
}
