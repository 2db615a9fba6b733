/*
 * Builds an Intent that opens HomeSearchActivity and carries a GroupType extra. The static getter
 * reads that extra back on the receiving side.
 */
package com.syvavia.search.intent;

import android.content.Context;
import android.content.Intent;

import com.syvavia.Models.GroupType;
import com.syvavia.search.view.HomeSearchActivity;

public class HomeSearchIntent extends SearchIntent {
    private static final String EXTRA_GROUP_TYPE = "com.ekocustom.cpall.intent.extra.group.type";

    public HomeSearchIntent(Context packageContext) {
        super(packageContext, HomeSearchActivity.class);
    }


    public HomeSearchIntent setGroupType(GroupType groupType) {
        putExtra(EXTRA_GROUP_TYPE, groupType);
        return this;
    }

    public static GroupType getGroupType(Intent intent) {
        // Returns null when setGroupType was never called.
        return (GroupType) intent.getSerializableExtra(HomeSearchIntent.EXTRA_GROUP_TYPE);
    }
}
