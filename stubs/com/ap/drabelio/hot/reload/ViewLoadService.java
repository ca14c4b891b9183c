// Stand-in for the Zoloz hot-reload resources (com.ap.drabelio.hot.reload): resolves a UI resource by name from the app's resources, else by the given id.
package com.ap.drabelio.hot.reload;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.alipay.mobile.security.bio.service.BioService;

public class ViewLoadService extends BioService {

    public void setContext(Context context) {
        mContext = context;
    }

    /** The string named name, else the one with id resId; null when neither exists. */
    public String getString(String name, int resId) {
        int id = id(name, "string", resId);
        return id == 0 ? null : mContext.getString(id);
    }

    public int getColor(String name, int resId) {
        int id = id(name, "color", resId);
        return id == 0 ? 0 : mContext.getResources().getColor(id, mContext.getTheme());
    }

    public Drawable getDrawable(String name, int resId) {
        int id = id(name, "drawable", resId);
        return id == 0 ? null : mContext.getDrawable(id);
    }

    private int id(String name, String type, int fallback) {
        if (mContext == null) return 0;
        Resources resources = mContext.getResources();
        int id = resources.getIdentifier(name, type, mContext.getPackageName());
        return id != 0 ? id : fallback;
    }
}
