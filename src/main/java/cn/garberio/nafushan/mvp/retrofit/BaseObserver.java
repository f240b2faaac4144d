/*
 * Wraps a Retrofit call that returns a raw ResponseBody in an RxJava observer. When isShow is
 * true, a loading dialog appears in onSubscribe and closes in onComplete or onError. The body text
 * goes to OnSuccess. On an HTTP error the observer shows the server message or a verification
 * prompt, clears the stored uid and token on 401 or 403, and passes the status to onFail. Every
 * error, HTTP or not, is then converted by ExceptionHandle and passed to the subclass's onError
 * overload.
 */
package cn.garberio.nafushan.mvp.retrofit;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.base.BaseDialog;
import cn.garberio.nafushan.base.MyApplication;
import cn.garberio.nafushan.bean.ErrorBean;
import cn.garberio.nafushan.mvp.error.ExceptionHandle;
import cn.garberio.nafushan.ui.AuthActivity;
import cn.garberio.nafushan.ui.LoginPwdActivity;
import cn.garberio.nafushan.utils.SPUtils;
import cn.garberio.nafushan.utils.ScreenUtils;
import cn.garberio.nafushan.utils.TextDialogUtils;

import com.android.tu.loadingdialog.LoadingDailog;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

/**
 * <pre>
 *   @Description : Observer基类，外层处理异常
 *          </pre>
 */
public abstract class BaseObserver implements Observer<ResponseBody> {

    /**
     * Used to show toasts and dialogs and to start activities, so it must be a Context that can
     * display UI.
     */
    private Context mContext;
    private LoadingDailog dialog;
    /**
     * When false the dialog is still built, but it is never shown or dismissed.
     */
    private boolean isShow = true;

    public BaseObserver(Context context, boolean isShow) {

        this.mContext = context;
        this.isShow = isShow;
        // The dialog cannot be cancelled by the user or by tapping outside it, so only onComplete
        // or onError can remove it.
        dialog = new LoadingDailog.Builder(context)
                .setMessage("加载中...")
                .setCancelable(false)
                .setCancelOutside(false)
                .create();
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (isShow){
            if (dialog != null){
                dialog.show();
            }
        }
    }

    @Override
    public void onNext(ResponseBody responseBody) {
        // string() reads the whole body in one go. Any exception from reading it or from OnSuccess
        // is only printed, so the subclass gets no error callback.
        try {
            String result = responseBody.string();
            OnSuccess(result);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpException) {
            // Only HTTP status errors carry an error body here. If the body is missing or not
            // ErrorBean JSON, only its message is skipped: the session reset and onFail still run.
            ResponseBody body = ((HttpException) e).response().errorBody();
            try {
                String str = body.string();
                ErrorBean errorBean = new Gson().fromJson(str, ErrorBean.class);
                // Messages containing "token" produce no toast, and the verification message gets
                // a dialog instead of a toast.
                if (!errorBean.getMessage().contains("token") && !errorBean.getMessage().contains("未通过实名认证")){
                    Toast.makeText(mContext,errorBean.getMessage(),Toast.LENGTH_LONG).show();
                }
                if (errorBean.getMessage().contains("未通过实名认证")){
                    // Pressing the confirm button opens AuthActivity; the other button only closes
                    // the dialog.
                    new TextDialogUtils(mContext).showDialog("请先实名认证再提现", "取消", "去认证", new TextDialogUtils.OnSureClickListener() {
                        @Override
                        public void sureClick() {
                            Intent intent = new Intent(mContext,AuthActivity.class);
                            mContext.startActivity(intent);
                        }
                    });
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            try {
                Log.e("TAG","code:"+((HttpException) e).response().code());
                // On 401 or 403, uid becomes "0" and token becomes the same literal
                // HeaderInterceptor falls back to, so the next request sends that fallback
                // Authorization; onFail still receives every status code.
                int code = ((HttpException) e).response().code();
                if (code == 401 || code == 403){
                    SPUtils.setParam(MyApplication.getContextObject(), "uid", "0");
                    SPUtils.setParam(MyApplication.getContextObject(), "token", "NxqY4Synxvyd9zS76A5Z");
                }
                onFail(code);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        // Runs for every error after the HTTP handling; its exceptions are swallowed so the dialog
        // dismissal below is still reached.
        try {
            onError(ExceptionHandle.handleException(e));
        } catch (Exception e1) {
        }
        // Dismissal is needed here as well because RxJava does not call onComplete after onError.
        if (isShow){
            if (dialog != null){
                dialog.dismiss();
            }
        }
    }

    @Override
    public void onComplete() {
        // The subclass callback runs before dismissal, so if it throws, the dialog stays on
        // screen.
        OnCompleted();
        if (isShow){
            if (dialog != null){
                dialog.dismiss();
            }
        }
    }

    /**
     * 登录弹窗
     */
    private void loginDialog() {
        // loginIndex works as an open flag: 0 means no login dialog is showing. It is set to 1
        // before the dialog is shown and reset to 0 by either button, so repeated calls do not
        // stack dialogs.
        int index = (int) SPUtils.getParam(mContext, "loginIndex", 0);
        Log.e("TAG", "loginIndex:" + index);
        if (index == 0){
            SPUtils.setParam(mContext, "loginIndex", 1);
            new BaseDialog.Builder(mContext)
                    .setContentView(R.layout.text_dialog_layout)
                    .setWidth(ScreenUtils.getScreenWidth(mContext) - 200)
                    .setAnimStyle(R.style.DialogBottomAnim)
                    .setGravity(Gravity.CENTER)
                    .setText(R.id.text, "未登录，是否登录？")
                    .setOnClickListener(R.id.close, new BaseDialog.OnClickListener() {
                        @Override
                        public void onClick(BaseDialog dialog, View view) {
                            SPUtils.setParam(mContext, "loginIndex", 0);
                            dialog.dismiss();
                        }
                    })
                    .setOnClickListener(R.id.sure, new BaseDialog.OnClickListener() {
                        @Override
                        public void onClick(BaseDialog dialog, View view) {
                            SPUtils.setParam(mContext, "loginIndex", 0);
                            dialog.dismiss();
                            Intent intent = new Intent(mContext, LoginPwdActivity.class);
                            mContext.startActivity(intent);
                        }
                    })
                    .setCancelable(false)
                    .create()
                    .show();
        } else {
            // If the flag is stuck at 1 but the stored token is empty or equals the fallback
            // literal, the flag is reset so the next call can show the dialog again.
            if ("NxqY4Synxvyd9zS76A5Z".equals((String) SPUtils.getParam(mContext, "token", "")) ||
                    TextUtils.isEmpty((String) SPUtils.getParam(mContext, "token", ""))){
                SPUtils.setParam(mContext, "loginIndex", 0);
            }
        }
    }



    /**
     * 返回成功
     *
     * @param result 返回数据
     */
    public abstract void OnSuccess(String result);

    /**
     * 失败处理
     *
     * @param responeThrowable 失败原因
     */
    public abstract void onError(ExceptionHandle.ResponeThrowable responeThrowable);


    /**
     * 请求返回 HTTP 错误时,把错误码让子类去处理
     *
     * @param code
     */
    public abstract void onFail(int code);


    /**
     * 完成请求
     */
    public abstract void OnCompleted();
}
