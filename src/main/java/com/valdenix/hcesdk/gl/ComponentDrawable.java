/*
 * Gives subclasses componentCount, which they divide buffer sizes by to count vertices.
 */
package com.valdenix.hcesdk.gl;

/**
 * 该顶点数据由2分量组成
 */
public abstract class ComponentDrawable extends BaseDrawable {

    public final int componentCount = 2;

}
