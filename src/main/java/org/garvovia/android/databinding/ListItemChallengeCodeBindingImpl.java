/*
 * Turns variable changes in the challenge code row into view updates through a bit set of dirty
 * flags. Each setter stores its value, sets its flag under the object lock and requests a rebind.
 * executeBindings then takes and clears the flags and updates only what they cover. Share-image
 * clicks come back through _internalCallbackOnClick, which reads the listener and code at click
 * time.
 */
package org.garvovia.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ListItemChallengeCodeBindingImpl extends ListItemChallengeCodeBinding implements org.garvovia.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(org.garvovia.android.R.id.viewDivider, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ListItemChallengeCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the size of the bindings array: root, code text, share image and divider, read
        // by the next constructor at indexes 0 to 3. The divider's index comes from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListItemChallengeCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.view.View) bindings[3]
            );
        this.imgShare.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtChallengeCode.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new org.garvovia.android.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x4 marks a full pass. executeBindings attaches the click listener for it
                // and, through mask 0x5, also sets the text.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 1 and 2 match the ids the setters pass to notifyPropertyChanged. An unknown id
        // returns false, and a value of the wrong type throws ClassCastException.
        if (1 == variableId) {
            setChallengeCode((String) variable);
        }
        else if (2 == variableId) {
            setChallengeCodeAdapterListener((org.garvovia.android.ui.adapters.ChallengeCodeAdapter.ChallengeCodeAdapterListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChallengeCode(@Nullable String ChallengeCode) {
        this.mChallengeCode = ChallengeCode;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setChallengeCodeAdapterListener(@Nullable org.garvovia.android.ui.adapters.ChallengeCodeAdapter.ChallengeCodeAdapterListener ChallengeCodeAdapterListener) {
        // No mask in executeBindings tests bit 0x2, so the views stay as they are. The new
        // listener still takes effect because the click callback reads this field.
        this.mChallengeCodeAdapterListener = ChallengeCodeAdapterListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // challengeCode
        java.lang.String challengeCode = mChallengeCode;
        // challengeCodeAdapterListener
        org.garvovia.android.ui.adapters.ChallengeCodeAdapter.ChallengeCodeAdapterListener challengeCodeAdapterListener = mChallengeCodeAdapterListener;
        // challengeCodeAdapterListener != null
        boolean challengeCodeAdapterListenerJavaLangObjectNull = false;



        // With no listener the click is dropped, and a null code is passed on unchanged.
        challengeCodeAdapterListenerJavaLangObjectNull = (challengeCodeAdapterListener) != (null);
        if (challengeCodeAdapterListenerJavaLangObjectNull) {




            challengeCodeAdapterListener.onShareClick(challengeCode);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags in one locked step means a setter called during the
            // update sets a fresh bit and requests another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String challengeCode = mChallengeCode;

        if ((dirtyFlags & 0x4L) != 0) {

            this.imgShare.setOnClickListener(mCallback1);
        }
        // After setChallengeCode the flags are 0x1. Then 0x1 & 0x4 is 0, so the listener is not
        // set again, while 0x1 & 0x5 is 1, so the text is updated.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtChallengeCode, challengeCode);
        }
    }


    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): challengeCode
        flag 1 (0x2L): challengeCodeAdapterListener
        flag 2 (0x4L): null
    flag mapping end*/
}
