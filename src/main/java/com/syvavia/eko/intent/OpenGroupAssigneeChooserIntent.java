/*
 * Targets GroupAssigneeChooserActivity through the user chooser intent it extends. It adds a group
 * id, which the constructor requires and the static getGroupId reads back.
 */
package com.syvavia.eko.intent;

import android.content.Context;
import android.content.Intent;

import com.syvavia.NewGroup.GroupAssigneeChooserActivity;

public class OpenGroupAssigneeChooserIntent extends UserChooserIntent {

  private static final String GROUP_ID = EXTRA + ".groupId";

  public OpenGroupAssigneeChooserIntent(Context context, String groupId) {
    super(context, GroupAssigneeChooserActivity.class);
    putExtra(GROUP_ID, groupId);
  }

  public static String getGroupId(Intent intent) {
    return intent.getStringExtra(GROUP_ID);
  }

}
