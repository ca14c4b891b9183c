package com.valdenix.hcesdk.nfc;

import android.graphics.Bitmap;

import java.security.PublicKey;
import java.util.List;

/**
 * What an NFC passport read yields: MRZ fields (DG1), images (DG2, DG3, DG5), additional personal
 * details (DG11) and the active-authentication public key (DG15). Unread groups stay null. The
 * bitmaps and the key stay out of the read's JSON, which carries the images in Base64.
 */
public class PassportNfcInfo {
    public String givenNames;
    public String surname;
    public String personalNumber;
    public String gender;
    public String dateOfBirth;
    public String dateOfExpiry;
    public String documentNumber;
    public String nationality;
    public String issuingState;

    public transient Bitmap faceImage;
    public String encodedFaceImage;
    public transient List<Bitmap> fingerprintImages;
    public transient Bitmap portraitImage;
    public String encodedPortraitImage;

    public String custodyInformation;
    public String nameOfHolder;
    public String fullDateOfBirth;
    public List<String> otherNames;
    public List<String> otherValidTdNumbers;
    public List<String> permanentAddress;
    public String personalSummary;
    public List<String> placeOfBirth;
    public String profession;
    public byte[] proofOfCitizenship;
    public int tag;
    public List<Integer> tagPresenceList;
    public String telephone;
    public String title;

    public transient PublicKey publicKey;
}
