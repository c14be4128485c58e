/*
 * Timer task that, on each run on the Timer thread, posts an empty message to the given handler,
 * so PickerViewCircle's doScroll runs on the handler's thread.
 */
package com.eldevik.library.sdk.views.pickerview;

import android.os.Handler;

import java.util.TimerTask;

class PickerViewCircleTask extends TimerTask {

    final PickerViewCircle owner;
    Handler handler;

    public PickerViewCircleTask(PickerViewCircle view, Handler handler) {
        super();
        this.owner = view;
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.sendMessage(handler.obtainMessage());
    }

}
