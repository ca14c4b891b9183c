/*
 * Leaves to each subclass how one PaperInfo is sent together with its extInfo and bizType.
 */
package com.valdenix.hcesdk.fl;

/**
 * A way of sending a document's paper info to the server.
 */
public abstract class UploadChannel {

    public abstract void uploadPaperInfo(PaperInfo paperInfo, String extInfo, String bizType);
}
