/*
 * Timer task that, each time the Timer runs it, posts an empty message to PickerView's handler,
 * which then calls doScroll on its own thread.
 */
package com.eldevik.library.sdk.views.pickerview;

import android.os.Handler;

import java.util.TimerTask;

class PickerViewTask extends TimerTask {

    final PickerView owner;
    Handler handler;

    public PickerViewTask(PickerView view, Handler handler) {
        super();
        this.owner = view;
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.sendMessage(handler.obtainMessage());
    }

}
