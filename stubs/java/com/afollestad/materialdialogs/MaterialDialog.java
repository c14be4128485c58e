/*
 * Stands in for material-dialogs' MaterialDialog (its obfuscated name is unknown) built by n as a
 * progress dialog: a title, a horizontal bar, the "progress/max" text (a(format)) and, once a(textRes)
 * names it, a button that cancels the dialog (its OnCancelListener runs). b(progress) moves the bar.
 */
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class MaterialDialog extends Dialog {
    private final ProgressBar bar;
    private final TextView numbers;
    private final Button cancelButton;
    private String numberFormat = "%1d/%2d";

    MaterialDialog(n builder) {
        super(builder.context);
        if (builder.title != 0) {
            setTitle(builder.title);
        }
        LinearLayout layout = new LinearLayout(builder.context);
        layout.setOrientation(LinearLayout.VERTICAL);
        bar = new ProgressBar(builder.context, null, android.R.attr.progressBarStyleHorizontal);
        bar.setIndeterminate(builder.indeterminate);
        bar.setMax(builder.max);
        numbers = new TextView(builder.context);
        numbers.setVisibility(builder.showMinMax && !builder.indeterminate ? View.VISIBLE : View.GONE);
        cancelButton = new Button(builder.context);
        cancelButton.setVisibility(View.GONE);
        cancelButton.setOnClickListener(v -> cancel());
        layout.addView(bar);
        layout.addView(numbers);
        layout.addView(cancelButton);
        setContentView(layout);
        b(0);
    }

    /** The format of the progress text, given the progress and the maximum. */
    public void a(String format) {
        numberFormat = format;
        b(bar.getProgress());
    }

    /** Shows the button that cancels the dialog, with this text. */
    public void a(int textRes) {
        cancelButton.setText(textRes);
        cancelButton.setVisibility(View.VISIBLE);
    }

    public void b(int progress) {
        bar.setProgress(progress);
        numbers.setText(String.format(numberFormat, bar.getProgress(), bar.getMax()));
    }
}
