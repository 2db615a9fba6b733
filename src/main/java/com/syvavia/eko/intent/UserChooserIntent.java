/*
 * Packs the options for a user-picking screen into Intent extras and reads them back on the
 * receiving side. Each instance setter writes one extra onto this intent and returns the intent,
 * so a caller can chain the calls before starting it. The matching static getter reads the same
 * key from any received Intent. When an extra is absent, the getter returns a fixed default. A
 * setter and its getter share one key constant, so changing a constant changes both sides at once.
 */
package com.syvavia.eko.intent;

import android.content.Context;
import android.content.Intent;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

public class UserChooserIntent extends EkoIntent {

    private static final String EXTRA_MAX_USERS = "com.ekocustom.cpall.intent.extra..maxUsers";
    private static final String SELECTED_USER = "com.ekocustom.cpall.intent.extra..selectedUser";
    private static final String EXCLUDED_USER = "com.ekocustom.cpall.intent.extra..excludedUser";
    private static final String IS_INCLUDE_MY_SELF = "com.ekocustom.cpall.intent.extra..isIncludeMySelf";
    private static final String IS_HIERARCHY = "com.ekocustom.cpall.intent.extra..isHierarchy";
    private static final String MINIMUM_WEIGHT = "com.ekocustom.cpall.intent.extra..minimumWeight";
    private static final String IS_CHECKABLE = "com.ekocustom.cpall.intent.extra..isCheckable";
    private static final String SELECT_ALL_USER = "com.ekocustom.cpall.intent.extra..selectAll";
    private static final String CONDITION_DETAIL = "com.ekocustom.cpall.intent.extra..conditionDetail";


    /**
     * These three keys are public, so other code can put or read the title and tier extras
     * directly without going through the accessors below.
     */
    public static final String TITLE = "com.ekocustom.cpall.intent.extra..title";
    private static final String DESCRIPTION = "com.ekocustom.cpall.intent.extra..description";
    public static final String TIER_KEY = "com.ekocustom.cpall.intent.extra..tierKey";
    public static final String TIER = "com.ekocustom.cpall.intent.extra..tier";

    /**
     * getMaxUserSize returns this when no limit was set, so an intent without setMaxUserSize caps
     * selection only at Integer.MAX_VALUE (2147483647).
     */
    public static final int GLOBAL_MAX_USERS = Integer.MAX_VALUE;
    public static final int FORM_MAX_USERS = 100;

    /**
     * Both the exclude and select lists travel as string array lists. Reading a list that was
     * never set yields null, not an empty list.
     */
    public UserChooserIntent setExcludeUserIds(ArrayList<String> excludeUserIds) {
        super.putStringArrayListExtra(EXCLUDED_USER, excludeUserIds);
        return this;
    }

    public static ArrayList<String> getExcludeUserIds(Intent intent) {
        return intent.getStringArrayListExtra(EXCLUDED_USER);
    }

    public UserChooserIntent setSelectedUserIds(ArrayList<String> selectedUserIds) {
        super.putStringArrayListExtra(SELECTED_USER, selectedUserIds);
        return this;
    }

    /**
     * Intent extras hold ArrayList<String> rather than arrays, so the array is copied into a new
     * list with Guava's Lists.newArrayList. A null array makes that call throw
     * NullPointerException. Both overloads write the same key, so whichever runs last wins.
     */
    public UserChooserIntent setSelectedUserIds(String[] userIds) {
        super.putStringArrayListExtra(SELECTED_USER, Lists.newArrayList(userIds));
        return this;
    }

    /**
     * The value is stored as an ArrayList but handed back through the List type. It is null when
     * neither setSelectedUserIds overload was called.
     */
    public static List<String> getSelectedUserIds(Intent intent) {
        return intent.getStringArrayListExtra(SELECTED_USER);
    }

    public UserChooserIntent setMaxUserSize(int maxUserSize) {
        super.putExtra(EXTRA_MAX_USERS, maxUserSize);
        return this;
    }

    /**
     * If setMaxUserSize(5) was called this returns 5. Otherwise it returns GLOBAL_MAX_USERS.
     */
    public static int getMaxUserSize(Intent intent) {
        return intent.getIntExtra(EXTRA_MAX_USERS, UserChooserIntent.GLOBAL_MAX_USERS);
    }

    public UserChooserIntent setIncludeMySelf(boolean isIncludeMySelf) {
        super.putExtra(IS_INCLUDE_MY_SELF, isIncludeMySelf);
        return this;
    }

    public static boolean getIncludeMySelf(Intent intent) {
        return intent.getBooleanExtra(IS_INCLUDE_MY_SELF, false);
    }


    /**
     * The target activity class is supplied by the caller, so the same option set can launch any
     * chooser screen that reads these extras.
     */
    public UserChooserIntent(Context context, Class<?> cls) {
        super(context, cls);
    }

    public UserChooserIntent setIsHierarchy(boolean isHierarchy) {
        super.putExtra(IS_HIERARCHY, isHierarchy);
        return this;
    }

    public static boolean getIsHierarchy(Intent intent) {
        return intent.getBooleanExtra(IS_HIERARCHY, false);
    }

    public UserChooserIntent setTierKey(String tierKey) {
        super.putExtra(TIER_KEY, tierKey);
        return this;
    }

    public static String getTierKey(Intent intent) {
        return intent.getStringExtra(TIER_KEY);
    }

    public UserChooserIntent setTier(int tier) {
        super.putExtra(TIER, tier);
        return this;
    }

    /**
     * An absent tier reads as 0, which cannot be told apart from an explicit setTier(0).
     */
    public static int getTier(Intent intent) {
        return intent.getIntExtra(TIER, 0);
    }

    public static String getTitle(Intent intent) {
        return intent.getStringExtra(TITLE);
    }

    public UserChooserIntent setTitle(String title) {
        super.putExtra(TITLE, title);
        return this;
    }

    public static String getDescription(Intent intent) {
        return intent.getStringExtra(DESCRIPTION);
    }

    public UserChooserIntent setDescription(String description) {
        super.putExtra(DESCRIPTION, description);
        return this;
    }

    public UserChooserIntent setIsSelectAll(boolean isSelectAll) {
        super.putExtra(SELECT_ALL_USER, isSelectAll);
        return this;
    }

    public static boolean getIsSelectAll(Intent intent) {
        return intent.getBooleanExtra(SELECT_ALL_USER, false);
    }

    public UserChooserIntent setConditionDetail(String conditionDetail) {
        super.putExtra(CONDITION_DETAIL, conditionDetail);
        return this;
    }

    public static String getConditionDetail(Intent intent) {
        return intent.getStringExtra(CONDITION_DETAIL);
    }

    public UserChooserIntent setMinimumWeight(int weight) {
        super.putExtra(MINIMUM_WEIGHT, weight);
        return this;
    }

    /**
     * An absent minimum weight reads as 0, the same as setMinimumWeight(0).
     */
    public static int getMinimumWeight(Intent intent) {
        return intent.getIntExtra(MINIMUM_WEIGHT, 0);
    }

    public UserChooserIntent setCheckable(boolean isCheckable) {
        super.putExtra(IS_CHECKABLE, isCheckable);
        return this;
    }

    /**
     * Unlike the other boolean flags here, this one defaults to true. The chooser reads as
     * checkable unless setCheckable(false) was called.
     */
    public static boolean isCheckable(Intent intent) {
        return intent.getBooleanExtra(IS_CHECKABLE, true);
    }

}
