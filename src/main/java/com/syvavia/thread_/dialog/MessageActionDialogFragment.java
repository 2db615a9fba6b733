/*
 * Shows a rounded, nearly full-width dialog that lists message actions as a one-tap menu and
 * reports the tapped action. The Builder marks each wanted action as a key in the arguments
 * bundle. onBuildDialog turns the keys that are present into an ordered list with divider
 * positions, MessageActionAdapter draws the rows, and a tap pushes the chosen Action into an
 * AsyncSubject and dismisses the dialog. Callers build, call show, then subscribe to result(); if
 * the dialog is closed without a tap, the subject never completes and subscribers receive nothing.
 */
package com.syvavia.thread_.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.syvavia.App.SimpleEkoDialogFragment;
import com.syvavia.config.EkoConfig;
import com.syvavia.config.EkoFeature;
import com.syvavia.eko.R;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.AsyncSubject;

public class MessageActionDialogFragment extends SimpleEkoDialogFragment {
    public static final String TAG = MessageActionDialogFragment.class.getName();

    private static final String EXTRA_ACKNOWLEDGE = "com.ekocustom.cpall.intent.extra.acknowledge";
    private static final String EXTRA_VIEW_ACKNOWLEDGEMENT = "com.ekocustom.cpall.intent.extra.view_acknowledgement";
    private static final String EXTRA_REPLY = "com.ekocustom.cpall.intent.extra.reply";
    private static final String EXTRA_COPY = "com.ekocustom.cpall.intent.extra.copy";
    private static final String EXTRA_FORWARD = "com.ekocustom.cpall.intent.extra.forward";
    private static final String EXTRA_TITLE = "android.intent.extra.TITLE";
    private static final String EXTRA_DELETE = "com.ekocustom.cpall.intent.extra.delete";
    private static final String EXTRA_RETRY = "com.ekocustom.cpall.intent.extra.retry";
    private static final String EXTRA_EDIT = "com.ekocustom.cpall.intent.extra.edit";
    private static final String EXTRA_TRANSLATE = "com.ekocustom.cpall.intent.extra.translate";
    private static final String EXTRA_SAVE = "com.ekocustom.cpall.intent.extra.save";
    private static final String EXTRA_SHARE = "com.ekocustom.cpall.intent.extra.share";
    private static final String EXTRA_NOTE = "com.ekocustom.cpall.intent.extra.note";
    private static final String EXTRA_TASK = "com.ekocustom.cpall.intent.extra.task";


    /**
     * An AsyncSubject emits only after onCompleted, and then replays the last value to late
     * subscribers too. It is an instance field, so it is not kept in the arguments bundle.
     */
    private final AsyncSubject<Action> action = AsyncSubject.create();

    /**
     * Pairs each action with a string resource id, held in apiKey, and a drawable id; a drawable
     * of 0 means the row has no icon.
     */
    public enum Action {
        UNKNOWN(R.string.empty, 0),
        ACKNOWLEDGE(R.string.general_ack, R.drawable.ic_message_menu_ack),
        VIEW_ACKNOWLEDGEMENT(R.string.general_view_ack, R.drawable.ic_view_ack),
        COPY(R.string.general_copy, R.drawable.ic_message_menu_copy),
        FORWARD(R.string.general_forward, R.drawable.ic_message_menu_forward),
        REPLY(R.string.general_reply, R.drawable.ic_message_menu_reply),
        TASK(R.string.task_turn_message_to_task, R.drawable.ic_message_menu_task),
        RETRY(R.string.general_retry, 0),
        DELETE(R.string.general_delete, R.drawable.ic_message_menu_delete),
        EDIT(R.string.general_edit, R.drawable.ic_message_menu_edit),
        TRANSLATE(R.string.general_translate, R.drawable.ic_message_menu_translate),
        SAVE(R.string.general_download, R.drawable.ic_message_menu_download),
        SHARE(R.string.general_share, R.drawable.ic_message_menu_share),
        NOTE(R.string.general_note, R.drawable.ic_message_menu_note);

        private final int apiKey;
        private final int drawable;
        Action(int apiKey, int drawable) {
            this.apiKey = apiKey;
            this.drawable = drawable;
        }

        public int getApiKey() {
            return apiKey;
        }

        public int getDrawable() {
            return drawable;
        }

