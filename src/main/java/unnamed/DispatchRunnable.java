package unnamed;

/** id 9: hands a broadcast to its connection. */
public final class DispatchRunnable implements Runnable {
    public final int id;
    public final Object target;
    public final Object value;

    public DispatchRunnable(int id, Object target, Object value) {
        this.id = id;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        if (id == 9) {
            ((BindingCallback) target).stateChanged((String[]) value);
        }
    }
}
