/*
 * Runs a polling loop on the main thread. onResume starts nextFrame, which every 100 ms takes the
 * latest camera bitmap from CameraFrameSource, shows it and passes it to decode, and onPause stops
 * the loop. The scanning flag and lastFrame are shared by these three. A found code ends both the
 * loop and the activity, with the text as the result. decode turns the bitmap into ZXing luminance
 * data, crops it to the central box when the config asks for that, and runs the single
 * MultiFormatReader configured in onCreate.
 */
package com.dorridex.mobile.module.scan.zxing.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.dorridex.mobile.module.scan.zxing.bean.ZxingConfig;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

import stubs.camera.CameraFrameSource;

/**
 * Scan screen: shows the camera's picture and reads each new frame with ZXing until a code is
 * found, then returns its text as "codedContent" with RESULT_OK. Back cancels. Unless the
 * ZxingConfig extra asks for full-screen scanning, only the scan box in the middle (three quarters
 * of the shorter side) is read.
 */
public class CaptureActivity extends Activity {

    private static final long FRAME_INTERVAL_MS = 100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MultiFormatReader reader = new MultiFormatReader();
    private ZxingConfig config;
    private ImageView preview;
    private Bitmap lastFrame;
    private boolean scanning;

    private final Runnable nextFrame = new Runnable() {
        @Override
        public void run() {
            // A run posted before onPause stops here, so nothing is decoded or posted again after
            // the loop is switched off.
            if (!scanning) {
                return;
            }
            Bitmap frame = CameraFrameSource.currentFrame();
            // The same Bitmap object is decoded only once; a null or unchanged frame just waits
            // for the next tick.
            if (frame != null && frame != lastFrame) {
                lastFrame = frame;
                preview.setImageBitmap(frame);
                String text = decode(frame);
                if (text != null) {
                    // Cleared so that no later tick decodes anything once the result is set.
                    scanning = false;
                    Intent data = new Intent();
                    data.putExtra("codedContent", text);
                    setResult(RESULT_OK, data);
                    finish();
                    return;
                }
            }
            handler.postDelayed(this, FRAME_INTERVAL_MS);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = (ZxingConfig) getIntent().getSerializableExtra("zxingConfig");
        if (config == null) {
            config = new ZxingConfig();
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        reader.setHints(hints);
        preview = new ImageView(this);
        preview.setBackgroundColor(Color.BLACK);
        preview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        setContentView(preview);
        // Set up front so that leaving by Back, or by any other way before a code is read, reports
        // RESULT_CANCELED.
        setResult(RESULT_CANCELED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        scanning = true;
        // Forgets the frame seen before a pause, so the first frame after resuming is decoded even
        // if it is the same object.
        lastFrame = null;
        handler.post(nextFrame);
    }

    @Override
    protected void onPause() {
        super.onPause();
        scanning = false;
        handler.removeCallbacks(nextFrame);
    }

    private String decode(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        if (!config.isFullScreenScan()) {
            // Example: a 640x480 frame gives side 480*3/4 = 360. The box then starts at x =
            // (640-360)/2 = 140 and y = (480-360)/2 = 60, and covers 360x360.
            int side = Math.min(width, height) * 3 / 4;
            source = source.crop((width - side) / 2, (height - side) / 2, side, side);
        }
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (NotFoundException e) {
            return null;
        } finally {
            // Runs whether or not a code is found, so every frame starts with a reset reader.
            reader.reset();
        }
    }
}
