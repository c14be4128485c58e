/*
 * Reports progress for one sent firmware block and ends the upgrade with a success result after
 * the last block.
 */
package com.eldevik.ble;

import com.eldevik.library.ble.constant.UpgradeResult;

class ProgressUpdateRunnable implements Runnable {
    final UpgradeGattCallback gattCallback;
    final int offset;

    ProgressUpdateRunnable(UpgradeGattCallback gattCallback, int offset) {
        this.gattCallback = gattCallback;
        this.offset = offset;
    }

    @Override
    public void run() {
        if (gattCallback.device.progressDialog != null) {
            // offset is the block's start, so adding 16 gives its end: offset 4080 yields 4096.
            int writeIndex = offset + 16;
            gattCallback.device.progressDialog.b(writeIndex);
            if (writeIndex >= gattCallback.device.firmwareLength) {
                gattCallback.device.failWithError(UpgradeResult.UPGRADE_SUCCESS);
            }
        }
    }
}
