/*
 * Static checks that turn pending OpenGL ES errors or a false condition into a zzef exception.
 */
package app.ads2;

import android.opengl.GLES20;
import android.opengl.GLU;

import com.google.android.gms.internal.ads.zzef;

public final class GlErrorChecker {
    public static void checkGlError() throws zzef {
        boolean hasError = false;
        StringBuilder stringBuilder = new StringBuilder();
        // glGetError reports one queued error per call, so the loop drains until 0, which is
        // GL_NO_ERROR. Two pending errors thus become two newline-separated lines in one
        // exception.
        while (true) {
            int glGetError = GLES20.glGetError();
            if (glGetError == 0) {
                break;
            }
            if (hasError) {
                stringBuilder.append('\n');
            }
            String gluErrorString = GLU.gluErrorString(glGetError);
            // Codes that GLU cannot name fall back to hex text; for example, 4660 becomes "error
            // code: 0x1234".
            if (gluErrorString == null) {
                gluErrorString = "error code: 0x".concat(String.valueOf(Integer.toHexString(glGetError)));
            }
            stringBuilder.append("glError: ").append(gluErrorString);
            hasError = true;
        }
        if (hasError) {
            throw new zzef(stringBuilder.toString());
        }
    }

    public static void checkTrue(boolean condition, String str) throws zzef {
        if (!condition) {
            throw new zzef(str);
        }
    }
}
