package com.syvavia.NewGroup;

import com.syvavia.eko.Activities.BaseActivity;

/**
 * Screen opened by its intent; what it shows lies outside this code.
 */
public class GroupTaskAssigneeChooserActivity extends BaseActivity {
}
