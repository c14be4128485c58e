/*
 * Ends the upgrade with the UPGRADE_CANCEL result when the dialog it listens to is cancelled,
 * through the same failWithError call used for other outcomes.
 */
package com.eldevik.ble;

import android.content.DialogInterface;

import com.eldevik.library.ble.constant.UpgradeResult;

class UpgradeCancelListener implements DialogInterface.OnCancelListener {
    final UpgradeSwimWeCoachDevice device;

    UpgradeCancelListener(UpgradeSwimWeCoachDevice device) {
        this.device = device;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        device.failWithError(UpgradeResult.UPGRADE_CANCEL);
    }
}
