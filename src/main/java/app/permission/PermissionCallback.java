package app.permission;

/** Gate result: onGranted runs the action; success means the reward ad was watched. */
public interface PermissionCallback {
    void onGranted();

    default void success() {
    }

    default void error() {
    }
}
