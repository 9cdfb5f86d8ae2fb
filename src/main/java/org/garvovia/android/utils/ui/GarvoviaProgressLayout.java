package org.garvovia.android.utils.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A translucent overlay over the top {@code progress} percent (0-100) of the view. Java, so
 * Kotlin callers can use both {@code progress = x} and {@code setProgress(x)}.
 */
public class GarvoviaProgressLayout extends View {
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private int progress = 0;

  public GarvoviaProgressLayout(Context context) {
    this(context, null);
  }

  public GarvoviaProgressLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public GarvoviaProgressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    paint.setColor(Color.argb(150, 255, 255, 255));
  }

  public int getProgress() {
    return progress;
  }

  public void setProgress(int progress) {
    this.progress = Math.max(0, Math.min(100, progress));
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    canvas.drawRect(0, 0, getWidth(), getHeight() * progress / 100f, paint);
  }
}
