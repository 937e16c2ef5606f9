/*
 * Shows a live camera preview in a SurfaceView. The constructor rotates the camera's display 90
 * degrees and registers this view for its own surface callbacks. surfaceCreated starts the
 * preview, surfaceChanged stops it and restarts it on the same holder, and surfaceDestroyed
 * releases the camera.
 */
package app.call;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    public SurfaceHolder holder;
    public Camera camera;
 
    public CameraPreview(Context context, Camera camera) {
        super(context);
        this.camera = camera;
        this.camera.setDisplayOrientation(90);
        holder = getHolder();
        holder.addCallback(this);
        holder.setType(SurfaceHolder.SURFACE_TYPE_NORMAL);
    }
 
    @Override
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        // Returns early while there is no surface, because setPreviewDisplay needs one.
        if (this.holder.getSurface() == null) {
            // preview surface does not exist
            return;
        }
 
        // stop preview before making changes
        try {
            camera.stopPreview();
        } catch (Exception e) {
            // ignore: tried to stop a non-existent preview
        }
 
        // start preview
        try {
            camera.setPreviewDisplay(this.holder);
            camera.startPreview();
 
        } catch (IOException e) {
            // A failed restart is only logged, so the preview stays stopped.
            Log.d("ERROR", "Camera error on surfaceChanged " + e.getMessage());
        }
    }
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            Log.d("ERROR", "Camera error on surfaceCreated " + e.getMessage());
        }
    }
 
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if(camera !=null){
            // A released Camera object can no longer be used, so a recreated surface needs a new
            // Camera.
            camera.release();
        }
    }
}
