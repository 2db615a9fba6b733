/*
 * Targets FormPreviewActivity and carries the data a form preview needs. That data is template,
 * group, thread, channel and form ids, a response tier, subject, name, due date, timestamp, draft
 * and select-all flags, a field template model and a select-all JSON array. Most values are plain
 * extras with a chaining setter and a static getter. Two need conversion: the template model is
 * wrapped with Parceler on the way in and unwrapped on the way out, and the JSON array travels as
 * its string form and is parsed again when read.
 */
package com.syvavia.eko.intent;

import android.content.Context;
import android.content.Intent;

import com.syvavia.form.activity.FormPreviewActivity;
import com.syvavia.form.model.FormFieldTemplateModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.parceler.Parcels;

import timber.log.Timber;

public class OpenFormPreviewIntent extends EkoIntent {

  private static final String RESPONSE_TIER = EXTRA + ".response_tier";
  private static final String TEMPLATE_ID = EXTRA + ".template_id";
  private static final String DATA = EXTRA + ".data";
  private static final String DUE_DATE = EXTRA + ".due_date";
  private static final String SUBJECT = EXTRA + ".subject";
  private static final String GROUP_ID = EXTRA + ".group_id";
  private static final String THREAD_ID = EXTRA + ".thread_id";
  private static final String CHANNEL_ID = EXTRA + ".channel_id";
  private static final String NAME = EXTRA + ".name";
  private static final String SELECT_ALL = EXTRA + ".select_all";
  private static final String IS_SELECT_ALL = EXTRA + ".is_select_all";
  private static final String FORM_ID = EXTRA + ".form_id";
  private static final String IS_DRAFT = EXTRA + ".draft";
  private static final String TIME_STAMP = EXTRA + ".timeStamp";

  public OpenFormPreviewIntent(Context context) {
    super(context, FormPreviewActivity.class);
  }

  public OpenFormPreviewIntent setResponseTier(String responseTier) {
    putExtra(RESPONSE_TIER, responseTier);
    return this;
  }

  public static String getResponseTier(Intent intent) {
    return intent.getStringExtra(RESPONSE_TIER);
  }

  public OpenFormPreviewIntent setTemplateId(String templateId) {
    putExtra(TEMPLATE_ID, templateId);
    return this;
  }

  public static String getTemplateId(Intent intent) {
    return intent.getStringExtra(TEMPLATE_ID);
  }

  /**
   * Parcels.wrap turns the model into a Parcelable so it can go into the extras. getData must call
   * Parcels.unwrap to get the model back.
   */
  public OpenFormPreviewIntent setData(FormFieldTemplateModel data) {
    putExtra(DATA, Parcels.wrap(FormFieldTemplateModel.class, data));
    return this;
  }

  public static FormFieldTemplateModel getData(Intent intent) {
    return Parcels.unwrap(intent.getParcelableExtra(DATA));
  }

  public OpenFormPreviewIntent setDueDate(long dueDate) {
    putExtra(DUE_DATE, dueDate);
    return this;
  }

  /**
   * Defaults to 0 when no due date was stored.
   */
  public static long getDueDate(Intent intent) {
    return intent.getLongExtra(DUE_DATE, 0);
  }

  public OpenFormPreviewIntent setSubject(String subject) {
    putExtra(SUBJECT, subject);
    return this;
  }

  public static String getSubject(Intent intent) {
    return intent.getStringExtra(SUBJECT);
  }

  public OpenFormPreviewIntent setGroupId(String groupId) {
    putExtra(GROUP_ID, groupId);
    return this;
  }

  public static String getGroupId(Intent intent) {
    return intent.getStringExtra(GROUP_ID);
  }

  public OpenFormPreviewIntent setThreadId(String threadId) {
    putExtra(THREAD_ID, threadId);
    return this;
  }

  public static String getThreadId(Intent intent) {
    return intent.getStringExtra(THREAD_ID);
  }

  public OpenFormPreviewIntent setChannelId(String channelId) {
    putExtra(CHANNEL_ID, channelId);
    return this;
  }

  public static String getChannelId(Intent intent) {
    return intent.getStringExtra(CHANNEL_ID);
  }

  public OpenFormPreviewIntent setFormName(String formName) {
    putExtra(NAME, formName);
    return this;
  }

  public static String getFormName(Intent intent) {
    return intent.getStringExtra(NAME);
  }

  /**
   * Stores the array as JSON text, for example ["a","b"], because a JSONArray has no putExtra
   * overload of its own.
   */
  public OpenFormPreviewIntent setSelectAll(JSONArray array) {
    putExtra(SELECT_ALL, array.toString());
    return this;
  }

  /**
   * Parses the stored text back into a JSONArray. If parsing throws a JSONException, the error is
   * logged with Timber and an empty array is returned instead of propagating the exception.
   */
  public static JSONArray getSelectAll(Intent intent) {
    String selectAll = intent.getStringExtra(SELECT_ALL);
    try {
      return new JSONArray(selectAll);
    } catch (JSONException e) {
      Timber.e(e);
      return new JSONArray();
    }
  }

  public OpenFormPreviewIntent setIsSelectAll(boolean isSelectAll) {
    putExtra(IS_SELECT_ALL, isSelectAll);
    return this;
  }

  public static boolean getIsSelectAll(Intent intent) {
    return intent.getBooleanExtra(IS_SELECT_ALL, false);
  }

  public OpenFormPreviewIntent setFormId(String formId) {
    putExtra(FORM_ID, formId);
    return this;
  }

  public static String getFormId(Intent intent) {
    return intent.getStringExtra(FORM_ID);
  }

  /**
   * Stored under IS_DRAFT and read by getIsDraft, which defaults to false.
   */
  public OpenFormPreviewIntent setDraft(boolean draft) {
    putExtra(IS_DRAFT, draft);
    return this;
  }

  public static boolean getIsDraft(Intent intent) {
    return intent.getBooleanExtra(IS_DRAFT, false);
  }

  /**
   * The timestamp travels as a String, not as a long like the due date.
   */
  public OpenFormPreviewIntent setTimeStamp(String timeStamp) {
    putExtra(TIME_STAMP, timeStamp);
    return this;
  }

  public static String getTimeStamp(Intent intent) {
    return intent.getStringExtra(TIME_STAMP);
  }
}
