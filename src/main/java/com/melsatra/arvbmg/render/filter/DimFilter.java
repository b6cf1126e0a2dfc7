/*
 * Darkens an input texture on the GPU by multiplying its RGB by a factor that rises a little every
 * frame and wraps back, drawing into a framebuffer target this class owns. onInitGLResource builds
 * the shader program, vertex buffer and VAO, and onDestroyGLResource frees them, so draws must
 * fall between the two on the GL thread. Each onDrawToTexture call binds the target, draws one
 * triangle that covers the viewport, advances the factor and returns the target's texture id.
 */
package com.melsatra.arvbmg.render.filter;

import android.opengl.GLES20;
import android.opengl.GLES30;
import android.util.Log;

import com.melsatra.bmgmedia.utils.FboTarget;
import com.melsatra.bmgmedia.utils.GLUtils;
import com.melsatra.graphicpath.render.filter.NativeGLFilter;
import com.melsatra.graphicpath.render.filter.NativeGLFilterAdapter;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

public class DimFilter extends NativeGLFilterAdapter {
    private final static String TAG = "DimFilter";

    /**
     * pos.xy is the clip-space position and pos.zw is the texture coordinate, so a single 4-float
     * attribute carries both.
     */
    private String sVertexGL = "#version 300 es\n" +
            "layout (location = 0) in vec4 pos;\n" +
            "out vec2 uv;\n" +
            "void main() {\n" +
            "    gl_Position = vec4(pos.x, pos.y, 0.0, 1.0);\n" +
            "    uv = pos.zw;\n" +
            "}";

    /**
     * Alpha is forced to 1.0, so any transparency in the source is dropped.
     */
    private String sFragmentGL = "#version 300 es\n" +
            "precision mediump float;\n" +
            "uniform sampler2D sampler;\n" +
            "uniform float dimValue;\n" +
            "in vec2 uv;\n" +
            "out vec4 fragColor;\n" +
            "void main() {\n" +
            "    fragColor = vec4(dimValue * texture(sampler, uv).rgb, 1.0);\n" +
            "}";

    private int program = 0;

    /**
     * A ring of targets walked by fboIndex; with a length of one, every draw reuses the same
     * target.
     */
    private FboTarget[] fboTargets;
    private int fboIndex;
    private int vao = 0;
    private int vertexBuffer = 0;

    /**
     * Brightness multiplier; it starts at 0.30 and is changed after each draw.
     */
    float dimValue = 0.30f;

    public DimFilter(String name) {
        super(name);
        fboTargets = new FboTarget[1];
        fboIndex = 0;
    }

    @Override
    public void onInitGLResource() {
        Log.i(TAG, "onInitGLResource");
        program = GLUtils.createProgram(sVertexGL, sFragmentGL);

        // The vertices (-1,-1), (-1,3) and (3,-1) form one triangle that covers the whole [-1,1]
        // clip square. Its UVs run 0 to 2, so they span exactly 0 to 1 across the visible part.
        float[] vertex = new float[]{
                -1.0f, -1.0f, 0.0f, 0.0f,
                -1.0f, 3.0f, 0.0f, 2.0f,
                3.0f, -1.0f, 2.0f, 0.0f
        };

        // 48 bytes is 12 floats of 4 bytes each. A direct buffer in native byte order is what GL
        // reads, and position(0) makes the upload start at the first float.
        FloatBuffer bVertex = (FloatBuffer) ByteBuffer.allocateDirect(48)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer()
                .put(vertex)
                .position(0);
        int[] ids = {0};
        GLES20.glGenBuffers(1, IntBuffer.wrap(ids));
        vertexBuffer = ids[0];
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBuffer);
        // limit() is 12 here, so 12 × 4 = 48 bytes are uploaded.
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, bVertex.limit() * 4, bVertex, GLES20.GL_STATIC_DRAW);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBuffer);

        int[] vaos = {0};
        GLES30.glGenVertexArrays(1, IntBuffer.wrap(vaos));
        vao = vaos[0];
        // The VAO records the binding and layout: 4 floats per vertex at location 0, with stride 0
        // meaning tightly packed.
        GLES30.glBindVertexArray(vao);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBuffer);
        GLES20.glEnableVertexAttribArray(0);
        GLES20.glVertexAttribPointer(0, 4, GLES20.GL_FLOAT, false, 0, 0);
        // Unbinding keeps later GL calls from changing this VAO's recorded state.
        GLES30.glBindVertexArray(0);
    }

    @Override
    public void onDestroyGLResource() {
        // The zero checks skip objects that were never created, for example when destroy runs
        // without init.
        if(program != 0) {
            GLES20.glDeleteProgram(program);
            program = 0;
        }
        if(vertexBuffer != 0) {
            GLES20.glDeleteBuffers(1, IntBuffer.wrap(new int[] { vertexBuffer }));
        }
        if (vao != 0) {
            GLES30.glDeleteVertexArrays(1, IntBuffer.wrap(new int[]{ vao }));
        }
    }

    @Override
    public int onDrawToTexture(NativeGLFilter.TextureInfo[] sources) {
        Log.i(TAG, "fboIndex = " + fboIndex);
        NativeGLFilter.TextureInfo source = sources[0];

        // Created lazily on the first draw, at that source's size, and reused on later draws.
        if(fboTargets[fboIndex] == null)
            fboTargets[fboIndex] = new FboTarget(source.width, source.height);
        fboTargets[fboIndex].bind();
        GLES20.glViewport(0, 0, source.width, source.height);
        GLES20.glUseProgram(program);
        // The same unit index goes to the sampler uniform and to glActiveTexture, so the shader
        // samples the texture bound below.
        int s = 0;
        // Locations are looked up by the uniform names in the fragment shader.
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "sampler"), s);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "dimValue"), dimValue);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + s);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, source.id);
        GLES30.glBindVertexArray(vao);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 3);
        GLES30.glBindVertexArray(0);

        // Starting at 0.30 and adding 0.002 per frame, the factor reaches 1.0 after about 350
        // frames and then restarts at 0.3, giving a repeating fade.
        dimValue += 0.002f;
        if(dimValue >= 1.0f) dimValue = 0.3f;
        Log.i(TAG, "dimValue" + dimValue);

        int targetTexture = fboTargets[fboIndex].getTexture();
        // With one target, the index returns to 0 right away.
        fboIndex++;
        if(fboIndex >= fboTargets.length)
            fboIndex = 0;
        return targetTexture;
    }
}
