/*
 * Each constant carries four string resource ids for its dialog: title, description, positive
 * button and negative button. GENERAL is the only constant, with the OK and default cancel texts
 * as its buttons.
 */
package com.syvavia.core.service.rxsocket;

import com.syvavia.eko.R;

/**
 * Errors the backend reports, each with the texts of its dialog.
 */
public enum BackendErrorType {
    GENERAL(R.string.backend_error_general_title, R.string.backend_error_general_description,
            R.string.button_ok, R.string.general_default_dialog_cancel);

    /**
     * The fields hold R.string ids, not text, so callers resolve them with getString before
     * display.
     */
    private final int title;
    private final int description;
    private final int positiveButtonTitle;
    private final int negativeButtonTitle;

    BackendErrorType(int title, int description, int positiveButtonTitle, int negativeButtonTitle) {
        this.title = title;
        this.description = description;
        this.positiveButtonTitle = positiveButtonTitle;
        this.negativeButtonTitle = negativeButtonTitle;
    }

    public int getTitle() {
        return title;
    }

    public int getDescription() {
        return description;
    }

    public int getPositiveButtonTitle() {
        return positiveButtonTitle;
    }

    public int getNegativeButtonTitle() {
        return negativeButtonTitle;
    }
}
