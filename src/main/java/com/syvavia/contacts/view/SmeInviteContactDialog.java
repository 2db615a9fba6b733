/*
 * Shows a titled alert dialog with a single OK button and a text view holding a verification code,
 * drawn in the current theme colour on a faint rounded tint. The code travels through the
 * fragment's arguments bundle set in create, so it is still there when the fragment is re-created.
 * onBuildDialog reads it back when the dialog is built.
 */
package com.syvavia.contacts.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.ColorUtils;

import com.syvavia.App.SimpleEkoDialogFragment;
import com.syvavia.eko.R;
import com.syvavia.eko.Utils.MeasureUtil;
import com.syvavia.util.Colors;

import timber.log.Timber;

public class SmeInviteContactDialog extends SimpleEkoDialogFragment {
    private static final String EXTRA_VERIFICATION_CODE = "com.ekocustom.cpall.intent.extra.verificationCode";

    private TextView networkCodeTextView;

    public static SmeInviteContactDialog create(String verificationCode)
    {
        // An empty or null code is only logged with a stack trace; the dialog is still created and
        // its text view then shows nothing.
        if(TextUtils.isEmpty(verificationCode))
        {
            String errorMessage = String.format("verificationCode: %s", verificationCode);
            Timber.e(new Exception(errorMessage), errorMessage);

        }
        SmeInviteContactDialog smeInviteDialog = new SmeInviteContactDialog();
        Bundle args = new Bundle();
        args.putString(EXTRA_VERIFICATION_CODE, verificationCode);
        smeInviteDialog.setArguments(args);
        return smeInviteDialog;
    }

    @Override
    protected void onBuildDialog(Bundle savedInstanceState, AlertDialog.Builder builder, LayoutInflater inflater) {
        Context context = inflater.getContext();
        View contentView =  View.inflate(context, R.layout.view_sme_invite_contact, null);
        networkCodeTextView = contentView.findViewById(R.id.sme_invite_contact_network_code_textview);

        builder.setTitle(R.string.contacts_invite_with_code_title)
                    .setView(contentView)
                    .setPositiveButton(android.R.string.ok, null);

        // Reads the code that create stored under the same key, so a fragment built without create
        // has no such argument.
        String verificationCode  = getArguments().getString(EXTRA_VERIFICATION_CODE);
        int mainColor = Colors.INSTANCE.theme();

        networkCodeTextView.setText(verificationCode);
        networkCodeTextView.setTextColor(mainColor);

        GradientDrawable background = new GradientDrawable();
        // Alpha 26 out of 255 is about 10% opacity, so the background is a light wash of the same
        // colour used for the text.
        background.setColor(ColorUtils.setAlphaComponent(mainColor, 26));
        background.setCornerRadius(MeasureUtil.dpToPx(context, 8));
        networkCodeTextView.setBackground(background);

    }
}
