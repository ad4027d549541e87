package unnamed;

public final class Styleables {
    /** {behavior_autoHide} */
    public static final int[] floatingActionButtonBehaviorLayout = com.google.android.material.R.styleable.FloatingActionButton_Behavior_Layout;
}
