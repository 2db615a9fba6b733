package com.syvavia.eko.Activities;

/**
 * Base of the newer screens; it locks as BaseActivity does.
 */
public class BaseActivityV2 extends BaseActivity {
}
