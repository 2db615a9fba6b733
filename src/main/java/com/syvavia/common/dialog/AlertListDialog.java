/*
 * Shows a titled single-choice list dialog and reports the picked entry through an RxJava
 * observable. Builder collects a title and entries into the fragment's argument bundle. The entry
 * list is wrapped with Parceler so it survives fragment recreation. onBuildDialog unwraps the list
 * and passes the entries to the alert builder as row labels. A row tap pushes that entry into an
 * AsyncSubject and completes it, while dismissal only completes it, so subscribers to result() see
 * either one entry or an empty completion.
 */
package com.syvavia.common.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.syvavia.App.SimpleEkoDialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.Parcels;

import rx.Observable;
import rx.subjects.AsyncSubject;

/**
 * Alert dialog with ListViewer.
 */
public class AlertListDialog extends SimpleEkoDialogFragment {
    private static final String TAG = AlertListDialog.class.getName();
    private static final String EXTRA_TITLE = "com.ekocustom.cpall.intent.extra.title";
    private static final String EXTRA_ITEMS = "com.ekocustom.cpall.intent.extra.items";
    /**
     * AsyncSubject emits only its last value, only once completed, and replays it to late
     * subscribers, so subscribing after the tap still delivers the choice.
     */
    private final AsyncSubject<ItemListData> selection = AsyncSubject.create();

    @Override
    protected void onBuildDialog(Bundle savedInstanceState, AlertDialog.Builder builder, LayoutInflater layoutInflater) {
        final Bundle arguments = getArguments();
        // Falls back to an empty title when Builder.setTitle was never called.
        final CharSequence title = arguments.getCharSequence(EXTRA_TITLE, "");
        final Parcelable wrappedItems = arguments.getParcelable(EXTRA_ITEMS);
        // This relies on Builder.build, which always stores the item list wrapped by
        // Parceler under EXTRA_ITEMS.
        final ArrayList<ItemListData> arrayList = Parcels.unwrap(wrappedItems);
        // ItemListData implements CharSequence, so the array goes straight to setItems, which
        // labels each row with the entry's data string; the order entries were added becomes the
        // row index.
        final ItemListData[] items = arrayList.toArray(new ItemListData[arrayList.size()]);

        builder.setTitle(title)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped row index, e.g. a tap on the third added entry gives
                        // 2 and so items[2]; completing right after fixes that entry as the single
                        // result.
                        selection.onNext(items[which]);
                        selection.onCompleted();
                    }
                });
    }

    /**
     * Returns this so a caller can chain show(...).result() in one expression.
     */
    public AlertListDialog show(FragmentManager fragmentManager) {
        show(fragmentManager, TAG);
        return this;
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        // Completes without a value when no row was tapped; after a tap the subject has already
        // completed and this call has no effect.
        selection.onCompleted();
    }

    public Observable<ItemListData> result() {
        return selection.asObservable();
    }

    public static Builder builder() {

        return new Builder();
    }

    public static ItemListData createItem(int key, String data) {
        return new ItemListData(key, data);
    }

    @Parcel
    public static class ItemListData implements CharSequence {
        int key;
        String data;

        /**
         * Parceler rebuilds instances through this constructor, matching its parameters to the key
         * and data fields by name.
         */
        @ParcelConstructor
        private ItemListData(int key, String data) {
            this.key = key;
            this.data = data;
        }

        public int getKey() {
            return key;
        }

        public void setKey(int key) {
            this.key = key;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        /**
         * The CharSequence methods all delegate to data, which must be non-null for them and for
         * the row label.
         */
        @Override
        public int length() {
            return data.length();
        }

        @Override
        public char charAt(int index) {
            return data.charAt(index);
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            return data.subSequence(start, end);
        }

        @Override
        public String toString() {
            return data;
        }
    }

    /**
     * Keeps the title in a Bundle and the entries in a separate list; the list enters the bundle
     * only in build(), wrapped by Parceler.
     */
    public static class Builder {
        private Bundle bundle;
        private ArrayList<ItemListData> arrayList;

        private Builder() {
            bundle = new Bundle();
            arrayList = new ArrayList<>();
        }

        public Builder setTitle(final String title) {
            bundle.putCharSequence(EXTRA_TITLE, title);
            return this;
        }

        public Builder addItem(final ItemListData item) {
            arrayList.add(item);
            return this;
        }

        /**
         * Appends every entry in its list order after any entries already added.
         */
        public Builder addItem(final List<ItemListData> item) {
            arrayList.addAll(item);
            return this;
        }

        public AlertListDialog build() {
            Parcelable parcelable = Parcels.wrap(arrayList);
            bundle.putParcelable(EXTRA_ITEMS, parcelable);
            final AlertListDialog fragment = new AlertListDialog();
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
