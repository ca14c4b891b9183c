/*
 * Client-facing view of a stored token: ID, expiry, state, the masked real and token PANs, and an
 * optional card image. The CardData constructor copies the five text and state fields but never
 * the image, so cardImage stays null until setCardImage is called. getScaledImage returns a
 * resized copy of that image for display.
 */
package com.valdenix.hcesdk.api;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.valdenix.hcesdk.apdu2.Logger;
import com.valdenix.hcesdk.orm.database.CardData;

/**
 * Class to hold Token data value
 */
public class Token {

    public static final String LOGTAG = "com.valdenix.hcesdk.api.Token";

    private Drawable cardImage;
    private String tokenID;
    private String expiry;
    private TokenState tokenState;
    private String maskedRealPan;
    private String maskedTokenPan;

    public Drawable getCardImage() {
        return cardImage;
    }

    public String getExpiry() {
        return expiry;
    }

    public String getMaskedRealPan() {
        return maskedRealPan;
    }

    public String getMaskedTokenPan() {
        return maskedTokenPan;
    }

    /**
     * A width or height of zero or less returns the original drawable, so (0, 120) gives cardImage
     * back. Otherwise cardImage must be a non-null BitmapDrawable, because it is cast to one, and
     * the scaling runs without filtering.
     */
    public Drawable getScaledImage(int width, int height) {
        if ((width <= 0) || (height <= 0)) {
            return this.cardImage;
        }

        Bitmap bitmapOrg = ((BitmapDrawable) cardImage).getBitmap();
        Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmapOrg, width, height, false);

        // The new drawable takes its density from the system resources rather than from an app
        // context.
        return new BitmapDrawable(Resources.getSystem(), resizedBitmap);
    }

    public String getTokenID() {
        return tokenID;
    }

    public TokenState getTokenState() {
        return tokenState;
    }

    public void setCardImage(Drawable cardImage) {
        // A null image is logged but still stored.
        if (cardImage == null) {
            Logger.log(LOGTAG, "setting null as card image");
        }
        this.cardImage = cardImage;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public void setMaskedRealPan(String maskedRealPan) {
        this.maskedRealPan = maskedRealPan;
    }


    public void setMaskedTokenPan(String maskedTokenPan) {
        this.maskedTokenPan = maskedTokenPan;
    }

    public void setTokenID(String tokenID) {
        this.tokenID = tokenID;
    }

    public void setTokenState(TokenState tokenState) {
        this.tokenState = tokenState;
    }

    public Token() {
    }

    public Token(CardData tokenData) {
        setTokenID(tokenData.getTokenID());
        setExpiry(tokenData.getExpiry());
        setTokenState(tokenData.getTokenState());
        setMaskedRealPan(tokenData.getMaskedRealPan());
        setMaskedTokenPan(tokenData.getMaskedTokenPan());
    }

}
