/*
 * Checks, under Robolectric, that the app's dialog fragments show the expected texts and report
 * user choices through their streams. Each test builds a dialog, shows it on a HomeActivity2
 * through show, and subscribes to its result, confirm or item stream. It then drives a button
 * click, back press, item click or dismiss and calls idle so queued main-thread work runs before
 * the asserts. Emitted values are collected in plain lists, so the asserts also check the order
 * and number of emissions.
 */
package com.syvavia.common.dialog;

import static com.syvavia.Screens.find;
import static com.syvavia.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.syvavia.common.Settings;
import com.syvavia.contacts.view.SmeInviteContactDialog;
import com.syvavia.core.service.rxsocket.BackendErrorType;
import com.syvavia.eko.Fragments.ConfirmDialogFragmentV4;
import com.syvavia.eko.R;
import com.syvavia.home.HomeActivity2;
import com.syvavia.thread_.dialog.MessageActionDialogFragment;
import com.syvavia.thread_.dialog.MessageActionDialogFragment.Action;
import com.syvavia.util.Colors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * JUnit creates a new test instance per test method, so each test gets a freshly set-up host
     * activity whose fragment manager every show call uses.
     */
    private final HomeActivity2 activity = Robolectric.buildActivity(HomeActivity2.class).setup().get();

    /**
     * Adds the fragment under the fixed tag "dialog", then idles so the fragment transaction and
     * dialog creation have run and getDialog returns the built dialog; the cast holds only for
     * fragments whose dialog is an AppCompat AlertDialog.
     */
    private AlertDialog show(DialogFragment fragment) {
        fragment.show(activity.getSupportFragmentManager(), "dialog");
        idle();
        return (AlertDialog) fragment.getDialog();
    }

    /**
     * A view id the dialog lacks makes findViewById return null, so the test fails with a
     * NullPointerException instead of reading a wrong text.
     */
    private static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void confirmDialogAnswersWithItsButtonsAndItems() {
        ConfirmDialogFragment confirm = ConfirmDialogFragment.builder().setTitle("Leave?").build();
        List<Boolean> answers = new ArrayList<>();
        // Subscribing before show means the answer from the click cannot be missed.
        confirm.result().subscribe(answers::add);
        show(confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Arrays.asList(true), answers);

        ConfirmDialogFragment cancel = ConfirmDialogFragment.builder().build();
        List<Boolean> confirmed = new ArrayList<>();
        cancel.confirm().subscribe(confirmed::add);
        // The same answers list is reused, so after the negative click it holds true from the
        // first dialog followed by false from this one.
        cancel.result().subscribe(answers::add);
        show(cancel).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(Arrays.asList(true, false), answers);
        // The confirm stream stays empty on a negative answer while result still reports false.
        assertTrue(confirmed.isEmpty());

        List<Boolean> callbacks = new ArrayList<>();
        // Back press counts as a negative answer for both the callback and the result stream, and
        // the stream then completes without error, giving the sequence false then "done".
        ConfirmDialogFragment back = ConfirmDialogFragmentV4.newInstance(callbacks::add, "Leave?", "Unsaved");
        List<Object> events = new ArrayList<>();
        back.result().subscribe(events::add, events::add, () -> events.add("done"));
        show(back).onBackPressed();
        idle();
        assertEquals(Arrays.asList(false), callbacks);
        assertEquals(Arrays.asList(false, "done"), events);

        ConfirmDialogFragment items = ConfirmDialogFragment.builder().setItems(new CharSequence[]{"a", "b"}).build();
        List<ConfirmDialogFragment.Item> clicked = new ArrayList<>();
        items.itemClicked().subscribe(clicked::add);
        // Clicking row 1 emits an Item that carries both the position 1 and its text "b".
        shadowOf(show(items).getListView()).performItemClick(1);
        assertEquals(1, clicked.get(0).getPosition());
        assertEquals("b", clicked.get(0).getItem());
    }

    @Test
    public void errorDialogsShowTheirTexts() {
        Context context = activity;
        // fromErrorMessage supplies a fixed "Error" title and "OK" button and passes the given
        // text through as the message.
        AlertDialog error = show(ConfirmDialogFragment.fromErrorMessage(context, "Disk full").build());
        assertEquals("Error", text(error, androidx.appcompat.R.id.alertTitle));
        assertEquals("Disk full", text(error, android.R.id.message));
        assertEquals("OK", error.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

        // A backend error type is turned into its title and description string resources, and the
        // positive button is tinted with Colors.INSTANCE.action().
        AlertDialog backend = show(ConfirmDialogFragment.fromBackendErrorType(context, BackendErrorType.GENERAL).build());
        assertEquals(context.getString(R.string.backend_error_general_title), text(backend, androidx.appcompat.R.id.alertTitle));
        assertEquals(context.getString(R.string.backend_error_general_description), text(backend, android.R.id.message));
        assertEquals(Colors.INSTANCE.action(), backend.getButton(DialogInterface.BUTTON_POSITIVE).getCurrentTextColor());
    }

    @Test
    public void alertListDialogGivesThePickedItemOrNothing() {
        // Items added one at a time and from a list are appended in call order, so row 1 is the
        // item with key 8, whose toString gives its label "Oldest".
        AlertListDialog pick = AlertListDialog.builder().setTitle("Sort")
                .addItem(AlertListDialog.createItem(7, "Newest"))
                .addItem(Arrays.asList(AlertListDialog.createItem(8, "Oldest"))).build();
        List<AlertListDialog.ItemListData> picked = new ArrayList<>();
        pick.result().subscribe(picked::add);
        shadowOf(show(pick).getListView()).performItemClick(1);
        idle();
        assertEquals(8, picked.get(0).getKey());
        assertEquals("Oldest", picked.get(0).toString());

        AlertListDialog dismissed = AlertListDialog.builder().addItem(AlertListDialog.createItem(1, "One")).build();
        List<Object> events = new ArrayList<>();
        // Dismissing without a pick completes the stream with no value, so events holds only
        // "done".
        dismissed.result().subscribe(events::add, events::add, () -> events.add("done"));
        show(dismissed);
        dismissed.dismiss();
        idle();
        assertEquals(Arrays.asList("done"), events);
    }

    /**
     * Builds every row through the adapter with no recycled view and reads its label, appending
     * "|" when the row's divider is visible, so "Delete|" means Delete shows a divider.
     */
    private List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            String divider = row.findViewById(R.id.divider).getVisibility() == View.VISIBLE ? "|" : "";
            rows.add(((TextView) row.findViewById(R.id.tvMenu)).getText() + divider);
        }
        return rows;
    }

    @Test
    public void messageActionsComeInGroupsAndShareNeedsTheFeature() {
        // Actions are added in the order share, retry, note, copy, delete, acknowledge, but the
        // list shows Acknowledge, Delete, Copy, Note, Retry, so display order does not follow
        // builder order; Share is absent while the feature flag is unset.
        MessageActionDialogFragment.Builder builder = MessageActionDialogFragment.builder()
                .addShare().addRetry().addNote().addCopy().addDelete().addAcknowledge();
        MessageActionDialogFragment actions = builder.build();
        List<Action> tapped = new ArrayList<>();
        actions.result().subscribe(tapped::add);
        ListView list = find(show(actions).getWindow().getDecorView(), ListView.class);
        assertEquals(Arrays.asList("Acknowledge", "Delete|", "Copy|", "Note|", "Retry"), rows(list));

        shadowOf(list).performItemClick(1);
        idle();
        assertEquals(Arrays.asList(Action.DELETE), tapped);
        // Picking an action also dismisses the dialog, which is why getDialog is null afterwards.
        assertNull(actions.getDialog());

        // commit writes synchronously, so the flag is stored before the reused builder builds
        // again; Share then appears as the sixth row, index 5.
        activity.getSharedPreferences(Settings.sharedPreferencesAlias, Context.MODE_PRIVATE).edit()
                .putBoolean("com.ekocustom.cpall.feature.share_out", true).commit();
        ListView withShare = find(show(builder.build()).getWindow().getDecorView(), ListView.class);
        assertEquals("Share", rows(withShare).get(5));
    }

    @Test
    public void inviteDialogShowsTheCodeInTheThemeColour() {
        AlertDialog dialog = show(SmeInviteContactDialog.create("ABC123"));
        TextView code = dialog.findViewById(R.id.sme_invite_contact_network_code_textview);
        assertEquals("ABC123", code.getText().toString());
        // The invite code is shown in Colors.INSTANCE.theme().
        assertEquals(Colors.INSTANCE.theme(), code.getCurrentTextColor());
        assertEquals("Invite with code", text(dialog, androidx.appcompat.R.id.alertTitle));

        // An empty code must still produce a showing dialog rather than throw.
        assertTrue(show(SmeInviteContactDialog.create("")).isShowing());
    }
}
