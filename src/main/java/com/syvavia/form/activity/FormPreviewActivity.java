package com.syvavia.form.activity;

import com.syvavia.eko.Activities.BaseActivity;

/**
 * Screen opened by its intent; what it shows lies outside this code.
 */
public class FormPreviewActivity extends BaseActivity {
}
