// Stand-in for the device's EGL context (the real one builds a native GLImpl): it holds no GL.
// EGL10's static fields build one, so it must not touch native code.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
	final long mEGLContext;

	public EGLContextImpl(long context) {
		mEGLContext = context;
	}

	public GL getGL() {
		return null;
	}
}
