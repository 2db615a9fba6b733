/*
 * Targets FormCreateActivity and carries a form template id, group id, thread id, form id, channel
 * id and draft flag as extras. Each setter stores one value and returns this for chaining, and a
 * matching static getter reads it from the received Intent. The String getters return null for a
 * missing key.
 */
package com.syvavia.eko.intent;

import android.content.Context;
import android.content.Intent;

import com.syvavia.form.activity.FormCreateActivity;

public class OpenFormCreateIntent extends EkoIntent {

  /**
   * The keys are private, so callers must write and read these values through the setters and
   * getters below.
   */
  private static final String FORM_TEMPLATE_ID = EXTRA + ".formTemplateId";
  private static final String GROUP_ID = EXTRA + ".groupId";
  private static final String THREAD_ID = EXTRA + ".threadId";
  private static final String FORM_ID = EXTRA + ".formId";
  private static final String DRAFT = EXTRA + ".draft";
  private static final String CHANNEL_ID = EXTRA + ".channelId";

  public OpenFormCreateIntent(Context context) {
    super(context, FormCreateActivity.class);
  }


  public OpenFormCreateIntent setFormTemplateId(String formTemplateId) {
    putExtra(FORM_TEMPLATE_ID, formTemplateId);
    return this;
  }

  public static String getFormTemplateId(Intent intent) {
    return intent.getStringExtra(FORM_TEMPLATE_ID);
  }

  public OpenFormCreateIntent setGroupId(String groupId) {
    putExtra(GROUP_ID, groupId);
    return this;
  }

  public static String getGroupId(Intent intent) {
    return intent.getStringExtra(GROUP_ID);
  }

  public OpenFormCreateIntent setThreadId(String threadId) {
    putExtra(THREAD_ID, threadId);
    return this;
  }

  public static String getThreadId(Intent intent) {
    return intent.getStringExtra(THREAD_ID);
  }

  public OpenFormCreateIntent setFormId(String formId) {
    putExtra(FORM_ID, formId);
    return this;
  }

  public static String getFormId(Intent intent) {
    return intent.getStringExtra(FORM_ID);
  }

  public OpenFormCreateIntent setDraft(boolean draft) {
    putExtra(DRAFT, draft);
    return this;
  }

  /**
   * Returns a boxed value that is never null, since a missing flag unboxes from the default false.
   */
  public static Boolean isDraft(Intent intent) {
    return intent.getBooleanExtra(DRAFT, false);
  }

  public OpenFormCreateIntent setChannelId(String channelId) {
    putExtra(CHANNEL_ID, channelId);
    return this;
  }

  public static String getChannelId(Intent intent) {
    return intent.getStringExtra(CHANNEL_ID);
  }


}
