/*
 * Targets FormUserListActivity with a group id, template id, tier, selected user ids, a condition
 * detail string and a list of excluded user ids. The excluded users are filtered from a JSON array
 * using the tier already stored in this intent. For that reason setTier must be called before
 * setExcludeUser.
 */
package com.syvavia.eko.intent;

import android.content.Context;
import android.content.Intent;

import com.syvavia.form.activity.FormUserListActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class OpenFormUserListIntent extends EkoIntent {

  private static final String GROUP_ID = EXTRA + ".group_id";
  public static final String TIER = EXTRA + ".tier";
  private static final String CONDITION_DETAIL = EXTRA + ".conditionDetail";

  private static final String EXCLUDE_USER = EXTRA + ".exclude_user";
  private static final String TEMPLATE_ID = EXTRA + ".templateId";
  public static final String SELECTED_USER = EXTRA + ".selected_user";

  public OpenFormUserListIntent(Context context) {
    super(context, FormUserListActivity.class);
  }


  public OpenFormUserListIntent setGroupId(String groupId) {
    putExtra(GROUP_ID, groupId);
    return this;
  }

  public static String getTemplateId(Intent intent) {
    return intent.getStringExtra(TEMPLATE_ID);
  }

  public OpenFormUserListIntent setTemplateId(String templateId) {
    putExtra(TEMPLATE_ID, templateId);
    return this;
  }

  public static int getTier(Intent intent) {
    return intent.getIntExtra(TIER, 0);
  }

  public OpenFormUserListIntent setTier(int tier) {
    putExtra(TIER, tier);
    return this;
  }

  /**
   * Returns null, not an empty list, when no selected users were stored. getExcludeUser behaves
   * the same way.
   */
  public static ArrayList<String> getUserIds(Intent intent) {
    return intent.getStringArrayListExtra(SELECTED_USER);
  }

  public OpenFormUserListIntent setUserIds(ArrayList<String> userIds) {
    putStringArrayListExtra(SELECTED_USER, userIds);
    return this;
  }

  public static String getGroupId(Intent intent) {
    return intent.getStringExtra(GROUP_ID);
  }

  /**
   * Picks the first entry whose "tier" equals this intent's tier and copies its "excludedUsers"
   * strings. With tier 2 and
   * [{"tier":1,"excludedUsers":["a"]},{"tier":2,"excludedUsers":["b","c"]}], the stored list is
   * [b, c]. If no entry matches, an empty list is stored. optInt yields 0 for a missing "tier", so
   * such an entry matches an intent whose tier is 0.
   */
  public OpenFormUserListIntent setExcludeUser(JSONArray excludedUsers) {
    JSONArray users = new JSONArray();
    ArrayList<String> ids = new ArrayList<>();

    // Use the excluded users of the entry matching this intent's tier
    int tier = getTier(this);
    for (int i = 0; i < excludedUsers.length(); i++) {
      JSONObject entry = excludedUsers.optJSONObject(i);
      if (tier == entry.optInt("tier")) {
        users = entry.optJSONArray("excludedUsers");
        break;
      }
    }

    for (int i = 0; i < users.length(); i++) {
      ids.add(users.optString(i));
    }


    putStringArrayListExtra(EXCLUDE_USER, ids);
    return this;
  }

  public static ArrayList<String> getExcludeUser(Intent intent) {
    return intent.getStringArrayListExtra(EXCLUDE_USER);
  }


  public OpenFormUserListIntent setConditionDetail(String data) {
    putExtra(CONDITION_DETAIL, data);
    return this;
  }

  public static String getConditionDetail(Intent intent) {
    return intent.getStringExtra(CONDITION_DETAIL);
  }


}
