/*
 * newInstance returns a plain ConfirmDialogFragment, not this subclass, built with the title and
 * message. Each boolean it emits is forwarded to the callback.
 */
package com.syvavia.eko.Fragments;

import com.syvavia.common.dialog.ConfirmDialogFragment;

/**
 * ConfirmDialogFragment with a callback in place of its result() stream.
 */
public class ConfirmDialogFragmentV4 extends ConfirmDialogFragment {
    public interface ConfirmDialogCallback {
        void run(boolean positive);
    }

    public static ConfirmDialogFragment newInstance(ConfirmDialogCallback callback, String title, String message) {
        ConfirmDialogFragment fragment = ConfirmDialogFragment.builder().setTitle(title).setText(message).build();
        // The subscription is made here, before the caller shows the fragment.
        fragment.result().subscribe(callback::run);
        return fragment;
    }
}
