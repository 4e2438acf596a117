/*
 * Hosts an OpenGL ES 2.0 surface driven by a GpTouchRenderer and turns Android touch events into
 * calls on that renderer. onTouchEvent copies every pointer's id and coordinates into new arrays
 * on the UI thread. It then posts a Runnable through queueEvent, so each renderer handler runs
 * later on the GL thread. The first and last finger are reported as down/up for pointer 0. Extra
 * fingers use the pointer index packed into the action word. Moves and cancels pass the whole
 * pointer arrays.
 */
package com.cytavia.wordsplit.gptouchplus;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.lang.reflect.Method;

public class GpTouchGLSurfaceView extends GLSurfaceView
{
	public int 	  mPointX;
	public int 	  mPointY;
	public int 	  mActivePointerId = -1;
	public int    mMovePointerId   = -1;
	public static boolean mIsMultiTouchSupported = true;
	
	private static Method mGetPointerId;
	private static Method mGetX;
	private static Method mGetY;
	private static Method mFindPointerIndex;
	
	private SurfaceHolder mHolder;

	GpTouchRenderer mRenderer;
	
	public GpTouchGLSurfaceView(Context context) 
	{
		super(context);
		
		// Must run before setRenderer, because GLSurfaceView rejects a context version change once
		// the render thread exists.
		setEGLContextClientVersion(2);
		
		// Set the Renderer for drawing on the GLSurfaceView
		mRenderer = new GpTouchRenderer();
		
		// Starts the GL thread, which calls the renderer's surface and draw callbacks; a
		// GLSurfaceView accepts only one setRenderer call.
		setRenderer(mRenderer);

		// Taking focus here, including in touch mode, lets the view receive input as soon as it is
		// shown.
		setFocusable(true);
		setFocusableInTouchMode(true);
		requestFocus();
		
		this.init();	
	}

	private void init()
	{
		mHolder = getHolder();
		mHolder.setType(SurfaceHolder.SURFACE_TYPE_GPU);
	}

	@Override 
	public boolean onTouchEvent(MotionEvent event) 
    {
        // Holds both the action kind (low byte, via ACTION_MASK) and, for pointer down/up, the
        // index of the changed pointer in the higher bits.
        int action = event.getAction();
        // index of the pointer that went down or up
        final int actionId = action >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        final int pointerCount = event.getPointerCount();
		// Values are copied into final arrays because the Runnables read them later on another
		// thread, after the framework may have recycled the MotionEvent.
		final int[] touchIDs = new int[pointerCount];
		final float[] touchesX = new float[pointerCount];
		final float[] touchesY = new float[pointerCount];

		for (int i = 0; i < pointerCount; i++)
		{
			touchIDs[i] = event.getPointerId(i);
			touchesX[i] = event.getX(i);
			touchesY[i] = event.getY(i);
		}

        switch (action & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_MOVE: {
				queueEvent(new Runnable() {
	    	        public void run() {
						mRenderer.handleActionMove(touchIDs, touchesX, touchesY);
	    	        }});
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
				queueEvent(new Runnable() {
	    	        public void run() {
						mRenderer.handleActionCancel(touchIDs, touchesX, touchesY);
	    	        }});
                break;
            	
            }
            case MotionEvent.ACTION_UP: {
            	// ACTION_DOWN and ACTION_UP involve a single remaining pointer, so index 0 is the
            	// one that changed.
            	final int id = event.getPointerId(0);
				final float x = touchesX[0];
				final float y = touchesY[0];

				queueEvent(new Runnable() {
	    	        public void run() {
						mRenderer.handleActionUp(id,x,y);
	    	        }});
                // Returning here gives the same result as breaking to the final return true.
                return true;
            }
            case MotionEvent.ACTION_DOWN: {
            	final int id = event.getPointerId(0);
				final float x = touchesX[0];
				final float y = touchesY[0];

				queueEvent(new Runnable() {
	    	        public void run() {
						mRenderer.handleActionDown(id,x,y);
	    	        }});
                return true;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {

            	// Unlike ACTION_DOWN, the changed pointer here can be at any index, so the shifted
            	// index selects its id and position.
            	final int id = event.getPointerId(actionId);
				final float x = event.getX(actionId);
				final float y = event.getY(actionId);

            	queueEvent(new Runnable() {
    	        public void run() {
					mRenderer.handleActionDown(id,x,y);
    	        }});
                break;

            }

            case MotionEvent.ACTION_POINTER_UP: {

            	final int id = event.getPointerId(actionId);
				final float x = event.getX(actionId);
				final float y = event.getY(actionId);

            	queueEvent(new Runnable() {
    	        public void run() {
					mRenderer.handleActionUp(id,x,y);
    	        }});
                break;

            }
        }
        
        // Every event is reported as consumed, so the view keeps receiving the rest of each
        // gesture.
        return true;
    }

}
