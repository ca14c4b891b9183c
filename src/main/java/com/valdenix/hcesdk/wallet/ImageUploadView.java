/*
 * Callbacks for an image upload result and for a queried image URL.
 */
package com.valdenix.hcesdk.wallet;

import org.jetbrains.annotations.NotNull;

public interface ImageUploadView {
    void upSuc();
    void upFail(@NotNull String msg);
    void queryImgSuc(@NotNull String imageUrl);
}
