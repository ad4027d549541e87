// Stand-in for the app's native helper library: it decodes and encodes nothing.
package rocket.service.superv.utils;

public final class NativeHelper {
    public static String foo2(String data, int mode) {
        return data;
    }

    public static String foo3(String data, int mode) {
        return data;
    }
}
