/*
 * Shows a confirmation dialog with a title, a message, optional list rows and confirm and cancel
 * buttons, and reports the user's answers through RxJava observables. Builder stores every setting
 * in the fragment's argument bundle. onBuildDialog reads the settings back with defaults, wires
 * the buttons and rows to two AsyncSubjects and applies the cancelable flag. A button answer goes
 * to the confirmation subject and a row tap to the itemClicked subject, while dismissal pushes
 * false into confirmation. onPrepareDialog tints both buttons once the dialog is on screen.
 */
package com.syvavia.common.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.syvavia.App.SimpleEkoDialogFragment;
import com.syvavia.core.service.rxsocket.BackendErrorType;
import com.syvavia.eko.R;
import com.syvavia.util.Colors;

import rx.Observable;
import rx.subjects.AsyncSubject;

/**
 * Call {@link #builder()} to create an instance of an {@link ConfirmDialogFragment}.<br/>
 * <br/>
 * Call {@link #show(FragmentManager)}.<br/>
 * <br/>
 * Subscribe to {@link #result()} (backed by an {@link AsyncSubject}, so {@code onNext} and {@code onComplete}
 * come in sequence) and do the necessary actions accordingly.
 *
 * @see Builder
 */
public class ConfirmDialogFragment extends SimpleEkoDialogFragment {
    public static final String TAG = ConfirmDialogFragment.class.getName();

    private static final String EXTRA_TITLE = "android.intent.extra.TITLE";
    private static final String EXTRA_TEXT = "android.intent.extra.TEXT";
    private static final String EXTRA_ITEMS = "com.ekocustom.cpall.intent.extra.items";
    private static final String EXTRA_CONFIRM = "com.ekocustom.cpall.intent.extra.confirm";
    private static final String EXTRA_CANCEL = "com.ekocustom.cpall.intent.extra.cancel";
    private static final String EXTRA_CANCELABLE = "com.ekocustom.cpall.intent.extra.cancelable";

    /**
     * Per-instance empty bundle returned when no arguments were set, so every read in
     * onBuildDialog falls back to its default.
     */
    private final Bundle NO_ARGUMENT = new Bundle();

    /**
     * Receives one Item on a row tap; onDismiss does not complete it, so without a tap its
     * subscribers get no event at all.
     */
    private final AsyncSubject<Item> itemClicked = AsyncSubject.create();
    private final AsyncSubject<Boolean> confirmation = AsyncSubject.create();

    @Override
    protected void onBuildDialog(Bundle savedInstanceState, AlertDialog.Builder builder, LayoutInflater layoutInflater) {
        final Bundle bundle = getNonNullArguments();

        // With absent keys the dialog gets an empty title, a null message, null items, the default
        // confirm and cancel strings and is cancelable.
        CharSequence title = bundle.getCharSequence(EXTRA_TITLE, "");
        CharSequence text = bundle.getCharSequence(EXTRA_TEXT);
        final CharSequence[] items = bundle.getCharSequenceArray(EXTRA_ITEMS);
        CharSequence confirm = bundle.getCharSequence(EXTRA_CONFIRM, getString(R.string.general_default_dialog_confirm));
        CharSequence cancel = bundle.getCharSequence(EXTRA_CANCEL, getString(R.string.general_default_dialog_cancel));
        boolean cancelable = bundle.getBoolean(EXTRA_CANCELABLE, true);

        builder.setTitle(title)
                .setMessage(text)
                .setItems(items, (dialog, which) -> {
                    // Guards the case where no items array was set, leaving the Item's text null
                    // and only its position filled.
                    CharSequence item = null;
                    if (items != null) {
                        item = items[which];
                    }

                    itemClicked.onNext(new Item(which, item));
                    itemClicked.onCompleted();
                })
                .setPositiveButton(confirm, (dialog, which) -> {
                    // Confirm pushes true and cancel pushes false; completing at once fixes that
                    // answer as the one result() emits.
                    confirmation.onNext(true);
                    confirmation.onCompleted();
                })
                .setNegativeButton(cancel, (dialog, which) -> {
                    confirmation.onNext(false);
                    confirmation.onCompleted();
                });

        // DialogFragment.setCancelable(false) stops back presses and outside taps from dismissing,
        // leaving the buttons as the only way to answer.
        setCancelable(cancelable);
    }

