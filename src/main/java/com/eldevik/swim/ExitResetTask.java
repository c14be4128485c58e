/*
 * Clears exitPending when the two-second timer fires, which closes the window for a confirming
 * second back press.
 */
package com.eldevik.swim;

import java.util.TimerTask;

class ExitResetTask extends TimerTask {

    final ExitConfirmActivity owner;

    ExitResetTask(ExitConfirmActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.exitPending = false;
    }
}
