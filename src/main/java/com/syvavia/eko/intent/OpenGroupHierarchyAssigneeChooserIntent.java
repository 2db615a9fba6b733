/*
 * Builds the launch intent for the group-hierarchy assignee chooser screen and gives that screen
 * static getters to read the same extras back. The constructor stores the template id, tier and
 * hierarchy flag. Chained setters add an optional title, description, tier key, group id, thread
 * id, condition detail and preselected user list, and each returns the same intent. The receiving
 * side calls the static getters with the intent it was started with, so each setter and getter
 * pair must share one key constant.
 */
package com.syvavia.eko.intent;

import android.content.Context;
import android.content.Intent;

import com.syvavia.form.activity.GroupHierarchyAssigneeChooserActivity;
import com.syvavia.form.model.FormUserModel;

import java.util.ArrayList;

import org.parceler.Parcels;

public class OpenGroupHierarchyAssigneeChooserIntent extends UserChooserIntent {
    private static final String TEMPLATE_ID = "com.ekocustom.cpall.intent.extra..templateId";
    private static final String TIER = "com.ekocustom.cpall.intent.extra..tier";
    private static final String IS_HIERARCHY = "com.ekocustom.cpall.intent.extra..hierarchy";
    private static final String DESCRIPTION = "com.ekocustom.cpall.intent.extra..description";
    private static final String TITLE = "com.ekocustom.cpall.intent.extra..title";
    /**
     * Same literal as the group-id key in the other chooser intents of this package, so their
     * getters read the same extra from a given intent.
     */
    private static final String GROUP_ID = "com.ekocustom.cpall.intent.extra..groupId";
    private static final String THREAD_ID = "com.ekocustom.cpall.intent.extra..threadId";
    private static final String MODEL_USERS = "com.ekocustom.cpall.intent.extra..modelUser";
    private static final String CONDITION_DETAIL = "com.ekocustom.cpall.intent.extra..conditionDetail";

    public OpenGroupHierarchyAssigneeChooserIntent(Context context, String templateId, int tier, boolean isHierarchy) {
        super(context, GroupHierarchyAssigneeChooserActivity.class);
        putExtra(TEMPLATE_ID, templateId);
        putExtra(TIER, tier);
        putExtra(IS_HIERARCHY, isHierarchy);
    }

    public OpenGroupHierarchyAssigneeChooserIntent setSelectedHierarchyUsers(ArrayList<FormUserModel> modelUsers) {
        // Parceler wraps the list so a list of FormUserModel can travel as one parcelable extra;
        // the getter below must unwrap it under the same key.
        putExtra(MODEL_USERS, Parcels.wrap(modelUsers));
        return this;
    }

    public static ArrayList<FormUserModel> getSelectedHierarchyUsers(Intent intent) {
        return Parcels.unwrap(intent.getParcelableExtra(MODEL_USERS));
    }

    public static String getTemplateId(Intent intent) {
        return intent.getStringExtra(TEMPLATE_ID);
    }

    public static int getTier(Intent intent) {
        // Returns 0 when the tier extra is absent, for example on an intent that was not built
        // through this constructor.
        return intent.getIntExtra(TIER, 0);
    }

    public static boolean getIsHierarchy(Intent intent) {
        // Defaults to true, so an intent missing this extra is treated as hierarchical.
        return intent.getBooleanExtra(IS_HIERARCHY, true);
    }

    public static String getDescription(Intent intent) {
        return intent.getStringExtra(DESCRIPTION);
    }

    public static String getTitle(Intent intent) {
        return intent.getStringExtra(TITLE);
    }

    public OpenGroupHierarchyAssigneeChooserIntent setTitle(String title) {
        putExtra(TITLE, title);
        return this;
    }

    public OpenGroupHierarchyAssigneeChooserIntent setTierKey(String tierKey) {
        // TIER_KEY is not declared in this class and resolves through the supertype, so whoever
        // reads this value must use that inherited key.
        putExtra(TIER_KEY, tierKey);
        return this;
    }

    public OpenGroupHierarchyAssigneeChooserIntent setDescription(String description) {
        putExtra(DESCRIPTION, description);
        return this;
    }

    public OpenGroupHierarchyAssigneeChooserIntent setGroupId(String groupId) {
        putExtra(GROUP_ID, groupId);
        return this;
    }

    public static String getGroupId(Intent intent) {
        return intent.getStringExtra(GROUP_ID);
    }

    public OpenGroupHierarchyAssigneeChooserIntent setThreadId(String threadId) {
        putExtra(THREAD_ID, threadId);
        return this;
    }

    public static String getThreadId(Intent intent) {
        return intent.getStringExtra(THREAD_ID);
    }

    public OpenGroupHierarchyAssigneeChooserIntent setConditionDetail(String conditionDetail) {
        putExtra(CONDITION_DETAIL, conditionDetail);
        return this;
    }

    public static String getConditionDetail(Intent intent) {
        return intent.getStringExtra(CONDITION_DETAIL);
    }
}
