// Stands in for OtpView (com.mukesh, not served): an EditText that reports the code once all its digits are typed.
package com.mukesh;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatEditText;

public class OtpView extends AppCompatEditText {
  private static final int DEFAULT_ITEM_COUNT = 4;
  private OnOtpCompletionListener listener;

  public OtpView(Context context, AttributeSet attrs) {
    super(context, attrs);
    addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
      @Override public void afterTextChanged(Editable s) {
        if (listener != null && s.length() == getItemCount()) listener.onOtpCompleted(s.toString());
      }
    });
  }

  /**
   * Takes the digit count from a maxLength filter, else 4, and ignores the item-count attribute
   * that the library's OtpView reads.
   */
  private int getItemCount() {
    for (InputFilter filter : getFilters()) {
      if (filter instanceof InputFilter.LengthFilter) return ((InputFilter.LengthFilter) filter).getMax();
    }
    return DEFAULT_ITEM_COUNT;
  }

  public void setOtpCompletionListener(OnOtpCompletionListener listener) {
    this.listener = listener;
  }

  public interface OnOtpCompletionListener {
    void onOtpCompleted(String otp);
  }
}
