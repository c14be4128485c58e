/*
 * Renders views into bitmaps through the drawing cache. captureView snapshots a view that is
 * already laid out. captureViewWithWidth first measures and lays out the view at a fixed width.
 * captureListView builds every adapter row off-screen, collects each row's cache bitmap and stacks
 * them top to bottom on one canvas filled with the background color. Failures are printed, and the
 * method returns whatever bitmap exists, possibly null.
 */
package com.eldevik.library.sdk.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class BitmapUtils {
    private static String TAG = BitmapUtils.class.getSimpleName();

    public static Bitmap captureView(View view) {
        Bitmap bitmap = null;
        try {
            // Turning the cache off and on again drops any stale cache, so buildDrawingCache
            // renders the current content.
            view.setDrawingCacheEnabled(false);
            view.setDrawingCacheEnabled(true);
            view.buildDrawingCache();
            bitmap = view.getDrawingCache();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static Bitmap captureViewWithWidth(View view, int width) {
        // Exact width with unspecified height lets the view report its full content height.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, width, view.getMeasuredHeight());
        return BitmapUtils.captureView(view);
    }

    /**
     * The height argument is a starting value that row heights are added to, leaving that many
     * extra pixels below the rows. Example: height 50 with rows of 100 and 120 gives a 270-pixel
     * bitmap whose rows start at 0 and 100, with a 50-pixel background strip at the bottom.
     */
    public static Bitmap captureListView(ListView listView, int bgColor, int height) {
        Bitmap bitmap = null;
        try {
            List<Bitmap> bitmaps = new ArrayList<>();

            ListAdapter adapter = listView.getAdapter();
            int size = adapter.getCount();
            for (int i = 0; i < size; i++) {
                // A null convertView forces a fresh row view for each position, independent of
                // what the list currently shows on screen.
                View view = adapter.getView(i, null, listView);
                ViewGroup.LayoutParams params = view.getLayoutParams();
                if (params == null) { // set default LayoutParams
                    params = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                // Forces full-width, content-height layout whatever params the row came with, so
                // each row's measurement matches the list's width.
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                view.setLayoutParams(params);
                view.measure(View.MeasureSpec.makeMeasureSpec(listView.getWidth(),
                                View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
                view.setDrawingCacheEnabled(false);
                view.setDrawingCacheEnabled(true);
                view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);
                // A color value of 0 is replaced by white here and for the canvas fill, so 0
                // cannot select a transparent background.
                view.setDrawingCacheBackgroundColor(bgColor == 0 ? Color.WHITE : bgColor);
                Bitmap cachedBitmap = view.getDrawingCache();
                if (cachedBitmap != null) {
                    bitmaps.add(cachedBitmap);
                    // Rows whose cache is null add no height, which keeps the total in step with
                    // the bitmaps that are actually drawn.
                    height += view.getMeasuredHeight();
                }
            }
            // RGB_565 has no alpha channel, and the width comes from the list's measured width
            // rather than the getWidth value used for the rows.
            bitmap = Bitmap.createBitmap(listView.getMeasuredWidth(), height, Bitmap.Config.RGB_565);
            final Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(bgColor == 0 ? Color.WHITE : bgColor);

            int top = 0;
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            for (int i = 0; i < bitmaps.size(); i++) {
                Bitmap b = bitmaps.get(i);
                if (b == null || b.isRecycled()) {
                    continue;
                }
                canvas.drawBitmap(b, 0, top, paint);
                top += b.getHeight();
                // Each row bitmap is recycled right after drawing; the isRecycled check above
                // skips any that were already recycled.
                b.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
