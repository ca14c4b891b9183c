/*
 * Uploads an image file as one multipart part. uploadImg first compresses the file toward a size
 * limit on a background source. When that succeeds, it builds a part named "file" whose
 * Content-Disposition header carries the file name. The part is posted through
 * ApiService.uploadUserAvatar, and the caller's BaseObserver receives the server's result.
 */
package com.lorvatia.xmarketing.model;

import com.lorvatia.xmarketing.api.ApiService;
import com.lorvatia.xmarketing.bean.UploadImageBean;
import com.lorvatia.xmarketing.net.BaseLoader;
import com.lorvatia.xmarketing.net.BaseObserver;
import com.lorvatia.xmarketing.net.RetrofitServiceManager;
import com.lorvatia.xmarketing.utils.Common;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.Objects;

public class UploadImgModel extends BaseLoader {
    private ApiService mHomeService = RetrofitServiceManager.getInstance().create(ApiService.class);

    public void uploadImg(File file, BaseObserver<UploadImageBean> callBack) {
        ObservableOnSubscribe<String> source = new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                try {
                    // 2097152 is 2 × 1024 × 1024 bytes, or 2 MiB. The same path is emitted
                    // afterwards, so the upload reads whatever file is at that path after
                    // compression.
                    Common.compressBmpFileToTargetSize(file,2097152L);
                    emitter.onNext(file.getAbsolutePath());
                    emitter.onComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onError(new Throwable("获取图片失败"));
                }


            }
        };//异步获取图片

        // Compression runs on the io scheduler; observe() hands the path to onNext on the main thread,
        // where the upload starts (its loading dialog needs that thread) and its result comes back.
        Observable<String> observable = observe(Observable.create(source));
        Observer<String> observer = new Observer<String>() {
            //上传图片
            @Override
            public void onNext(String  s) {
                // The part's media type is the generic multipart/form-data and is not taken from
                // the image's own type.
                RequestBody requestFile =
                        RequestBody.create(MediaType.get("multipart/form-data"), new File(s));
                String filename = new File(s).getName();
                StringBuilder sb = new StringBuilder("form-data; name=\"file\"");
                if (filename != null) {
                    sb.append("; filename=\"").append(filename).append('"');
                }
                Headers.Builder headersBuilder = new Headers.Builder();
                String disposition = sb.toString();
                // For a file a.jpg, the header is: form-data; name="file"; filename="a.jpg".
                headersBuilder.add("Content-Disposition", disposition.trim());


                MultipartBody.Part bodyPart = MultipartBody.Part.create(headersBuilder.build(), requestFile);
                // The upload is subscribed inside onNext, so it starts only after compression has
                // emitted a path. callBack receives the upload's result and errors.
                observe(mHomeService.uploadUserAvatar(bodyPart)).subscribe(callBack);

            }

            @Override
            public void onComplete() {


            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSubscribe(Disposable disposable) {

            }
        };
        // Subscribing starts the compression; nothing runs before this call.
        observable.subscribe(observer);


    }



}