    /**
     * A back press or an outside tap answers false. After a button's answer the subject has
     * completed, so this changes nothing.
     */
    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        confirmation.onNext(false);
        confirmation.onCompleted();
    }

    private Bundle getNonNullArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            return bundle;
        } else {
            return NO_ARGUMENT;
        }
    }

    @Override
    protected void onPrepareDialog(AlertDialog dialog) {
        super.onPrepareDialog(dialog);

        // AlertDialog creates its buttons only when shown, so getButton is called in the show
        // listener rather than directly here.
        dialog.setOnShowListener(shownDialog -> {
            int actionTextColor = Colors.INSTANCE.action();

            Button buttonOk = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            Button buttonCancel = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);

            buttonOk.setTextColor(actionTextColor);
            buttonCancel.setTextColor(actionTextColor);
        });
    }

    public ConfirmDialogFragment show(final FragmentManager manager) {
        show(manager, TAG);
        return this;
    }

    /**
     * Works like show(FragmentManager) but commits with commitAllowingStateLoss, so it does not
     * throw when called after the host saved its state; the dialog can then be lost if that state
     * is restored.
     */
    public ConfirmDialogFragment showWithCommitAllowingStateLoss(final FragmentManager manager) {
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        fragmentTransaction.add(this, TAG);
        fragmentTransaction.commitAllowingStateLoss();
        return this;
    }

    public Observable<Item> itemClicked() {
        return itemClicked.asObservable();
    }

    /**
     * Emits one Boolean after completion, even to late subscribers: the button's answer, or false
     * from onDismiss.
     */
    public Observable<Boolean> result() {
        return confirmation.asObservable();
    }

    public Observable<Boolean> confirm() {
        // Passes only a true answer, so it emits once on confirm and just completes on cancel or
        // dismissal.
        return result().filter(confirmed -> confirmed);
    }

    /**
     * The error type supplies string resource ids for all four texts, resolved here with the given
     * context.
     */
    public static Builder fromBackendErrorType(final Context context, final BackendErrorType errorType) {
        return builder()
                .setTitle(context.getString(errorType.getTitle()))
                .setText(context.getString(errorType.getDescription()))
                .setConfirmText(context.getString(errorType.getPositiveButtonTitle()))
                .setCancelText(context.getString(errorType.getNegativeButtonTitle()));
    }

    /**
     * Uses the general error title and the OK label, and sets the cancel label from the empty
     * string resource.
     */
    public static Builder fromErrorMessage(final Context context, final String message) {
        return builder()
                .setTitle(context.getString(R.string.general_error))
                .setText(message)
                .setConfirmText(context.getString(R.string.button_ok))
                .setCancelText(context.getString(R.string.empty));
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Row tap result holding the zero-based position and the row's text, which is null when no
     * items array was set.
     */
    public static class Item {
        private final int position;

        private final CharSequence item;

        private Item(int position, CharSequence item) {
            this.position = position;
            this.item = item;
        }

        public int getPosition() {
            return position;
        }

        public CharSequence getItem() {
            return item;
        }
    }

    public static class Builder {
        private Bundle bundle;

        private Builder() {
            bundle = new Bundle();
        }

        /**
         * Shared setters behind the public chained methods; each writes one key and returns this.
         */
        private Builder putCharSequence(final String extra, final CharSequence value) {
            bundle.putCharSequence(extra, value);
            return this;
        }

        private Builder putBoolean(final String extra, final boolean value) {
            bundle.putBoolean(extra, value);
            return this;
        }

        public Builder setTitle(final CharSequence title) {
            return putCharSequence(EXTRA_TITLE, title);
        }

        public Builder setText(final CharSequence text) {
            return putCharSequence(EXTRA_TEXT, text);
        }

        public Builder setItems(CharSequence[] items) {
            bundle.putCharSequenceArray(EXTRA_ITEMS, items);
            return this;
        }

        public Builder setConfirmText(final CharSequence confirm) {
            return putCharSequence(EXTRA_CONFIRM, confirm);
        }

        public Builder setCancelText(final CharSequence cancel) {
            return putCharSequence(EXTRA_CANCEL, cancel);
        }

        public Builder setCancelable(final boolean cancelable) {
            return putBoolean(EXTRA_CANCELABLE, cancelable);
        }

        /**
         * Passes the accumulated bundle to the new fragment as its arguments, so the settings are
         * available again when the fragment manager recreates it.
         */
        public ConfirmDialogFragment build() {
            final ConfirmDialogFragment fragment = new ConfirmDialogFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
