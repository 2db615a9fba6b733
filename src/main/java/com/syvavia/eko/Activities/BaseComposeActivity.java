package com.syvavia.eko.Activities;

/**
 * Base of the Compose screens; it locks as BaseActivity does.
 */
public class BaseComposeActivity extends BaseActivity {
}
