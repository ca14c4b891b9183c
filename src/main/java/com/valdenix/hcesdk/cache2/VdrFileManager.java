package com.valdenix.hcesdk.cache2;

import com.valdenix.hcesdk.callback.LoadCallback;
import com.valdenix.hcesdk.log.Logger;
import com.valdenix.hcesdk.storage.StorageConfig;
import com.valdenix.hcesdk.store.FileStore;
import com.valdenix.hcesdk.util.StringHelper;

import java.io.File;

public class VdrFileManager {

    public FileStore fileStore;

    public String filePath;

    public LoadCallback loadListener;

    /**
     * Notify the load result to the listener of the given manager
     *
     * @param manager    manager whose listener is notified
     * @param loadResult load result
     */
    public static void dispatchLoadResult(VdrFileManager manager, boolean loadResult) {
        // Throws NullPointerException if manager is null; a null listener is silently skipped.
        LoadCallback listener = manager.loadListener;
        if (listener != null) {
            listener.handleLoadResult(loadResult);
        }
    }

    /**
     * Check whether the VDR file exists
     *
     * @return true if the file exists, false otherwise
     */
    public boolean fileExists() {
        // Checks the shared StorageConfig.vdrFilePath, not this instance's filePath field.
        File file = new File(StorageConfig.vdrFilePath);
        // exists() is called twice, so the logged value and the returned value can differ if the
        // file changes between calls.
        Logger.d("VdrFileManager", StringHelper.newBuilder("the file isFileExist is ").append(file.exists()).toString());
        return file.exists();
    }

    /**
     * Notify the load result to the listener
     *
     * @param loadResult load result
     */
    public final void reportLoadResult(boolean loadResult) {
        // A null listener means the result is dropped without error.
        if (loadListener != null) {
            this.loadListener.handleLoadResult(loadResult);
        }
    }

    /**
     * Delete the file
     *
     * @param filePath file path
     * @return true if the file deleted, false otherwise
     */
    public final boolean deleteFile(String filePath) {
        // Returns false rather than throwing when the file is missing or cannot be deleted; a null
        // path throws NullPointerException.
        return new File(filePath).delete();
    }
}
