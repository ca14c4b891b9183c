/*
 * Builds the dynamic code from a random rotation, a random pin shift and the current time, so one
 * pay code gives different results across calls and minutes.
 */
package com.valdenix.hcesdk.util;

import com.valdenix.hcesdk.date.DateFormatUtils;

import java.security.SecureRandom;

/**
 * Turns a customer's pay code into the dynamic code the payment and collection QRs carry (QrCodePlugin
 * payQR and gathQR): "96", a rotation digit 1-8, then the rotated code with a time-based
 * dynamic pin mixed into it (one pin digit before every second code digit), and the pin's last
 * digit.
 */
public class PayCodeUtils {

    public static String changepayMapString(String coreText) {
        StringBuilder keyChallenge = new StringBuilder("96");
        SecureRandom secureRandom = new SecureRandom();
        // 0 and 9 become 1 and 8, so the rotation is always 1 to 8, and coreText needs at least 8
        // characters or substring throws.
        int rdm = secureRandom.nextInt(10);
        if (rdm == 9) {
            rdm = 8;
        }
        if (rdm == 0) {
            rdm = 1;
        }
        keyChallenge.append(rdm);
        String text = coreText.substring(rdm) + coreText.substring(0, rdm);
        int rdmDynamicPin = secureRandom.nextInt(10);
        StringBuilder pinB = new StringBuilder();
        // Drops the first character of the time text; each remaining digit plus rdmDynamicPin, mod
        // 10, is a pin digit, and rdmDynamicPin itself becomes the sixth digit.
        String time = DateFormatUtils.formatNow("ddHHmm").substring(1);
        for (int i = 0; i < time.length(); i++) {
            pinB.append((Integer.parseInt(time.substring(i, i + 1)) + rdmDynamicPin) % 10);
        }
        pinB.append(rdmDynamicPin);
        int carry = 0;
        for (int index = 0; index < text.length(); index++) {
            // Pin digits 0 to 4 are inserted before code digits 0, 2, 4, 6 and 8, and from index 9
            // on the last carry keeps applying; a non-digit code character makes parseInt throw.
            // Example: code 1234567890, rotation 3, time 50930 and pin 7 give text 4567890123, pin
            // 276077 and result 9632677346450017907.
            if (index == 0 || index == 2 || index == 4 || index == 6 || index == 8) {
                carry = CommonUtils.toInt(pinB.substring(index / 2, index / 2 + 1));
                keyChallenge.append(carry);
            }
            keyChallenge.append((Integer.parseInt(text.substring(index, index + 1)) + carry) % 10);
        }
        keyChallenge.append(CommonUtils.toInt(pinB.substring(5, 6)));
        return keyChallenge.toString();
    }
}
