// Stands in for ViewTooltip (com.github.florent37, not served): a rounded text bubble shown below a view in the
// activity's window, hidden on tap, after a delay or on request.
package com.github.florent37.viewtooltip;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

/**
 * Only the bottom placement exists here: the bubble is laid under the anchor, centred on it and
 * clamped to the root's width, whatever side is asked for.
 */
public final class ViewTooltip {
  public enum Position { BOTTOM }

  private final View anchor;
  private final TooltipView tooltip;

  private ViewTooltip(Activity activity, View anchor) {
    this.anchor = anchor;
    tooltip = new TooltipView(activity);
  }

  public static ViewTooltip on(Fragment fragment, View view) {
    return new ViewTooltip(fragment.requireActivity(), view);
  }

  public ViewTooltip autoHide(boolean autoHide, long duration) {
    tooltip.hideAfter = autoHide ? duration : -1;
    return this;
  }

  public ViewTooltip clickToHide(boolean clickToHide) {
    tooltip.setOnClickListener(clickToHide ? v -> tooltip.remove() : null);
    return this;
  }

  public ViewTooltip color(int color) {
    tooltip.bubble.setColor(color);
    tooltip.arrowPaint.setColor(color);
    return this;
  }

  public ViewTooltip arrowHeight(int height) {
    tooltip.arrowHeight = height;
    return this;
  }

  public ViewTooltip arrowWidth(int width) {
    tooltip.arrowWidth = width;
    return this;
  }

  public ViewTooltip distanceWithView(int distance) {
    tooltip.distance = distance;
    return this;
  }

  public ViewTooltip border(int color, float width) {
    tooltip.bubble.setStroke(Math.round(width), color);
    return this;
  }

  public ViewTooltip corner(int radius) {
    tooltip.bubble.setCornerRadius(radius);
    return this;
  }

  public ViewTooltip textColor(int color) {
    tooltip.setTextColor(color);
    return this;
  }

  /**
   * Ignored in this stub, unlike the library, which places the bubble on the given side.
   */
  public ViewTooltip position(Position position) {
    return this;
  }

  public ViewTooltip text(String text) {
    tooltip.setText(text);
    return this;
  }

  public TooltipView show() {
    tooltip.showBelow(anchor);
    return tooltip;
  }

  public interface ListenerHide {
    void onHide(View view);
  }

  public static class TooltipView extends TextView {
    final GradientDrawable bubble = new GradientDrawable();
    final Paint arrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path arrow = new Path();
    int arrowHeight, arrowWidth, distance;
    long hideAfter = -1;
    private ListenerHide listenerHide;
    private boolean removed;

    TooltipView(Context context) {
      super(context);
      int pad = Math.round(12 * getResources().getDisplayMetrics().density);
      setPadding(pad, pad, pad, pad);
    }

    void showBelow(View anchor) {
      setPadding(getPaddingLeft(), getPaddingTop() + arrowHeight, getPaddingRight(), getPaddingBottom());
      setBackground(new InsetDrawable(bubble, 0, arrowHeight, 0, 0));
      ViewGroup root = (ViewGroup) anchor.getRootView();
      setVisibility(INVISIBLE);
      root.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      post(() -> {
        int[] at = new int[2];
        int[] rootAt = new int[2];
        anchor.getLocationInWindow(at);
        root.getLocationInWindow(rootAt);
        float x = at[0] - rootAt[0] + (anchor.getWidth() - getWidth()) / 2f;
        setX(Math.max(0, Math.min(x, root.getWidth() - getWidth())));
        setY(at[1] - rootAt[1] + anchor.getHeight() + distance);
        setVisibility(VISIBLE);
      });
      if (hideAfter >= 0) postDelayed(this::remove, hideAfter);
    }

    public void setListenerHide(ListenerHide listenerHide) {
      this.listenerHide = listenerHide;
    }

    public void remove() {
      if (!removed) animate().alpha(0f).setDuration(200).withEndAction(this::removeNow);
    }

    public void removeNow() {
      if (removed) return;
      removed = true;
      animate().cancel();
      if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
      if (listenerHide != null) listenerHide.onHide(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
      if (arrowHeight > 0 && arrowWidth > 0) {
        float middle = getWidth() / 2f;
        arrow.reset();
        arrow.moveTo(middle - arrowWidth / 2f, arrowHeight);
        arrow.lineTo(middle, 0);
        arrow.lineTo(middle + arrowWidth / 2f, arrowHeight);
        arrow.close();
        canvas.drawPath(arrow, arrowPaint);
      }
      super.onDraw(canvas);
    }
  }
}
