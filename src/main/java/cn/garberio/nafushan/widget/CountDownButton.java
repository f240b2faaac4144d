/*
 * A text view used as a send-code button with a 60-second lockout. startCD disables it and shows
 * the seconds left on each tick. When the timer finishes, it re-enables with retry text.
 * removeCountDown cancels any running timer and restores the starting label.
 */
package cn.garberio.nafushan.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The "get code" button: after startCD it counts 60 seconds down, disabled, then offers to send
 * again; removeCountDown stops it early.
 */
public class CountDownButton extends AppCompatTextView {

    private static final long TOTAL = 60 * 1000;
    private CharSequence normalText;
    private CountDownTimer timer;

    public CountDownButton(Context context) {
        this(context, null);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Text set in the layout wins, and a default label is used otherwise. This label is what
        // removeCountDown restores.
        normalText = getText().length() > 0 ? getText() : "获取验证码";
        setText(normalText);
    }

    public void startCD() {
        // Cancels a timer already running, so two timers never update the text at once.
        removeCountDown();
        setEnabled(false);
        timer = new CountDownTimer(TOTAL, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up, so 59,400 ms left shows 60s, not 59s.
                setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {
                // Cleared so a later removeCountDown has nothing to cancel.
                timer = null;
                setEnabled(true);
                setText("重新获取");
            }
        };
        timer.start();
    }

    public void removeCountDown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        setEnabled(true);
        setText(normalText);
    }
}
