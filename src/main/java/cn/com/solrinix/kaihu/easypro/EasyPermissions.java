/*
 * Checks runtime permissions and requests the missing ones, showing a rationale dialog first when
 * the system asks for one. When every permission is already held, requestPermissions builds an
 * all-granted result itself. It then sends that result through onRequestPermissionsResult, so
 * callers see one path either way. That method sorts the result and tells PermissionCallbacks
 * receivers. It then reflectively runs each method marked AfterPermissionGranted with the same
 * request code, found on the receiver's class and its superclasses.
 */
package cn.com.solrinix.kaihu.easypro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions for the account-opening screens: checks, requests (with the reason shown
 * first when the user has refused before), and hands the result to the callbacks and to the
 * methods marked with AfterPermissionGranted.
 */
public class EasyPermissions {

    public interface PermissionCallbacks extends ActivityCompat.OnRequestPermissionsResultCallback {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    /**
     * Below API 23 permissions are granted at install, so this always returns true there.
     * Otherwise it is true only when every perm is granted, and also true for an empty list.
     */
    public static boolean hasPermissions(Context context, String... perms) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(final Activity activity, String rationale,
                                          final int requestCode, final String... perms) {
        if (hasPermissions(activity, perms)) {
            notifyAlreadyHasPermissions(activity, requestCode, perms);
            return;
        }
        // The dialog is shown if even one permission wants a rationale; the loop stops asking the
        // system once the flag is true.
        boolean shouldShowRationale = false;
        for (String perm : perms) {
            shouldShowRationale = shouldShowRationale
                    || ActivityCompat.shouldShowRequestPermissionRationale(activity, perm);
        }
        if (shouldShowRationale) {
            // Not cancelable, so the user must choose a button and one of the two outcomes always
            // follows.
            new AlertDialog.Builder(activity)
                    .setMessage(rationale)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(activity, perms, requestCode);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancel reports every requested permission as denied, including any
                            // already granted, and no annotated method runs.
                            if (activity instanceof PermissionCallbacks) {
                                List<String> denied = new ArrayList<>();
                                for (String perm : perms) {
                                    denied.add(perm);
                                }
                                ((PermissionCallbacks) activity).onPermissionsDenied(requestCode, denied);
                            }
                        }
                    }).show();
        } else {
            // The system answers through the activity's onRequestPermissionsResult. Callbacks and
            // annotated methods run only if the activity passes those arrays on to
            // onRequestPermissionsResult here.
            ActivityCompat.requestPermissions(activity, perms, requestCode);
        }
    }

    /**
     * Splits the result into granted and denied permissions, tells each PermissionCallbacks
     * receiver, and when nothing was denied runs the receivers' methods marked with
     * AfterPermissionGranted(requestCode).
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions,
                                                  int[] grantResults, Object... receivers) {
        // grantResults must be at least as long as permissions. For example, [CAMERA,
        // RECORD_AUDIO] with [GRANTED, DENIED] gives granted [CAMERA] and denied [RECORD_AUDIO]:
        // both callbacks fire and the annotated methods are skipped.
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        for (Object receiver : receivers) {
            if (receiver instanceof PermissionCallbacks) {
                if (!granted.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsGranted(requestCode, granted);
                }
                if (!denied.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsDenied(requestCode, denied);
                }
            }
            // This runs for every receiver, even one that is not a PermissionCallbacks. An empty
            // result, as when a request is interrupted, calls nothing.
            if (!granted.isEmpty() && denied.isEmpty()) {
                runAnnotatedMethods(receiver, requestCode);
            }
        }
    }

    private static void notifyAlreadyHasPermissions(Object receiver, int requestCode, String[] perms) {
        // An empty perms array makes both lists empty, so no callback or annotated method runs.
        int[] grantResults = new int[perms.length];
        for (int i = 0; i < perms.length; i++) {
            grantResults[i] = PackageManager.PERMISSION_GRANTED;
        }
        onRequestPermissionsResult(requestCode, perms, grantResults, receiver);
    }

    /**
     * Walking up through the superclasses also finds private annotated methods declared on
     * parents, which is why setAccessible is needed. A marked method with parameters throws. An
     * exception inside a marked method is rethrown wrapped, with its cause.
     */
    private static void runAnnotatedMethods(Object receiver, int requestCode) {
        Class clazz = receiver.getClass();
        while (clazz != null) {
            for (Method method : clazz.getDeclaredMethods()) {
                AfterPermissionGranted ann = method.getAnnotation(AfterPermissionGranted.class);
                if (ann != null && ann.value() == requestCode) {
                    if (method.getParameterTypes().length > 0) {
                        throw new RuntimeException("Cannot execute method " + method.getName()
                                + " because it has parameters.");
                    }
                    try {
                        method.setAccessible(true);
                        method.invoke(receiver);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        throw new RuntimeException("Method " + method.getName()
                                + " failed after permissions were granted.", e.getCause());
                    }
                }
            }
            clazz = clazz.getSuperclass();
        }
    }
}
