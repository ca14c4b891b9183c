/*
 * Checks that a Long value is at least the minimum from its KfsMin annotation. init reads the
 * minimum and builds the message, isValid compares, and getMessage returns the message. Unlike the
 * Integer variant, it has no range guard.
 */
package com.valdenix.hcesdk.validation;

import com.huawei.wisesecurity.kfs.validation.constrains.KfsMin;
import com.valdenix.hcesdk.errors.ValidationException;
import com.valdenix.hcesdk.messages.ValidationMessages;
import com.valdenix.hcesdk.validator.Validator;

import java.lang.annotation.Annotation;

public class LongMinValidator implements Validator {
    public long minValue;
    public String message;

    @Override
    public boolean isValid(Object value) {
        Long aLong = (Long) value;
        // null is treated as valid
        if (aLong == null)
            return true;

        // minValue is boxed to Long for compareTo. With minimum 10, the value 10 passes because
        // equality counts, and 9 fails.
        return aLong.compareTo(minValue) >= 0;
    }

    @Override
    public void init(String filed, Annotation annotation) throws ValidationException {
        KfsMin kfsMin = (KfsMin) annotation;
        this.message = ValidationMessages.buildMessage(kfsMin, filed);
        this.minValue = kfsMin.value();
    }

    /**
     * get validator custom error message
     */
    @Override
    public String getMessage() {
        return this.message;
    }
}
