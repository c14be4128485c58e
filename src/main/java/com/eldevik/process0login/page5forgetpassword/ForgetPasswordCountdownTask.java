/*
 * One countdown tick: it takes a second off countdownSeconds, shows it on the code button and
 * reschedules until zero. At zero the button is re-enabled and relabelled; unlike registration,
 * the account field stays locked.
 */
package com.eldevik.process0login.page5forgetpassword;

class ForgetPasswordCountdownTask implements Runnable {
    final ForgetPasswordActivity activity;

    ForgetPasswordCountdownTask(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.countdownSeconds--;
        activity.getCodeButton.setText(activity.countdownSeconds + "");
        if (activity.countdownSeconds <= 0) {
            activity.getCodeButton.setEnabled(true);
            activity.getCodeButton.setText("获取验证码");
        } else {
            activity.scheduleCountdown();
        }
    }

}
