/*
 * Uploads one image file in two steps and reports the outcome through a listener. getObsData asks
 * the app's API for upload parameters for the file's name. uploadImg then posts the file as a
 * multipart form, with those parameters, to the address the API returned. A 204 reply passes the
 * stored blob's address to onSuccess; other replies, failed requests and unreadable parameter
 * replies call onUploadFail.
 */
package cn.garberio.nafushan.utils;

import cn.garberio.nafushan.bean.ObsBean;
import cn.garberio.nafushan.bean.ObsDataBean;
import cn.garberio.nafushan.mvp.retrofit.InterceptorUtil;
import cn.garberio.nafushan.mvp.retrofit.MGson;
import cn.garberio.nafushan.mvp.retrofit.RetrofitManager;

import com.google.gson.reflect.TypeToken;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

public class ImageUploadUtils {

    /**
     * Set once by the constructor; it receives the result of each upload started on this instance.
     */
    private IUploadListener uploadListener;

    public ImageUploadUtils(IUploadListener uploadListener) {
        this.uploadListener = uploadListener;
    }

    /**
     * Requests form fields for one blob, described by the file name and type "0" under the "blobs"
     * key. The request runs on the io scheduler and its reply is handled on the main thread.
     */
    public void getObsData(File file) {
        ObsBean obsBean = new ObsBean();
        obsBean.setName(file.getName());
        obsBean.setType("0");

        List<ObsBean> blobs = new ArrayList<>();
        blobs.add(obsBean);

        Map<String, Object> map = new HashMap<>();
        map.put("blobs", blobs);

        RetrofitManager.getSingleton().Apiservice().getObsData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // An empty reply list makes get(0) throw, and only IOException is
                            // caught here. A reply that cannot be read and a failed request
                            // report onUploadFail.
                            List<ObsDataBean> obsDataList= MGson.newGson().fromJson(responseBody.string(), new TypeToken<List<ObsDataBean>>() {
                            }.getType());

                            // The upload starts from the main thread, but OkHttp runs it
                            // asynchronously, so this returns at once.
                            uploadImg(file, obsDataList.get(0));
                        } catch (IOException e) {
                            e.printStackTrace();
                            uploadListener.onUploadFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        uploadListener.onUploadFail();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void uploadImg(File file,ObsDataBean obsDataBean) {
        // A new client is built on every call, with the timeouts below and the logging
        // interceptor.
        OkHttpClient.Builder builder=new OkHttpClient.Builder();
        // 设置超时
        builder.connectTimeout(10000, TimeUnit.MILLISECONDS);//连接时间
        builder.readTimeout(20000,TimeUnit.MILLISECONDS);//读取超时
        builder.writeTimeout(20000, TimeUnit.MILLISECONDS);//写入超时
        builder.addInterceptor(InterceptorUtil.LogInterceptor());//添加日志拦截器
        OkHttpClient okHttpClient = builder.build();

        final MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();
        // 设置类型
        multipartBodyBuilder.setType(MediaType.parse("multipart/form-data"));

        // The server-given key, access control, policy, access key id and signature go in as plain
        // fields, in this order. The file part is added last.
        multipartBodyBuilder.addFormDataPart("key", obsDataBean.getKey());
        multipartBodyBuilder.addFormDataPart("x-obs-acl", obsDataBean.getXObsAcl());
        multipartBodyBuilder.addFormDataPart("policy", obsDataBean.getPolicy());
        multipartBodyBuilder.addFormDataPart("AccessKeyId", obsDataBean.getAccessKeyId());
        multipartBodyBuilder.addFormDataPart("signature", obsDataBean.getSignature());
        // The file is sent with a text/plain content type, whatever its real format.
        multipartBodyBuilder.addFormDataPart("file",file.getName(), RequestBody.create(MediaType.parse("text/plain"),file));

        MultipartBody body = multipartBodyBuilder.build();

        Request.Builder request = new Request.Builder();
        // The returned url holds no scheme, so https is prefixed here; the blob address gets the
        // same prefix on success.
        request.url("https://"+obsDataBean.getUrl()).method("POST", body);
        okHttpClient.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                uploadListener.onUploadFail();
            }

            //okhttp的回调方法不在主线程中，如果刷新UI需要切回主线程
            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                // Only status 204 counts as success, so a 200 reply, for example, reports
                // onUploadFail.
                if (response.code() == 204) {
                    uploadListener.onSuccess("https://"+obsDataBean.getBlobUrl());
                } else {
                    uploadListener.onUploadFail();
                }
                // Releases the response's connection after the listener has been called.
                response.close();
            }
        });
    }

    /**
     * Wraps a string as a text/plain request body.
     */
    private RequestBody convertToRequestBody(String param){
        return RequestBody.create( MediaType.parse("text/plain"),param);
    }

    /**
     * Builds one form part named "file" per input file, in list order; an empty list gives an
     * empty result.
     */
    private List<MultipartBody.Part> filesToMultipartBodyParts(List<File> files){
        List<MultipartBody.Part> images=new ArrayList<>(files.size());
        for (File file : files) {
            RequestBody requestBody=RequestBody.create(MediaType.parse("text/plain"),file);
            MultipartBody.Part part=MultipartBody.Part.createFormData("file",file.getName(),requestBody);
            images.add(part);
        }
        return images;
    }

    /**
     * Upload outcome callback; onSuccess receives the https address of the stored blob.
     */
    public interface IUploadListener{
        void onSuccess(String url);
        void onUploadFail();
    }
}
