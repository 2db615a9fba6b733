package com.syvavia.image.picker.view;

import com.syvavia.eko.Activities.BaseActivity;

/**
 * Screen opened by its intent; what it shows lies outside this code.
 */
public class MultipleImagePreviewActivity extends BaseActivity {
}
