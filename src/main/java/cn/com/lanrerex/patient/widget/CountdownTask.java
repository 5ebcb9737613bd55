/*
 * Runnable that drives the resend countdown of a VerifyCodePopup: each run lowers the shared
 * countdown by one and either reposts itself a second later or ends by re-enabling the get-code
 * button.
 */
package cn.com.lanrerex.patient.widget;

class CountdownTask implements Runnable {
    final VerifyCodePopup popup;

    CountdownTask(VerifyCodePopup p) {
        this.popup = p;
    }

    @Override
    public void run() {
        // startCountdown(60) posts this at once, so the first run already shows 59秒 and the button
        // unlocks after 59 more runs.
        popup.countdown--;
        if (popup.countdown <= 0) {
            popup.getCodeButton.setEnabled(true);
            popup.getCodeButton.setText("获取短信");
            popup.handler.removeCallbacks(popup.countdownTask);
        } else {
            popup.getCodeButton.setEnabled(false);
            // %02d pads to two digits, so 5 becomes 05秒.
            popup.getCodeButton.setText(String.format("%02d秒", popup.countdown));
            //逻辑判断一秒钟后，再次发送一个延迟1秒的任务.（相当于递归）
            popup.handler.postDelayed(popup.countdownTask, 1000);
        }
    }
}
