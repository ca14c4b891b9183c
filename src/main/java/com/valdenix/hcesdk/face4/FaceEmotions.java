/*
 * Holds the seven emotion confidences for one face as public fields set by the constructor, and
 * prints them through Describer under their field names exactly as stored.
 */
package com.valdenix.hcesdk.face4;

import com.valdenix.hcesdk.format.Describer;

public class FaceEmotions {
    /**
     * 高兴的置信度
     */
    public float smilingProbability;

    /**
     * 中性的置信度
     */
    public float neutralProbability;

    /**
     * 生气的置信度
     */
    public float angryProbability;

    /**
     * 厌恶的置信度
     */
    public float disgustProbability;

    /**
     * 惊恐的置信度
     */
    public float fearProbability;

    /**
     * 悲伤的置信度
     */
    public float sadProbability;

    /**
     * 惊讶的置信度
     */
    public float surpriseProbability;

    /**
     * @param smile 高兴的置信度
     * @param neutral 中性的置信度
     * @param angry 生气的置信度
     * @param disgust 厌恶的置信度
     * @param fear 恐惧的置信度
     * @param sad 悲伤的置信度
     * @param surprise 惊讶的置信度
     */
    public FaceEmotions(float smile, float neutral, float angry, float disgust, float fear, float sad, float surprise) {
        // Arguments are assigned in constructor order, and the shorter parameter names map to
        // longer field names: smile goes to smilingProbability, sad to sadProbability.
        smilingProbability = smile;
        neutralProbability = neutral;
        angryProbability = angry;
        disgustProbability = disgust;
        fearProbability = fear;
        sadProbability = sad;
        surpriseProbability = surprise;
    }

    @Override
    public String toString() {
        Describer.Builder builder = Describer.of(this);
        // Values print as stored, with no range check or rounding; if keys are repeated, a later
        // put would replace the earlier one.
        builder.values.put("smilingProbability", smilingProbability);
        builder.values.put("neutralProbability", neutralProbability);
        builder.values.put("angryProbability", angryProbability);
        builder.values.put("disgustProbability", disgustProbability);
        builder.values.put("fearProbability", fearProbability);
        builder.values.put("sadProbability", sadProbability);
        builder.values.put("surpriseProbability", surpriseProbability);
        return builder.toString();
    }
}
