/*
 * Applies the picked pool length to the activity, closes the picker and then starts saving the
 * finished swim's records.
 */
package com.eldevik.process1start.page1start;

import android.view.View;

import com.eldevik.library.sdk.views.pickerview.PickerViewCircle;

/**
 * Confirm button of the pool-length picker: saves the records with the picked length.
 */
class CircleSelectClickListener implements View.OnClickListener {
    final StartActivity activity;
    final PickerViewCircle picker;

    CircleSelectClickListener(StartActivity activity, PickerViewCircle picker) {
        this.activity = activity;
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        // The picked text is one of the PoolLengthOptions digit strings, so "25" sets poolLength
        // to 25.
        activity.poolLength = Integer.parseInt(picker.getLastSelect());
        activity.isPickerShowing = false;
        // dismiss, unlike cancel, does not fire the dialog's cancel listener, so the save below
        // runs only once.
        activity.dialog.dismiss();
        // Runs after poolLength is set, so the records are saved with the picked length.
        StartActivity.dispatchSaveSwimRecord(activity, activity.swimRecords);
    }
}