        /**
         * Scans the constants in declaration order and returns the first whose string id matches,
         * so R.string.empty maps back to UNKNOWN and any other unmatched id also gives UNKNOWN.
         */
        public static Action fromApiString(int apiKey) {
            for (Action value: values()) {
                if (value.apiKey == apiKey) {
                    return value;
                }
            }
            return UNKNOWN;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getDialog() != null) {
            if (getDialog().getWindow() != null) {
                // Example: a 1080 px wide screen gives (int) 1026.0 = 1026 px.
                int  width = (int) (getResources().getDisplayMetrics().widthPixels * 0.95);
                getDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    @Override
    protected boolean isRoundedCorner() {
        return true;
    }

    @Override
    protected void onBuildDialog(Bundle savedInstanceState, AlertDialog.Builder dialog, LayoutInflater inflater) {
        Bundle bundle = getArguments();
        // Defaults to "" so the empty check at the end can decide whether to set a title.
        final CharSequence title = bundle.getCharSequence(EXTRA_TITLE, "");

        List<Action> actions = new ArrayList<>();
        List<Integer> dividerPositions = new ArrayList<>();
        // These checks fix the display order, whatever order the Builder methods were called in;
        // the stored int values are never read, only whether the keys are present.
        if (bundle.containsKey(EXTRA_ACKNOWLEDGE)) {
            actions.add(Action.ACKNOWLEDGE);
        }
        if (bundle.containsKey(EXTRA_VIEW_ACKNOWLEDGEMENT)) {
            actions.add(Action.VIEW_ACKNOWLEDGEMENT);
        }
        if (bundle.containsKey(EXTRA_EDIT)) {
            actions.add(Action.EDIT);
        }
        if (bundle.containsKey(EXTRA_DELETE)) {
            actions.add(Action.DELETE);
        }
        // Marks the last row of the group above, so its divider shows. Example: ACKNOWLEDGE and
        // DELETE present gives size 2 and divider 1. An empty group gives -1, which no row
        // position matches, and two empty groups in a row just add the same index twice.
        dividerPositions.add(actions.size() - 1);
        if (bundle.containsKey(EXTRA_REPLY)) {
            actions.add(Action.REPLY);
        }
        if (bundle.containsKey(EXTRA_COPY)) {
            actions.add(Action.COPY);
        }
        if (bundle.containsKey(EXTRA_FORWARD)) {
            actions.add(Action.FORWARD);
        }
        dividerPositions.add(actions.size() - 1);
        if (bundle.containsKey(EXTRA_TASK)){
            actions.add(Action.TASK);
        }
        if (bundle.containsKey(EXTRA_NOTE)) {
            actions.add(Action.NOTE);
        }
        dividerPositions.add(actions.size() - 1);
        if (bundle.containsKey(EXTRA_TRANSLATE)) {
            actions.add(Action.TRANSLATE);
        }

        if (bundle.containsKey(EXTRA_RETRY)) {
            actions.add(Action.RETRY);
        }
        if (bundle.containsKey(EXTRA_SAVE)) {
            actions.add(Action.SAVE);
        }
        // SHARE appears only when the Builder added it and the share-out feature is on.
        if (bundle.containsKey(EXTRA_SHARE) && shareOutEnabled()) {
            actions.add(Action.SHARE);
        }

        // The adapter gets the same list object, so list positions in the click handler match the
        // rows.
        MessageActionAdapter adapter = new MessageActionAdapter(getContext(), R.layout.item_message_action_menu, actions, dividerPositions);

        final ListView view = new ListView(getContext());
        // The ListView's own dividers are turned off because each row draws its own divider view.
        view.setDivider(null);
        view.setDividerHeight(0);
        view.setAdapter(adapter);
        // These padding values are raw pixels, not dp.
        view.setPadding(0, 20, 0, 20);
        view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // onCompleted must follow onNext, because an AsyncSubject emits nothing until it
                // completes.
                action.onNext(actions.get(position));
                action.onCompleted();
                dismiss();
            }
        });

        dialog.setView(view);

        // With an empty title no title is set, and the dialog shows only the list.
        if (!title.toString().isEmpty()) {
            dialog.setTitle(title);
        }
    }
    /**
     * Renders each action as an icon, a label and an optional bottom divider, placed by the
     * positions worked out in onBuildDialog.
     */
    private class MessageActionAdapter extends ArrayAdapter<Action> {

        private final Context context;
        private final int resource;
        private final List<Action> actions;
        private final List<Integer> dividerPositions;

        private MessageActionAdapter(Context context, int resource, List<Action> actions, List<Integer> dividerPositions) {
            super(context, resource, actions);
            this.context = context;
            this.resource = resource;
            this.actions = actions;
            this.dividerPositions = dividerPositions;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so every field below is set each time, including divider
            // visibility and text color, to clear state left by an earlier row.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(resource, null);
            }

            final TextView text = convertView.findViewById(R.id.tvMenu);
            final ImageView icon = convertView.findViewById(R.id.ivIcon);
            final View divider = convertView.findViewById(R.id.divider);

            if (dividerPositions.contains(position)) {
                divider.setVisibility(View.VISIBLE);
            } else {
                divider.setVisibility(View.GONE);
            }

