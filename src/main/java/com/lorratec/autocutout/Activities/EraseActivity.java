/*
 * Lets the user rub out parts of the shared Glob.bitmap with a finger. onCreate makes the bitmap
 * mutable with an alpha channel, binds a Canvas whose paint clears pixels, and shows the bitmap.
 * The touch listener maps each touch from view to bitmap coordinates and clears a circle there.
 * Glob.bitmap must be set before this activity starts, and anything that reads it after finish
 * sees the erased pixels.
 */
package com.lorratec.autocutout.Activities;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.lorratec.autocutout.R;
import com.lorratec.autocutout.Utiles.Glob;

public class EraseActivity extends AppCompatActivity implements View.OnClickListener {

    private static final float ERASE_RADIUS = 20;

    ImageView erase_image;
    private Canvas canvas;
    private Paint paint;

    // ----------------- Oncreate Method ------------------------ //
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_erase);

        // the erasing is done in Glob.bitmap itself, which BikeActivity shows
        if (!Glob.bitmap.isMutable()) {
            // A Canvas cannot draw on an immutable bitmap and throws, and ARGB_8888 gives the
            // alpha channel that CLEAR needs. Glob.bitmap is replaced by the copy, so older
            // references to the previous bitmap do not see the edits.
            Glob.bitmap = Glob.bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        // Without this flag the bitmap is treated as opaque, so cleared pixels would not show as
        // transparent.
        Glob.bitmap.setHasAlpha(true);
        canvas = new Canvas(Glob.bitmap);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLEAR makes covered pixels fully transparent whatever the paint's colour.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        erase_image = (ImageView) findViewById(R.id.erase_image);
        erase_image.setImageBitmap(Glob.bitmap);
        erase_image.setOnTouchListener(new EraseTouchListener());

        findViewById(R.id.erase_done).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    // ------------------------- clears a circle of the bitmap under the finger ------------------------ //
    class EraseTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
                Matrix inverse = new Matrix();
                // The inverse of the image matrix undoes the ImageView's scaling and offset,
                // turning view points into bitmap pixels. For a bitmap drawn at scale 2, a touch
                // at content x 100 clears around bitmap x 50.
                erase_image.getImageMatrix().invert(inverse);
                // Touch coordinates include the view's padding, while the image matrix works in
                // the padded content area, so padding is removed first.
                float[] point = {event.getX() - erase_image.getPaddingLeft(), event.getY() - erase_image.getPaddingTop()};
                inverse.mapPoints(point);
                // ERASE_RADIUS is in bitmap pixels, so the circle looks larger on screen when the
                // image is scaled up.
                canvas.drawCircle(point[0], point[1], ERASE_RADIUS, paint);
                erase_image.invalidate();
            }
            // Returning true for every action keeps the later MOVE events of the gesture coming to
            // this listener.
            return true;
        }
    }
}
