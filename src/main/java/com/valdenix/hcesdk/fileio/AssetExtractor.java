/*
 * Copies bundled asset content into app storage. copyAssets mirrors an asset folder tree onto disk
 * by recursing into subfolders. extractBundledZips unpacks every archive under the zips asset
 * folder through ZipExtractor into the AppStorage base directory, then records checksums read from
 * json/file_mac.json in ChecksumRegistry. Both read assets through the Context given to the
 * constructor.
 */
package com.valdenix.hcesdk.fileio;

import android.app.ActivityManager;
import android.content.Context;

import com.google.gson.Gson;
import com.valdenix.hcesdk.path.PathJoiner;
import om.rrtx.mobile.rrtxcommon.utils.StringUtils;
import com.valdenix.hcesdk.util.ChecksumRegistry;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import my.gov.norlenix.paybills.bean.MacBean;

/**
 * AssetExtractor - Extracts assets from APK to data storage.
 */
public class AssetExtractor {

    public Context context;

    public AssetExtractor(Context c, boolean z) {
        this.context = c;


        ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);

    }

    /**
     * Walks depth first. An entry whose own listing is null or empty is copied as a file. Any
     * other entry is treated as a folder and walked with targetDir + name + "/" as its target, so
     * nested targets always end in a slash.
     */
    public final void copyAssets(String path, String targetDir) throws Exception {
        String[] list = context.getAssets().list(path);
        if (list != null) {
            for (String name : list) {
                String[] children = context.getAssets().list(path + "/" + name);
                File file = new File(PathJoiner.join(targetDir, name, "/"));
                // Names without a dot are taken as folder names and created up front, before the
                // file-or-folder decision below.
                if (name.indexOf(".") < 0) {
                    if (!file.exists()) {
                        file.mkdir();
                    }
                }
                if (children == null || children.length <= 0) {
                    byte[] buffer = new byte[1024];
                    boolean reading = true;
                    String assetPathFile = PathJoiner.join(path, "/", name);
                    InputStream inputStreamOpen = context.getAssets().open(assetPathFile);
                    FileOutputStream outputStreamOpen = new FileOutputStream(new File(StringUtils.concat(targetDir, name)));
                    // Copies in 1024-byte chunks until read returns -1 at the end of the asset.
                    while (reading) {
                        int read = inputStreamOpen.read(buffer);
                        if (read != -1) {
                            outputStreamOpen.write(buffer, 0, read);
                        } else {
                            reading = false;
                        }
                    }
                    inputStreamOpen.close();
                    outputStreamOpen.flush();
                    outputStreamOpen.close();
                } else {
                    copyAssets(PathJoiner.join(path, "/", name), targetDir + name + "/");
                }
            }
        }
    }

    public void extractBundledZips() {

        // Starts empty so that a failed listing leaves the loop below with nothing to do.
        String[] zipFileList = new String[0];
        try {
            zipFileList = context.getAssets().list("zips");
        } catch (IOException e) {
            e.printStackTrace();
        }



        for (String zipFileName : zipFileList)  {

            final AppStorage appDir = AppStorage.getInstance();

            // Each archive has its own try block, so a failing archive is printed and skipped
            // without stopping the rest.
            try {
                final InputStream zipInputStream = context.getAssets().open("zips/"+zipFileName);

                // For example, zips/shop.zip unpacks into the shop folder under the base
                // directory.
                String mini_app_name = zipFileName.replace(".zip","");

                ZipExtractor.unzipStream(zipInputStream, appDir.getBaseDir() + "/" + mini_app_name);

                // The checksum list is read and saved inside the loop, once per archive, after
                // that archive has been unpacked.
                InputStream is = context.getAssets().open("json/file_mac.json");
                BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                StringBuilder stringBuilder = new StringBuilder();
                String line = null;
                // readLine drops line breaks and the lines are joined without them, which leaves
                // the JSON parse unaffected.
                while ((line = reader.readLine()) != null) {
                    stringBuilder.append(line);
                }
                reader.close();
                is.close();

                MacBean macBean = new Gson().fromJson(stringBuilder.toString(),MacBean.class);

                List<MacBean.ListBean> maclist = macBean.getList();


                // A null or empty list saves nothing; otherwise each entry stores its checksum
                // under its bsncode.
                if(maclist!=null && maclist.size() > 0) {

                    for (MacBean.ListBean temp : maclist) {
                        ChecksumRegistry.saveChecksum(context,temp.getBsncode(),temp.getChksum());
                    }

                }


            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
