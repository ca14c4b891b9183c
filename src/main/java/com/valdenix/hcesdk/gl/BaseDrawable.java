/*
 * Base for OpenGL drawables. Each instance holds the matrix array returned by
 * MatrixUtilsKt.copyMatrix for GlLogger.defaultMatrix, and subclasses supply both the draw call
 * and the vertex buffer it uses.
 */
package com.valdenix.hcesdk.gl;

import com.valdenix.hcesdk.egl.MatrixUtilsKt;
import com.valdenix.hcesdk.glutil.GlLogger;

import java.nio.FloatBuffer;

import org.jetbrains.annotations.NotNull;

public abstract class BaseDrawable {

    @NotNull
    public final float[] vertices = MatrixUtilsKt.copyMatrix(GlLogger.defaultMatrix);

    /**
     * 绘制
     */
    public abstract void draw();

    /**
     * 获取顶点数据缓冲区
     */
    @NotNull
    public abstract FloatBuffer getVertexBuffer();

}
