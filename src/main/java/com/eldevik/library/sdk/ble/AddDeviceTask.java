/*
 * Runnable posted to the UI thread that hides the empty-list hint and appends one scanned key to
 * the device selection list.
 */
package com.eldevik.library.sdk.ble;

import android.view.View;

class AddDeviceTask implements Runnable {
    final BindWeCoachDevice device;
    final String address;

    AddDeviceTask(BindWeCoachDevice device, String address) {
        this.device = device;
        this.address = address;
    }

    @Override
    public void run() {
        if (this.device.hintView != null
                && this.device.hintView.getVisibility() != View.GONE) {
            this.device.hintView.setVisibility(View.GONE);
        }
        // deviceNames is the list backing deviceAdapter, so the new entry appears only after the
        // notify call below.
        this.device.deviceNames.add(address);

        this.device.deviceAdapter.notifyDataSetChanged();
    }
}
