// Stands in for SlidingLayer (com.wunderlist, not served): a FrameLayout that slides up from the bottom to a
// preview height or fully open, by call or by dragging, and closes, telling its listener.
package com.wunderlist.slidinglayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Always slides vertically from the bottom and reads none of its XML attributes, where the
 * library's SlidingLayer can stick to the side its attributes set.
 */
public class SlidingLayer extends FrameLayout {
  private static final int CLOSED = 0, PREVIEW = 1, OPENED = 2;
  private final int touchSlop;
  private int state = CLOSED;
  private int previewOffsetDistance;
  private OnInteractListener listener;
  private float downY, downTranslation;

  public SlidingLayer(Context context, AttributeSet attrs) {
    super(context, attrs);
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
  }

  public void setOnInteractListener(OnInteractListener listener) {
    this.listener = listener;
  }

  public int getPreviewOffsetDistance() {
    return previewOffsetDistance;
  }

  public void setPreviewOffsetDistance(int distance) {
    previewOffsetDistance = distance;
    if (state == PREVIEW) setTranslationY(offsetFor(PREVIEW));
  }

  public boolean isInPreviewMode() {
    return state == PREVIEW;
  }

  public void openPreview(boolean smooth) {
    moveTo(PREVIEW, smooth);
  }

  public void closeLayer(boolean smooth) {
    moveTo(CLOSED, smooth);
  }

  private float offsetFor(int s) {
    if (s == OPENED) return 0;
    if (s == PREVIEW) return Math.max(0, getHeight() - previewOffsetDistance);
    return getHeight();
  }

  private void moveTo(final int newState, boolean smooth) {
    final boolean changed = newState != state;
    state = newState;
    if (changed && listener != null) {
      if (newState == OPENED) listener.onOpen();
      else if (newState == PREVIEW) listener.onShowPreview();
      else listener.onClose();
    }
    animate().cancel();
    Runnable done = () -> {
      if (!changed || state != newState || listener == null) return;
      if (newState == OPENED) listener.onOpened();
      else if (newState == PREVIEW) listener.onPreviewShowed();
      else listener.onClosed();
    };
    if (!smooth || getHeight() == 0) {
      setTranslationY(offsetFor(newState));
      done.run();
    } else {
      animate().translationY(offsetFor(newState)).setDuration(300).withEndAction(done);
    }
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    animate().cancel();
    setTranslationY(offsetFor(state));
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) startDrag(ev);
    return ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getRawY() - downY) > touchSlop;
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    float dy = ev.getRawY() - downY;
    switch (ev.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        startDrag(ev);
        return true;
      case MotionEvent.ACTION_MOVE:
        setTranslationY(Math.max(0, Math.min(getHeight(), downTranslation + dy)));
        return true;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        if (dy < -touchSlop) moveTo(OPENED, true);
        else if (dy > touchSlop) moveTo(state == OPENED && previewOffsetDistance > 0 ? PREVIEW : CLOSED, true);
        else moveTo(state, true);
        return true;
      default:
        return super.onTouchEvent(ev);
    }
  }

  private void startDrag(MotionEvent ev) {
    downY = ev.getRawY();
    downTranslation = getTranslationY();
  }

  public interface OnInteractListener {
    void onOpen();

    void onShowPreview();

    void onClose();

    void onOpened();

    void onPreviewShowed();

    void onClosed();
  }
}
