package unnamed;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/** A CoordinatorLayout behaviour with the dodge hooks; by default it dodges nothing. */
public abstract class ViewBehavior extends CoordinatorLayout.Behavior<View> {
    public boolean canDodgeView(View view) {
        return false;
    }

    public boolean canDodgeDependency(View view, View dependency) {
        return false;
    }

    public void onAttachedToLayoutParams(ChildLayoutParams layoutParams) {
    }
}
