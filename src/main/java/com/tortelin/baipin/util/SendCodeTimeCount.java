/*
 * Counts down on a TextView, keeping it unclickable and showing whole seconds left on each tick,
 * then re-enables it with a retry label; callers must call start().
 */
package com.tortelin.baipin.util;

import android.os.CountDownTimer;
import android.widget.TextView;

public class SendCodeTimeCount extends CountDownTimer
{
    private TextView textView;

    public SendCodeTimeCount(long millisInFuture, long countDownInterval, TextView textView)
    {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished)
    {
        textView.setClickable(false);
        // Integer division floors, so 59,400 ms left shows 59.
        textView.setText((millisUntilFinished / 1000)+"秒后可重新发送");
    }

    @Override
    public void onFinish()
    {
        textView.setClickable(true);
        textView.setText("重新获取");
    }
}
