/*
 * Holds one face's attribute confidences and an age as public fields set by the constructor, and
 * prints them through Describer. The printed glasses and moustache values can differ from the
 * stored ones.
 */
package com.valdenix.hcesdk.face4;

import com.valdenix.hcesdk.format.Describer;

public class FaceFeatures {
    /**
     * 左眼睁开的置信度
     */
    public float leftEyeOpenProbability;

    /**
     * 右眼睁开的置信度
     */
    public float rightEyeOpenProbability;

    /**
     * 戴眼镜的置信度
     */
    public float sunGlassProbability;

    public float sexProbability;

    /**
     * 戴帽子的置信度
     */
    public float hatProbability;

    public float moustacheProbability;

    /**
     * 年龄
     */
    public int age;

    /**
     * @param leftEyeOpen 左眼睁开的置信度
     * @param rightEyeOpen 右眼睁开的置信度
     * @param sunGlass 戴眼镜的置信度
     * @param hat 戴帽子的置信度
     * @param age 年龄
     */
    public FaceFeatures(float leftEyeOpen, float rightEyeOpen, float sunGlass, float sex, float hat, float moustache, int age) {
        // Argument order matters: sex comes between sunGlass and hat, and moustache between hat
        // and age, two positions the parameter docs above leave out.
        leftEyeOpenProbability = leftEyeOpen;
        rightEyeOpenProbability = rightEyeOpen;
        sunGlassProbability = sunGlass;
        sexProbability = sex;
        hatProbability = hat;
        moustacheProbability = moustache;
        this.age = age;
    }

    @Override
    public String toString() {
        Describer.Builder builder = Describer.of(this);
        builder.values.put("leftEyeOpenProbability", leftEyeOpenProbability);
        builder.values.put("rightEyeOpenProbability", rightEyeOpenProbability);
        // Any negative glasses value prints as -1, so -0.5 prints -1, and other values print
        // unchanged. Moustache below also prints -1 when negative, but otherwise prints 1 minus
        // the stored value, so 0.25 prints 0.75.
        builder.values.put("sunGlassProbability", sunGlassProbability < 0 ? -1 : sunGlassProbability);
        builder.values.put("sexProbability", sexProbability);
        builder.values.put("hatProbability", hatProbability);
        // the stored value is inverted for output; negative means not available
        builder.values.put("moustacheProbability", moustacheProbability < 0 ? -1 : 1 - moustacheProbability);
        builder.values.put("age", age);
        return builder.toString();
    }
}
