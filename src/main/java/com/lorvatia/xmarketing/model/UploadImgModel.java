package com.lorvatia.xmarketing.model;

import com.lorvatia.xmarketing.api.ApiService;
import com.lorvatia.xmarketing.bean.UploadImageBean;
import com.lorvatia.xmarketing.net.BaseLoader;
import com.lorvatia.xmarketing.net.BaseObserver;
import com.lorvatia.xmarketing.net.RetrofitServiceManager;
import com.lorvatia.xmarketing.utils.Common;
import com.valdenix.hcesdk.dm.b;
import com.valdenix.hcesdk.hm.d;
import com.valdenix.hcesdk.mp.q;
import com.valdenix.hcesdk.mp.t;
import com.valdenix.hcesdk.mp.u;
import com.valdenix.hcesdk.mp.z;
import com.valdenix.hcesdk.nm.a;
import com.valdenix.hcesdk.wl.g;
import com.valdenix.hcesdk.wl.h;
import com.valdenix.hcesdk.wl.i;
import com.valdenix.hcesdk.wl.k;
import com.valdenix.hcesdk.wl.l;

import java.io.File;
import java.util.Objects;

/**
 * Compresses an image file, then uploads it as a multipart form part on a background scheduler.
 */
public class UploadImgModel extends BaseLoader {
    private ApiService mHomeService = RetrofitServiceManager.getInstance().create(ApiService.class);

    public void uploadImg(File file, BaseObserver<UploadImageBean> callBack) {
        i<String> source = new i<String>() {
            @Override
            public void subscribe(h<String> emitter) throws Exception {
                try {
                    // Compresses in place to at most 2097152 bytes, which is 2 MB (2 × 1024 ×
                    // 1024); the path is sent only after compression succeeds.
                    Common.compressBmpFileToTargetSize(file,2097152L);
                    emitter.onNext(file.getAbsolutePath());
                    emitter.onComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                    // The cause is replaced by a fixed message, and the observer's onError is
                    // empty, so a compression failure never reaches callBack.
                    emitter.onError(new Throwable("获取图片失败"));
                }


            }
        };//异步获取图片

        g observable = new d<>(source).f(a.a_4);
        l scheduler = com.valdenix.hcesdk.xl.a.a_4;
        Objects.requireNonNull(scheduler, "scheduler == null");
        int bufferSize = com.valdenix.hcesdk.wl.d.a;
        b.b(bufferSize, "bufferSize");
        k<String> observer = new k<String>() {
            //上传图片
            @Override
            public void onNext(String  s) {
                z requestFile =
                        z.create(t.b("multipart/form-data"), new File(s));
                String filename = new File(s).getName();
                // Builds a header such as form-data; name="file"; filename="a.jpg"; the server
                // reads the part under the field name file.
                StringBuilder sb = new StringBuilder("form-data; name=");
                u.a(sb, "file");
                if (filename != null) {
                    sb.append("; filename=");
                    u.a(sb, filename);
                }
                q.a headersBuilder = new q.a();
                String disposition = sb.toString();
                q.a("Content-Disposition");
                headersBuilder.a.add("Content-Disposition");
                headersBuilder.a.add(disposition.trim());


                // The upload is started from inside onNext, so callBack receives only the upload
                // result and never the compression step.
                u.b bodyPart = ((u.b) null).a(new q(headersBuilder), requestFile);
                observe(mHomeService.uploadUserAvatar(bodyPart)).a(callBack);

            }

            @Override
            public void onComplete() {


            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSubscribe(com.valdenix.hcesdk.zl.b disposable) {

            }
        };
        try {
            if (scheduler instanceof com.valdenix.hcesdk.jm.k) {
                observable.a(observer);
            } else {
                l.b worker = scheduler.a();
                observable.a(new com.valdenix.hcesdk.hm.k.a<>(observer, worker, false, bufferSize));
            }
            return;
        } catch (NullPointerException e) {
            // A NullPointerException is rethrown unchanged; any other error is reported and then
            // wrapped in a NullPointerException with that error as its cause.
            throw e;
        } catch (Throwable e) {
            com.valdenix.hcesdk.am.b.a(e);
            com.valdenix.hcesdk.mm.a.c(e);
            NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            npe.initCause(e);
            throw npe;
        }


    }



}
