/*
 * Turns a tap into a 60-second lockout: the button disables itself, shows the seconds left in
 * place of its text, and puts the saved text back when the countdown ends or reSet is called.
 */
package com.elsato.yb.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

/**
 * A button that asks its listener to send an SMS code, then stays disabled for 60 seconds and
 * counts them down in its text. reSet ends the countdown at once.
 */
public class SendSmsButton extends Button implements View.OnClickListener {

    public interface ISendSmsListener {
        void sendSms();
    }

    ISendSmsListener listener;
    CharSequence label;
    CountDownTimer timer;

    public SendSmsButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setListener(ISendSmsListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The current text is saved here because onTick overwrites it; reSet puts it back.
        label = getText();
        setEnabled(false);
        // onTick truncates the time left to whole seconds, so 59400 ms shows as 59s.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText((millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                reSet();
            }
        }.start();
        // The listener is asked only after the countdown has started, so a reSet called from
        // sendSms cancels the countdown at once.
        if (listener != null) {
            listener.sendSms();
        }
    }

    public void reSet() {
        // The text is restored only while a countdown is running, but the button is re-enabled
        // either way.
        if (timer != null) {
            timer.cancel();
            timer = null;
            setText(label);
        }
        setEnabled(true);
    }
}
