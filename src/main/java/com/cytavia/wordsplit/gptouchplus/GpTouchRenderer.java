/*
 * Implements the GLSurfaceView renderer by forwarding the surface, frame and input callbacks to
 * the native code in Natives. The first onSurfaceChanged initialises the native side with the
 * surface size. Each onDrawFrame renders one native frame and then sleeps to stretch frames to
 * animationInterval. The touch and purchase handlers run on the GL thread when
 * GpTouchGLSurfaceView posts them with queueEvent. The static mRenderer points to the most
 * recently constructed instance.
 */
package com.cytavia.wordsplit.gptouchplus;

import android.opengl.GLSurfaceView;

import com.cytavia.wordsplit.Natives;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GpTouchRenderer implements GLSurfaceView.Renderer {
	private long last;
    public static GpTouchRenderer mRenderer = null;
    private GL10 mGL = null;
    private static final long NANOSECONDSPERSECOND = 1000000000L;
    private static final long NANOSECONDSPERMILLISECOND = 1000000L;
    /**
     * 1/60 s truncated to 16,666,666 ns. The value is static, so setAnimationInterval changes it
     * for every instance.
     */
    private static long animationInterval = (long)(1.0 / 60.0 * NANOSECONDSPERSECOND);
    public boolean bfirstNativeInit;

    public GpTouchRenderer()
    {
        bfirstNativeInit = false;
        mRenderer = this;
    }

    public void onSurfaceCreated(GL10 gl, EGLConfig config)
    {
        
    }
    
    public void onSurfaceChanged(GL10 gl, int w, int h)
    {
       
        // The native side is initialised only on the first size change. Later changes, such as
        // rotation, leave Natives.screenWidth and screenHeight at the first size.
        if(bfirstNativeInit == false)
        {
			bfirstNativeInit = true;
			Natives.nativeInit(w, h);
			Natives.screenWidth = w;
			Natives.screenHeight = h;
		}
    }
    
    public void onDrawFrame(GL10 gl) {
    	Natives.nativeRender();

    	// keep frames animationInterval apart
    	long interval = System.nanoTime() - last;
    	if (interval < animationInterval) {
    		try {
    			Thread.sleep((animationInterval - interval) / NANOSECONDSPERMILLISECOND);
    		} catch (InterruptedException e) {
    		}
    	}
    	// Taken after the sleep, so the next interval measures the time from the end of this
    	// frame.
    	last = System.nanoTime();
    }

    public void handleActionDown(final int id, final float x, final float y) {
    	Natives.nativeTouchesBegin(id, x, y);
    }

    public void handleActionUp(final int id, final float x, final float y) {
    	Natives.nativeTouchesEnd(id, x, y);
    }
    
    public void handleActionClear(final int id, final float x, final float y) {
    	Natives.nativeTouchesClear(id, x, y);
    }
    
    public void handlePurchaseState(final int jid, final int state) {
    	Natives.nativePurchaseState(jid, state);
    }

    public void handleActionCancel(final int[] id, final float[] x, final float[] y) {
    	// Only the first pointer's coordinates reach native code; the id array is not passed.
    	Natives.nativeTouchesCancel(x[0], y[0]);
    }
    
    public void handleActionMove(final int[] id, final float[] x, final float[] y) {
    	Natives.nativeTouchesMove(id, x, y);
    }

    public static void setAnimationInterval(double interval)
    {
        // For example, 1.0/30 gives 33,333,333 ns, which caps the frame rate near 30 fps.
        animationInterval = (long)(interval * NANOSECONDSPERSECOND);
        
    }
}
