// Stand-in for a scratch card library that no registry serves: covers what lies under it with a drawable,
// uncovers it where a finger moves, and tells its listener which part (0 to 1) is uncovered.
package d.a.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

public class b_2 extends View {

    public interface a_2 {
        void a(b_2 scratchView, float uncoveredPart);
    }

    private static final int GRID = 10;

    private final boolean[][] uncovered = new boolean[GRID][GRID];
    private final Paint eraser = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable cover;
    private Bitmap coverBitmap;
    private Canvas coverCanvas;
    private a_2 listener;

    public b_2(Context context) {
        super(context);
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void setScratchDrawable(Drawable drawable) {
        cover = drawable;
    }

    public void setOnScratchListener(a_2 listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w == 0 || h == 0) {
            return;
        }
        coverBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        coverCanvas = new Canvas(coverBitmap);
        if (cover != null) {
            cover.setBounds(0, 0, w, h);
            cover.draw(coverCanvas);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (coverBitmap != null) {
            canvas.drawBitmap(coverBitmap, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        float radius = Math.max(getWidth(), getHeight()) / 8f;
        float x = event.getX();
        float y = event.getY();
        if (coverCanvas != null) {
            coverCanvas.drawCircle(x, y, radius, eraser);
        }
        int count = 0;
        for (int row = 0; row < GRID; row++) {
            for (int col = 0; col < GRID; col++) {
                float cx = (col + 0.5f) * getWidth() / GRID;
                float cy = (row + 0.5f) * getHeight() / GRID;
                if (Math.hypot(cx - x, cy - y) <= radius) {
                    uncovered[row][col] = true;
                }
                if (uncovered[row][col]) {
                    count++;
                }
            }
        }
        invalidate();
        if (listener != null) {
            listener.a(this, count / (float) (GRID * GRID));
        }
        return true;
    }
}
