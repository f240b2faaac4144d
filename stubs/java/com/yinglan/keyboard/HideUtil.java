// Stand-in for HideKeyboard (not served by the registry): only the members this app calls.
package com.yinglan.keyboard;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class HideUtil {

    /**
     * Hides the soft keyboard when the user touches the screen outside the views that take the
     * touch, while an EditText has the focus.
     */
    public static void init(final Activity activity) {
        activity.findViewById(android.R.id.content).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                View focus = activity.getCurrentFocus();
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN && focus instanceof EditText) {
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                }
                return false;
            }
        });
    }
}
