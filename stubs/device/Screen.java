// Stand-in for the device's GPU, screen and GL thread, and for its media decoder.
// A GL that draws nothing (reports OpenGL ES 2.0, compiles and links every shader, hands out
// non-zero ids), a thread of our own that plays the GL thread (surface created, surface changed to
// the screen's size, then a frame about every 16 ms), touches dispatched to libGDX's view, and
// Robolectric's MediaPlayer given something to play. GLSurfaceView's own GLThread cannot draw under
// Robolectric (see ../shared/NOTES.md).
package device;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.shadows.ShadowMediaPlayer;

public class Screen {
	private final AndroidGraphics graphics;
	private final Thread glThread;
	private volatile boolean on = true;

	public Screen(AndroidApplication application, int width, int height) {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		graphics = (AndroidGraphics) application.getGraphics();
		AtomicInteger ids = new AtomicInteger();
		GL10 gl = (GL10) Proxy.newProxyInstance(Screen.class.getClassLoader(), new Class<?>[] {GL20.class, GL10.class}, (proxy, method, args) -> {
			String name = method.getName();
			Class<?> type = method.getReturnType();
			// Compile and link status always read 1 and any other queried value 0, where a real GL
			// reports the actual outcome.
			if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
				int pname = (Integer) args[1];
				((IntBuffer) args[2]).put(0, pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
			}
			if (name.equals("equals")) return proxy == args[0];
			// Every String call gives this text, shader and program logs included.
			if (type == String.class) return "OpenGL ES 2.0";
			if (type == int.class) return name.startsWith("glGen") || name.startsWith("glCreate") ? ids.incrementAndGet() : 0;
			if (type == boolean.class) return false;
			if (type == float.class) return 0f;
			return null;
		});
		graphics.setGL20((GL20) gl);
		glThread = new Thread(() -> {
			graphics.onSurfaceCreated(gl, null);
			graphics.onSurfaceChanged(gl, width, height);
			while (on) {
				graphics.onDrawFrame(gl);
				try {
					Thread.sleep(16);
				} catch (InterruptedException e) {
					return;
				}
			}
		}, "GL thread");
		glThread.start();
	}

	/** A finger down, moved or up at x, y, y counted from the top as Android does. */
	public void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		graphics.getView().dispatchTouchEvent(event);
		event.recycle();
	}

	/** Runs the code on the GL thread before its next frame, waits for it and hands on its result. */
	public <T> T onGlThread(Callable<T> code) throws Exception {
		FutureTask<T> task = new FutureTask<>(code);
		Gdx.app.postRunnable(task);
		return task.get(10, TimeUnit.SECONDS);
	}

	public void stop() throws InterruptedException {
		on = false;
		glThread.join();
	}
}
