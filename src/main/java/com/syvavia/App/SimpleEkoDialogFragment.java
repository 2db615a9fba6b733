/*
 * Builds each dialog in steps. The subclass fills an AlertDialog.Builder, the dialog is created,
 * and then the subclass may adjust the created dialog. Rounded corners are an opt-in swap of the
 * window background.
 */
package com.syvavia.App;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.syvavia.eko.Utils.MeasureUtil;

/**
 * A DialogFragment whose subclasses only fill an AlertDialog.Builder.
 */
public abstract class SimpleEkoDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        // The inflater comes from the builder's themed context, so layouts inflated for the dialog
        // take the dialog theme, not the activity's.
        onBuildDialog(savedInstanceState, builder, LayoutInflater.from(builder.getContext()));
        AlertDialog dialog = builder.create();
        // Runs after create() but before the fragment shows the dialog. The default does nothing.
        onPrepareDialog(dialog);
        // The background is set on the window, so a dialog without one keeps its default look.
        if (isRoundedCorner() && dialog.getWindow() != null) {
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            // Radius and inset are both 16 dp. At density 2.0 both are 32 px, so the white rounded
            // card sits 32 px inside the window edges.
            background.setCornerRadius(MeasureUtil.dpToPx(requireContext(), 16));
            dialog.getWindow().setBackgroundDrawable(
                    new InsetDrawable(background, MeasureUtil.dpToPx(requireContext(), 16)));
        }
        return dialog;
    }

    protected abstract void onBuildDialog(Bundle savedInstanceState, AlertDialog.Builder builder, LayoutInflater inflater);

    protected void onPrepareDialog(AlertDialog dialog) {
    }

    protected boolean isRoundedCorner() {
        return false;
    }
}
