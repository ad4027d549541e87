package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import unnamed.ChildLayoutParams;
import unnamed.Styleables;
import unnamed.ViewBehavior;

public class FloatingActionButton$BaseBehavior<T> extends ViewBehavior {
    public FloatingActionButton$BaseBehavior() {
    }

    /**
     * Reads the first attribute of the behavior styleable, with true as the fallback when it is
     * absent.
     */
    public FloatingActionButton$BaseBehavior(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, Styleables.floatingActionButtonBehaviorLayout);
        // The attribute is read but its value is not used.
        attributes.getBoolean(0, true);
        // Recycle as soon as the read is done; the TypedArray must not be touched after this.
        attributes.recycle();
    }

    @Override
    public final boolean canDodgeView(View view) {
        throw new ClassCastException();
    }

    /**
     * Only a zero value counts as unset, so any dodge edges already set on the params are kept.
     */
    @Override
    public final void onAttachedToLayoutParams(ChildLayoutParams layoutParams) {
        // Default to dodging the bottom edge (Gravity.BOTTOM).
        if (layoutParams.dodgeEdges == 0) {
            layoutParams.dodgeEdges = 80;
        }
    }

    @Override
    public final boolean canDodgeDependency(View view, View dependency) {
        throw new ClassCastException();
    }

    @Override
    public final boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        throw new ClassCastException();
    }
}
