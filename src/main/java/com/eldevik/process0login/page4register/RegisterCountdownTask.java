/*
 * One countdown tick: it decrements count, shows it on the code button and reschedules itself. At
 * zero it re-enables the button and account field and restores the label, so the text "0" is
 * replaced at once.
 */
package com.eldevik.process0login.page4register;

class RegisterCountdownTask implements Runnable {
    final RegisterActivity activity;

    RegisterCountdownTask(RegisterActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.count--;
        activity.getCodeButton.setText(activity.count + "");
        if (activity.count <= 0) {
            activity.getCodeButton.setEnabled(true);
            activity.accountEdit.setEnabled(true);
            activity.getCodeButton.setText("获取验证码");
        } else {
            activity.scheduleCountdown();
        }
    }
}
