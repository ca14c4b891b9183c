/*
 * Writes an OkHttp response body to a local file, then opens that file as a PDF through the owning
 * activity. The activity's loading indicator is dismissed on every outcome: in onFailure for
 * transport errors, and in the finally block of onResponse for success, a non-2xx status or any
 * write error.
 */
package com.valdenix.hcesdk.history;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import my.gov.norlenix.paybills.history.HistoryDetailsActivity;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;

public class FileDownloadCallback implements Callback {
	public final HistoryDetailsActivity activity;
	public final String filePath;
	
	public FileDownloadCallback(HistoryDetailsActivity activity, String filePath) {
		this.activity = activity;
		this.filePath = filePath;
	}
	
	@Override
	public void onFailure(Call call, IOException e) {
		activity.dismissLoading();
		e.printStackTrace();
		CrashlyticsUtils.recordException(e);
	}
	
	@Override
	public void onResponse(Call call, Response response) {
		InputStream is = null;
		// Copies in 10 KB chunks; read returns -1 at the end of the stream, and len limits each
		// write to the bytes actually read.
		byte[] buf = new byte[10240];
		int len;
		FileOutputStream fos = null;
		try {
			is = response.body().byteStream();
			// A non-2xx status becomes an exception, so the catch block logs it and no file is
			// written or opened.
			if (!response.isSuccessful()) {
				throw new IOException("Unexpected HTTP status " + response.code());
			}
			File file = new File(filePath);
			fos = new FileOutputStream(file);
			while ((len = is.read(buf)) != -1) {
				fos.write(buf, 0, len);
			}
			fos.flush();
			filePath.concat("文件下载成功");
			HistoryDetailsActivity.viewPdf(activity, file);
		} catch (Exception e) {
			e.printStackTrace();
			CrashlyticsUtils.recordException(e);
			filePath.concat("出现异常");
		} finally {
			activity.dismissLoading();
			try {
				if (is != null)
					is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				if (fos != null)
					fos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
