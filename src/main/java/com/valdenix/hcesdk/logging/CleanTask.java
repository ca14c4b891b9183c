/*
 * Uploads each matching log file in one directory and deletes the files whose upload succeeds. It
 * uses the manager's shared uploader and creates it on first use.
 */
package com.valdenix.hcesdk.logging;

import com.valdenix.hcesdk.upload.LogUploader;

import java.io.File;

public class CleanTask implements Runnable {

    public final LogManager manager;
    public final File dir;


    public CleanTask(LogManager manager, File dir) {
        this.manager = manager;
        this.dir = dir;
    }


    @Override
    public void run() {
        if (manager.cleaner == null) {
            // Checked again under the factory lock, so tasks that start at the same time create
            // only one uploader.
            synchronized (manager.cleanerFactory) {
                if (manager.cleaner == null) {
                    manager.cleaner = manager.cleanerFactory.createUploader(manager.context, null);
                }

            }
        }
        LogUploader cleaner = manager.cleaner;

        // Locking the uploader keeps concurrent runs from preparing and uploading over each other.
        synchronized (cleaner) {
            cleaner.prepare(dir);
            File[] files = dir.listFiles(cleaner.filter);
            if (files != null && files.length > 0) {
                boolean uploaded;
                int times;
                for (File file : files) {
                    uploaded = false;
                    times = 0;
                    try {
                        // Each file gets at most three attempts. After failures, ++times gives 1,
                        // 2 and then 3, and 3 < 3 ends the loop. An exception stops the attempts
                        // for that file only, and the loop moves on to the next file.
                        do {
                            if (uploaded = cleaner.upload(file, cleaner.getUploadName(file
                            ))) {
                                file.delete();
                            }
                        }
                        while (!uploaded && ++times < 3);
                    } catch (Exception e) {
                        // DO NOTHING
                    }
                }
            }
        }

    }


}
