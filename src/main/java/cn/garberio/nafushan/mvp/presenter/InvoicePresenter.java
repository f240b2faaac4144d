/*
 * Creates invoices for an order, either for a person or for a company, by forwarding the form
 * fields to the matching service call. Both methods run the request on the IO scheduler and parse
 * the response on the Android main thread into CreatInvoiceBean. They deliver it to the view
 * through creatPepInvoice, so the view handles both kinds of result in one callback. A 401 calls
 * tokenNotValid; other failures and errors produce no view call.
 */
package cn.garberio.nafushan.mvp.presenter;

import android.content.Context;

import cn.garberio.nafushan.base.BasePresenter;
import cn.garberio.nafushan.bean.CreatInvoiceBean;
import cn.garberio.nafushan.mvp.error.ExceptionHandle;
import cn.garberio.nafushan.mvp.retrofit.BaseObserver;
import cn.garberio.nafushan.mvp.retrofit.MGson;
import cn.garberio.nafushan.mvp.retrofit.RetrofitManager;
import cn.garberio.nafushan.mvp.view.InvoiceView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class InvoicePresenter extends BasePresenter<InvoiceView> {

    /**
     * 个人发票
     * @param context
     * @param orderId
     */
    public void creatPepInvoice(Context context, String orderId, String type, String userType, String title, String content, String province, String city, String area, String address, String money){
        // Ten strings are passed by position in the same order as the parameters; because all
        // share the type String, swapping two would compile and send a value under the wrong
        // field.
        RetrofitManager.getSingleton().Apiservice().creatPepInvoice(orderId, type, userType, title, content, province, city, area, address, money)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context,false) {
                    @Override
                    public void OnSuccess(String response) {
                        CreatInvoiceBean result = MGson.newGson().fromJson(response, CreatInvoiceBean.class);
                        view.creatPepInvoice(result);
                    }

                    @Override
                    public void onFail(int code) {
                        if (code == 401) {
                            view.tokenNotValid();
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }

    /**
     * 企业发票
     * @param context
     * @param orderId
     */
    public void creatCompanyInvoice(Context context, String orderId, String type, String userType, String title, String content, String province, String city, String area, String address, String money,String taxNumber,String bank, String bankAccount, String registerAddress,  String registerPhone){
        // The company call sends the ten personal fields in the same order, followed by taxNumber,
        // bank, bankAccount, registerAddress and registerPhone.
        RetrofitManager.getSingleton().Apiservice().creatCompanyInvoice(orderId, type, userType, title, content, province, city, area, address, money,taxNumber ,bank,bankAccount,registerAddress,registerPhone)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context,false) {
                    @Override
                    public void OnSuccess(String response) {
                        CreatInvoiceBean result = MGson.newGson().fromJson(response, CreatInvoiceBean.class);
                        // The company result goes through creatPepInvoice, the same view method
                        // the personal invoice uses, so the callback alone does not show which
                        // kind was created.
                        view.creatPepInvoice(result);
                    }

                    @Override
                    public void onFail(int code) {
                        if (code == 401) {
                            view.tokenNotValid();
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }
}
