// Stand-in for the phone's camera (a device), which the host has not got: it hands on the picture the camera "sees", set by a test or a start step.
package stubs.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class CameraFrameSource {
    private static volatile Bitmap frame;

    private CameraFrameSource() {
    }

    /** Puts a picture in front of the camera (null: the camera sees nothing). */
    public static void setFrame(Bitmap picture) {
        frame = picture;
    }

    /** Puts the picture in an image file in front of the camera. */
    public static void setFrame(String imagePath) {
        frame = BitmapFactory.decodeFile(imagePath);
    }

    /** The camera's current frame, or null. */
    public static Bitmap currentFrame() {
        return frame;
    }
}
