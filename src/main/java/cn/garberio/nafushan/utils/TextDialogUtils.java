/*
 * Shows a centred confirm dialog with a message and two buttons, built through BaseDialog.Builder
 * on the context each instance holds. Each showDialog call builds and shows a new dialog.
 */
package cn.garberio.nafushan.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.base.BaseDialog;

/**
 * Desc 弹屏通用
 */
public class TextDialogUtils {

    private Context context;

    public TextDialogUtils(Context context) {
        this.context = context;
    }

    public void showDialog(String text, String leftText, String rightText, OnSureClickListener listener)
    {
        new BaseDialog.Builder(context)
                .setContentView(R.layout.text_dialog_layout)
                .setWidth(ScreenUtils.getScreenWidth(context)-200)
                .setAnimStyle(R.style.DialogBottomAnim)
                .setGravity(Gravity.CENTER)
                .setText(R.id.close,leftText)
                .setText(R.id.sure,rightText)
                .setText(R.id.text,text)
                .setOnClickListener(R.id.close, new BaseDialog.OnClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog, View view) {
                        dialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.sure, new BaseDialog.OnClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog, View view) {
                        // The dialog is dismissed before the callback runs; listener is only used
                        // on this click, so it must not be null by then.
                        dialog.dismiss();
                        listener.sureClick();
                    }
                })
                .create()
                .show();
    }


    /**
     * Called only for the right-hand button; the left one just dismisses.
     */
    public interface OnSureClickListener {
        void sureClick();
    }
}
