/*
 * Attaches coordinator-layout behavior to a floating action button view. The XML constructor only
 * reads and recycles the auto-hide attribute. Attaching to layout params makes the child dodge the
 * bottom edge unless an edge was already chosen. The dodge checks and child layout each throw a
 * ClassCastException when called.
 */
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.R;

import unnamed.ChildLayoutParams;
import unnamed.ViewBehavior;

public class FloatingActionButton$BaseBehavior<T> extends ViewBehavior {
    public FloatingActionButton$BaseBehavior() {
    }

    public FloatingActionButton$BaseBehavior(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.FloatingActionButton_Behavior_Layout);
        // The attribute is read but its value is not used.
        attributes.getBoolean(R.styleable.FloatingActionButton_Behavior_Layout_behavior_autoHide, true);
        // Recycling hands back the typed array after its single read, so it must not be touched
        // past this point.
        attributes.recycle();
    }

    @Override
    public final boolean canDodgeView(View view) {
        throw new ClassCastException();
    }

    @Override
    public final void onAttachedToLayoutParams(ChildLayoutParams layoutParams) {
        // Default to dodging the bottom edge.
        if (layoutParams.dodgeEdges == Gravity.NO_GRAVITY) {
            layoutParams.dodgeEdges = Gravity.BOTTOM;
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
