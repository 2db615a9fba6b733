/*
 * Drives the app's intent builders under Robolectric. Fluent setters put extras on a builder,
 * Screens.open starts the activity the intent targets, and assertOpened checks its class. The
 * builder's static getters then read the extras back from the started activity's own intent. Some
 * getters are also called on a bare Intent to fix their defaults. A few checks open no screen at
 * all, such as the exclusion filter and the image-pick result round trip.
 */
package com.syvavia.eko.intent;

import static com.syvavia.Screens.assertOpened;
import static com.syvavia.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import com.syvavia.Models.GroupType;
import com.syvavia.Models.ThreadDB;
import com.syvavia.NewGroup.GroupAssigneeChooserActivity;
import com.syvavia.NewGroup.GroupTaskAssigneeChooserActivity;
import com.syvavia.NewGroup.RecipientChooserActivity;
import com.syvavia.Thread.ArchivedThreadActivity;
import com.syvavia.config.intent.NotificationUpdateConfigIntent;
import com.syvavia.config.intent.UpdateConfigIntent;
import com.syvavia.config.view.UpdateConfigActivity;
import com.syvavia.crypto.pinlock.activity.PinLockActivity;
import com.syvavia.crypto.pinlock.activity.PinLockSettingActivityV2;
import com.syvavia.feature.authorized.more.activities.MoreActivity;
import com.syvavia.form.activity.FormCreateActivity;
import com.syvavia.form.activity.FormDenyActivity;
import com.syvavia.form.activity.FormInformationActivity;
import com.syvavia.form.activity.FormPreviewActivity;
import com.syvavia.form.activity.FormRecipientsDetailActivity;
import com.syvavia.form.activity.FormSelectUserSearchActivity;
import com.syvavia.form.activity.FormSignatureActivity;
import com.syvavia.form.activity.FormUserListActivity;
import com.syvavia.form.activity.GroupHierarchyAssigneeChooserActivity;
import com.syvavia.form.activity.GroupSelectAssigneeActivity;
import com.syvavia.form.activity.SelectFormTemplateActivity;
import com.syvavia.form.model.FormFieldTemplateModel;
import com.syvavia.form.model.FormUserModel;
import com.syvavia.home.HomeActivity2;
import com.syvavia.image.picker.intent.OpenImagePickerIntent;
import com.syvavia.image.picker.model.ImagePickResult;
import com.syvavia.image.picker.view.MultipleImagePreviewActivity;
import com.syvavia.perform.common.intent.HomeErrorInfo;
import com.syvavia.perform.common.intent.HomeThreadInfo;
import com.syvavia.perform.common.intent.OpenHomeIntent;
import com.syvavia.presentation.chatroom.activity.ChatRoomActivityV2;
import com.syvavia.search.intent.HomeSearchIntent;
import com.syvavia.search.view.HomeSearchActivity;
import com.syvavia.task.ui.activity.TaskCreateUserPickerActivity;
import com.syvavia.thread_.activity.ThreadActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * Each intent opens its declared screen, and the screen reads back what was put.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    /**
     * One application context serves every builder; the screens are started through Screens.open,
     * not from it.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void formIntentsOpenFormScreens() throws Exception {
        Activity create = open(new OpenFormCreateIntent(context).setFormTemplateId("t1").setGroupId("g1").setDraft(true));
        assertOpened(FormCreateActivity.class, create);
        assertEquals("t1", OpenFormCreateIntent.getFormTemplateId(create.getIntent()));
        assertTrue(OpenFormCreateIntent.isDraft(create.getIntent()));
        // A channel id that was never set reads as null, not as an empty string.
        assertNull(OpenFormCreateIntent.getChannelId(create.getIntent()));

        Activity deny = open(new OpenFormDenyIntent(context).setFormId("f1").setType("reject"));
        assertOpened(FormDenyActivity.class, deny);
        assertEquals("reject", OpenFormDenyIntent.getType(deny.getIntent()));
        // This builder's setType stores an extra read by getType, while the Intent's own MIME type
        // stays null.
        assertNull(deny.getIntent().getType());
        // An index option that was never set reads as -1.
        assertEquals(-1, OpenFormDenyIntent.getIndexOption(deny.getIntent()));

        // Opening and reading back happen in one expression here, and the screen class is checked
        // at the end of the test.
        assertEquals("f2", OpenFormInformationIntent.getFormId(
                open(new OpenFormInformationIntent(context).setFormId("f2")).getIntent()));

        FormFieldTemplateModel field = new FormFieldTemplateModel();
        field.setLabel("Reason");
        // setSelectAll takes a JSONArray of mixed values, and element 1, the string "x", comes
        // back intact.
        Activity preview = open(new OpenFormPreviewIntent(context).setData(field).setSelectAll(new JSONArray("[1,\"x\"]")));
        assertOpened(FormPreviewActivity.class, preview);
        // The field model survives the trip through the extras with its label.
        assertEquals("Reason", OpenFormPreviewIntent.getData(preview.getIntent()).getLabel());
        assertEquals("x", OpenFormPreviewIntent.getSelectAll(preview.getIntent()).getString(1));
        // A value under the select-all key that is not JSON gives an empty array, not an
        // exception.
        assertEquals(0, OpenFormPreviewIntent.getSelectAll(
                new Intent().putExtra("com.ekocustom.cpall.intent.extra..select_all", "not json")).length());

        assertEquals(2, OpenFormRecipientsDetailIntent.getTier(
                open(new OpenFormRecipientsDetailIntent(context).setTier(2)).getIntent()));

        // Exclusions are a list of per-tier entries, and getExcludeUser picks the one whose tier
        // equals the intent's tier. Tier 1 therefore yields a and b, though that entry is listed
        // second.
        JSONArray excluded = new JSONArray("[{\"tier\":2,\"excludedUsers\":[\"c\"]},{\"tier\":1,\"excludedUsers\":[\"a\",\"b\"]}]");
        Activity users = open(new OpenFormUserListIntent(context).setTier(1).setExcludeUser(excluded));
        assertOpened(FormUserListActivity.class, users);
        assertEquals(Arrays.asList("a", "b"), OpenFormUserListIntent.getExcludeUser(users.getIntent()));
        // At tier 3 no entry matches, so the list is empty; the builder is passed straight in,
        // with no screen opened.
        assertEquals(Collections.emptyList(), OpenFormUserListIntent.getExcludeUser(
                new OpenFormUserListIntent(context).setTier(3).setExcludeUser(excluded)));

        assertEquals("c1", OpenSelectFormIntent.getChannelId(open(new OpenSelectFormIntent(context).setChannelId("c1")).getIntent()));
        Activity sign = open(new OpenSignatureActivityIntent(context).setIndex(4).setSignatureRequire(true));
        assertOpened(FormSignatureActivity.class, sign);
        // The index and the signature-required flag come back as set.
        assertEquals(4, OpenSignatureActivityIntent.getIndex(sign.getIntent()));
        assertTrue(OpenSignatureActivityIntent.getIsSignatureRequire(sign.getIntent()));
        // These builders reach their screens even with no extras put.
        assertOpened(SelectFormTemplateActivity.class, open(new OpenSelectFormIntent(context)));
        assertOpened(FormRecipientsDetailActivity.class, open(new OpenFormRecipientsDetailIntent(context)));
        assertOpened(FormInformationActivity.class, open(new OpenFormInformationIntent(context)));
    }

    @Test
    public void userChooserIntentsOpenChooserScreens() {
        // The group id goes in through the constructor, not through a setter.
        Activity group = open(new OpenGroupAssigneeChooserIntent(context, "g1").setMaxUserSize(5));
        assertOpened(GroupAssigneeChooserActivity.class, group);
        assertEquals("g1", OpenGroupAssigneeChooserIntent.getGroupId(group.getIntent()));
        // The size is read with the shared UserChooserIntent getter, so this builder stores it
        // under the key common to chooser intents.
        assertEquals(5, UserChooserIntent.getMaxUserSize(group.getIntent()));
        // With no size set, the limit falls back to GLOBAL_MAX_USERS.
        assertEquals(UserChooserIntent.GLOBAL_MAX_USERS, UserChooserIntent.getMaxUserSize(new Intent()));
        // Checkable reads true although no setter in this chain set it.
        assertTrue(UserChooserIntent.isCheckable(group.getIntent()));

        Activity task = open(new OpenTaskGroupAssigneeChooserIntent(context, "g2").setTaskTitle("Fix"));
        assertOpened(GroupTaskAssigneeChooserActivity.class, task);
        assertEquals("Fix", OpenTaskGroupAssigneeChooserIntent.getTaskTitle(task.getIntent()));

        Activity recipients = open(new OpenRecipientChooserIntent(context).setIsReturnModel(true)
                .setSelectedUserIds(new String[]{"u1", "u2"}));
        assertOpened(RecipientChooserActivity.class, recipients);
        assertTrue(OpenRecipientChooserIntent.getIsReturnModel(recipients.getIntent()));
        // The ids go in as an array and come back as a list in the same order.
        assertEquals(Arrays.asList("u1", "u2"), UserChooserIntent.getSelectedUserIds(recipients.getIntent()));

        Activity search = open(new OpenSelectUserSearchIntent(context).setTitleToolbar("Pick"));
        assertOpened(FormSelectUserSearchActivity.class, search);
        assertEquals("Pick", OpenSelectUserSearchIntent.getTitleToolbar(search.getIntent()));

        FormUserModel user = new FormUserModel();
        user.setName("Ann");
        // Selected users go in as an ArrayList of models and come back with their fields, here the
        // name.
        Activity hierarchy = open(new OpenGroupHierarchyAssigneeChooserIntent(context, "tpl", 2, false)
                .setSelectedHierarchyUsers(new ArrayList<>(Collections.singletonList(user))));
        assertOpened(GroupHierarchyAssigneeChooserActivity.class, hierarchy);
        assertEquals("Ann", OpenGroupHierarchyAssigneeChooserIntent.getSelectedHierarchyUsers(hierarchy.getIntent()).get(0).getName());
        // This intent reads as not hierarchical, while a bare Intent gives true, so a missing
        // extra means hierarchy mode.
        assertFalse(OpenGroupHierarchyAssigneeChooserIntent.getIsHierarchy(hierarchy.getIntent()));
        assertTrue(OpenGroupHierarchyAssigneeChooserIntent.getIsHierarchy(new Intent()));

        assertOpened(GroupSelectAssigneeActivity.class, open(new OpenGroupSelectAssigneeIntent(context, "g3")));
        Activity picker = open(new OpenTaskUserPickerIntent(context).setSelectedUserIds(new String[]{"u3"}));
        assertOpened(TaskCreateUserPickerActivity.class, picker);
        // This picker's own getter also turns the stored array into a list.
        assertEquals(Collections.singletonList("u3"), OpenTaskUserPickerIntent.getSelectedUserIds(picker.getIntent()));
    }

    @Test
    public void threadAndHomeIntentsOpenTheirScreens() {
        ThreadDB thread = new ThreadDB();
        thread.set_id("th1");
        // The later withThread(null) leaves the id from the first call in place, so a null thread
        // does not clear it.
        Activity threadScreen = open(new OpenThreadIntent(context).withThread(thread).withThread(null));
        assertOpened(ThreadActivity.class, threadScreen);
        // The id is read by its raw extra key, because no getter is used for it.
        assertEquals("th1", threadScreen.getIntent().getStringExtra("com.syvavia.eko.THREAD_ID"));
        // The boolean flag and GroupType.CHAT_ROOM both lead to ChatRoomActivityV2, while
        // GroupType.THREAD leads to ThreadActivity.
        assertOpened(ChatRoomActivityV2.class, open(new OpenThreadIntent(context, true)));
        assertOpened(ChatRoomActivityV2.class, open(new OpenThreadIntent(context, GroupType.CHAT_ROOM)));
        assertOpened(ThreadActivity.class, open(new OpenThreadIntent(context, GroupType.THREAD)));

        // The archived screen returns the group id that was put.
        assertEquals("g1", OpenArchivedThreadIntent.getGroupId(open(new OpenArchivedThreadIntent(context).withGroupId("g1")).getIntent()));
        assertOpened(ArchivedThreadActivity.class, open(new OpenArchivedThreadIntent(context)));

        // The group type and two ids go in through the constructor. The getters sit on the Kotlin
        // companion, which Java reaches through Companion.
        Activity config = open(new NotificationUpdateConfigIntent(context, GroupType.THREAD, "n1", "t1"));
        assertOpened(UpdateConfigActivity.class, config);
        assertEquals(GroupType.THREAD, NotificationUpdateConfigIntent.Companion.getNotificationGroupType(config.getIntent()));
        // A missing thread id reads as an empty string, not as null.
        assertEquals("", NotificationUpdateConfigIntent.Companion.getNotificationThreadId(new Intent()));
        Activity update = open(new UpdateConfigIntent(context).setNetworkName("net").setWaitForSocketConnected(true));
        assertEquals("net", UpdateConfigIntent.getNetworkName(update.getIntent()));
        assertTrue(UpdateConfigIntent.getWaitForSocketConnected(update.getIntent()));
        // The intent carries FLAG_ACTIVITY_CLEAR_TASK, which Android uses to clear the existing
        // task before it starts the screen.
        assertTrue((update.getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        Activity search = open(new HomeSearchIntent(context).setGroupType(GroupType.CHAT_ROOM));
        assertOpened(HomeSearchActivity.class, search);
        // The enum group type comes back unchanged.
        assertEquals(GroupType.CHAT_ROOM, HomeSearchIntent.getGroupType(search.getIntent()));

        // The thread and error infos go in as whole objects; the second constructor argument is
        // the thread id for one and the message for the other.
        Activity home = open(new OpenHomeIntent(context).setThreadInfo(new HomeThreadInfo("g", "t"))
                .setError(new HomeErrorInfo("Oops", "Try again")).setCheckSecure(true));
        assertOpened(HomeActivity2.class, home);
        assertEquals("t", OpenHomeIntent.getThreadInfo(home.getIntent()).getThreadId());
        assertEquals("Try again", OpenHomeIntent.getError(home.getIntent()).getMessage());
        assertTrue(OpenHomeIntent.isCheckSecure(home.getIntent()));

        // The URL and the from-hub flag come back as set.
        Activity more = open(new OpenMoreIntent(context).setUrl("https://more.example").setFromHub(true));
        assertOpened(MoreActivity.class, more);
        assertEquals("https://more.example", OpenMoreIntent.getUrl(more.getIntent()));
        assertTrue(OpenMoreIntent.getFromHub(more.getIntent()));
    }

    @Test
    public void pinLockAndImagePickerIntentsOpenTheirScreens() {
        Activity pinLock = open(new OpenPinLockIntent(context).setShowDialog(true));
        assertOpened(PinLockActivity.class, pinLock);
        // Both pin-lock builders keep their show-dialog flag under their own getters.
        assertTrue(OpenPinLockIntent.isShowDialog(pinLock.getIntent()));
        Activity setting = open(new PinLockSettingIntent(context).setShowDialog(true));
        assertOpened(PinLockSettingActivityV2.class, setting);
        assertTrue(PinLockSettingIntent.isShowDialog(setting.getIntent()));

        // The URI comes back equal to the one parsed here.
        Uri uri = Uri.parse("content://media/external/images/1");
        Activity picker = open(new OpenImagePickerIntent(context, uri));
        assertOpened(MultipleImagePreviewActivity.class, picker);
        assertEquals(uri, OpenImagePickerIntent.getUri(picker.getIntent()));

        // The image path list is mutable, so the path is added in place rather than through a
        // setter.
        ImagePickResult result = new ImagePickResult();
        result.getImagePaths().add("/sdcard/a.jpg");
        result.setCaption("Hello");
        // createResult packs the result and getResult unpacks it without any screen, and both the
        // paths and the caption survive.
        ImagePickResult back = OpenImagePickerIntent.getResult(OpenImagePickerIntent.createResult(result));
        assertEquals(Collections.singletonList("/sdcard/a.jpg"), back.getImagePaths());
        assertEquals("Hello", back.getCaption());
    }
}