            Action action = actions.get(position);

            icon.setImageResource(action.getDrawable());

            // This is the int overload of setText, so the string resource held in apiKey is
            // resolved to text.
            text.setText(action.getApiKey());

            // DELETE is drawn in the error color and every other action in gray.
            if (action == Action.DELETE) {
                text.setTextColor(ContextCompat.getColor(context, R.color.error_color));
            } else {
                text.setTextColor(ContextCompat.getColor(getContext(), R.color.amityColorNeutralGray1));
            }

            return convertView;
        }
    }

    /**
     * Uses TAG as the fragment tag and returns this, so result() can be chained straight after.
     */
    public MessageActionDialogFragment show(FragmentManager manager) {
        show(manager, TAG);
        return this;
    }

    /**
     * asObservable hides the subject, so callers can subscribe but cannot push values into it.
     */
    public Observable<Action> result() {
        return action.asObservable();
    }

    /**
     * Created only through builder(); each add method puts one action's key into the bundle that
     * build() hands to the fragment as arguments.
     */
    public static class Builder {
        private Bundle bundle = new Bundle();

        private Builder() {
        }

        public Builder setTitle(CharSequence title) {
            bundle.putCharSequence(EXTRA_TITLE, title);
            return this;
        }

        public Builder addAcknowledge() {
            bundle.putInt(EXTRA_ACKNOWLEDGE, Action.ACKNOWLEDGE.getApiKey());
            return this;
        }

        public Builder addViewAcknowledgement() {
            bundle.putInt(EXTRA_VIEW_ACKNOWLEDGEMENT, Action.VIEW_ACKNOWLEDGEMENT.getApiKey());
            return this;
        }

        public Builder addCopy() {
            bundle.putInt(EXTRA_COPY, Action.COPY.getApiKey());
            return this;
        }

        public Builder addForward() {
            bundle.putInt(EXTRA_FORWARD, Action.FORWARD.getApiKey());
            return this;
        }

        public Builder addTask() {
            bundle.putInt(EXTRA_TASK, Action.TASK.getApiKey());
            return this;
        }

        public Builder addRetry() {
            bundle.putInt(EXTRA_RETRY, Action.RETRY.getApiKey());
            return this;
        }

        public Builder addDelete() {
            bundle.putInt(EXTRA_DELETE, Action.DELETE.getApiKey());
            return this;
        }

        public Builder addEdit() {
            bundle.putInt(EXTRA_EDIT, Action.EDIT.getApiKey());
            return this;
        }

        public Builder addReply() {
            bundle.putInt(EXTRA_REPLY, Action.REPLY.getApiKey());
            return this;
        }

        public Builder addTranslate() {
            bundle.putInt(EXTRA_TRANSLATE, Action.TRANSLATE.getApiKey());
            return this;
        }

        public Builder addSave() {
            bundle.putInt(EXTRA_SAVE, Action.SAVE.getApiKey());
            return this;
        }

        public Builder addShare() {
            bundle.putInt(EXTRA_SHARE, Action.SHARE.getApiKey());
            return this;
        }

        public Builder addNote() {
            bundle.putInt(EXTRA_NOTE, Action.NOTE.getApiKey());
            return this;
        }

        /**
         * Checks all 13 action keys and ignores the title, so a builder holding only a title still
         * counts as empty.
         */
        public boolean isEmpty() {
            return !bundle.containsKey(EXTRA_ACKNOWLEDGE) &&
                    !bundle.containsKey(EXTRA_VIEW_ACKNOWLEDGEMENT) &&
                    !bundle.containsKey(EXTRA_COPY) &&
                    !bundle.containsKey(EXTRA_FORWARD) &&
                    !bundle.containsKey(EXTRA_TASK) &&
                    !bundle.containsKey(EXTRA_RETRY) &&
                    !bundle.containsKey(EXTRA_DELETE) &&
                    !bundle.containsKey(EXTRA_REPLY) &&
                    !bundle.containsKey(EXTRA_EDIT) &&
                    !bundle.containsKey(EXTRA_TRANSLATE) &&
                    !bundle.containsKey(EXTRA_SAVE) &&
                    !bundle.containsKey(EXTRA_SHARE) &&
                    !bundle.containsKey(EXTRA_NOTE);
        }

        public MessageActionDialogFragment build() {
            MessageActionDialogFragment frag = new MessageActionDialogFragment();
            frag.setArguments(bundle);
            return frag;
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    private boolean shareOutEnabled() {
        // Read on each dialog build, so a change to the SHARE_OUT config affects the next dialog.
        return new EkoConfig().getFeatureConfig(EkoFeature.SHARE_OUT).isEnabled(false);
    }
}
