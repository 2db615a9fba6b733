/*
 * Targets FormRecipientsDetailActivity with a form id and an int tier. The setters chain, and the
 * static getters read the values back.
 */
package com.syvavia.eko.intent;

import android.content.Context;
import android.content.Intent;

import com.syvavia.form.activity.FormRecipientsDetailActivity;

public class OpenFormRecipientsDetailIntent extends EkoIntent {

  private static final String FORM_ID = EXTRA + ".form_id";
  private static final String TIER = EXTRA + ".tier";

  public OpenFormRecipientsDetailIntent(Context context) {
    super(context, FormRecipientsDetailActivity.class);
  }

  public OpenFormRecipientsDetailIntent setFormId(String formId) {
    putExtra(FORM_ID, formId);
    return this;
  }

  public static String getFormId(Intent intent) {
    return intent.getStringExtra(FORM_ID);
  }

  /**
   * Defaults to 0 when no tier was stored, so an unset tier reads the same as tier 0.
   */
  public static int getTier(Intent intent) {
    return intent.getIntExtra(TIER, 0);
  }

  public OpenFormRecipientsDetailIntent setTier(int tier) {
    putExtra(TIER, tier);
    return this;
  }
}
