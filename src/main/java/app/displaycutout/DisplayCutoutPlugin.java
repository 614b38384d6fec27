/*
 * Answers Flutter method-channel calls on the "display_cutout" channel with screen inset sizes in
 * dp: top cutout, bottom cutout and status bar height, plus a yes/no notch check. onMethodCall
 * reads the window of the Activity held in the activity field, which the activity lifecycle
 * callbacks set and clear. On API 28 and up it uses the platform DisplayCutout. Below that it
 * falls back to the status bar height, DisplayCutoutUtil.hasNotch, or a comparison of usable and
 * real display sizes. Every pixel value goes through pxToDp before the reply, and each call branch
 * catches any failure and answers 0.0 or false rather than an error.
 */
package app.displaycutout;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import java.lang.reflect.Method;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class DisplayCutoutPlugin
        implements MethodChannel.MethodCallHandler, FlutterPlugin, ActivityAware {

    /**
     * Null before the first activity attach and while detached. Calls made then throw inside the try
     * blocks and get the fallback reply.
     */
    Activity activity;

    public DisplayCutoutPlugin() {
        Log.d("ouxy", "DisplayCutoutPlugin create ");
    }

    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding binding) {
        Log.d("ouxy", "DisplayCutoutPlugin onAttachedToEngine ");
        // The channel name has to match the one used on the Flutter side. This same instance
        // handles every call, so replies depend on the activity field set by the lifecycle
        // callbacks below.
        final MethodChannel channel =
                new MethodChannel(binding.getBinaryMessenger(), "display_cutout");
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
        Log.d("ouxy", "onDetachedFromEngine");
    }

    @Override
    public void onAttachedToActivity(@NonNull ActivityPluginBinding binding) {
        Log.d("ouxy", "onAttachedToActivity");
        activity = binding.getActivity();
    }

    @Override
    public void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding binding) {
        Log.d("ouxy", "onReattachedToActivityForConfigChanges");
        // After a configuration change the Activity may be a new object, so the reference is
        // replaced instead of kept.
        activity = binding.getActivity();
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        Log.d("ouxy", "onDetachedFromActivityForConfigChanges");
        // Clearing the reference while detached keeps a destroyed Activity from being measured;
        // calls in this window fall into the catch blocks.
        activity = null;
    }

    @Override
    public void onDetachedFromActivity() {
        activity = null;
        Log.d("ouxy", "onDetachedFromActivity");

    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        Log.d("ouxy", "DisplayCutoutPlugin onMethodCall :" + call.method);
        if (call.method.equals("getTopCutout")) {
            // On API 28+ the safe top inset comes from the root window insets. getRootWindowInsets
            // returns null while the decor view is not attached, and the resulting exception is
            // answered as 0.0.
            if (Build.VERSION.SDK_INT >= 28) {
                try {
                    DisplayCutout displayCutout = activity.getWindow().getDecorView().getRootWindowInsets().getDisplayCutout();
                    if (displayCutout != null) {
                        int topInset = displayCutout.getSafeInsetTop();
                        result.success(pxToDp(activity, topInset));
                    } else {
                        result.success(0.0);
                    }
                } catch (Throwable throwable) {
                    result.success(0.0);
                }
            } else {
                // Below API 28 no inset size is exposed, so a notched screen is taken to reach as
                // far down as the status bar and that height is returned. hasNotch is false below
                // API 26, so those devices get 0.0.
                try {
                    if (DisplayCutoutUtil.hasNotch(activity.getWindow())) {
                        result.success(pxToDp(activity, getStatusBarHeight(activity)));
                    } else {
                        result.success(0.0);
                    }
                } catch (Throwable throwable) {
                    result.success(0.0);
                }
            }
        } else if (call.method.equals("getBottomCutout")) {
            if (Build.VERSION.SDK_INT >= 28) {
                try {
                    DisplayCutout displayCutout = activity.getWindow().getDecorView().getRootWindowInsets().getDisplayCutout();
                    // -1 marks the case with no cutout. A cutout with a zero bottom inset still
                    // takes the first branch and replies 0.0, while having no cutout falls back to
                    // the navigation bar's size.
                    int bottomInset = displayCutout != null ? displayCutout.getSafeInsetBottom() : -1;
                    if (bottomInset != -1) {
                        result.success(pxToDp(activity, bottomInset));
                    } else {
                        // getNavigationBarRect returns an empty Rect when it finds no bar. Its
                        // left is 0, so height() is used, which is 0, and the reply is 0.0.
                        Rect rect = getNavigationBarRect(activity);
                        // The bar's thickness: its height at the bottom, its width on the right.
                        result.success(pxToDp(activity, rect.left == 0 ? rect.height() : rect.width()));
                    }
                } catch (Throwable throwable) {
                    result.success(0.0);
                }
            } else {
                try {
                    // Below API 28 the bottom value is the navigation bar's thickness, found by
                    // comparing usable and real display sizes.
                    int bottomInset = getNavigationBarHeight(activity);
                    result.success(pxToDp(activity, bottomInset));
                } catch (Throwable throwable) {
                    result.success(0.0);
                }
            }
        } else if (call.method.equals("isDisplayCutout")) {
            Log.d("ouxy", "call DisplayCutoutPlugin isDisplayCutout11111");
            try {

                // hasNotch chooses its test by API level. Any exception, such as from a missing
                // window, replies false instead.
                result.success(DisplayCutoutUtil.hasNotch(activity.getWindow()));
                Log.d("ouxy", "call DisplayCutoutPlugin isDisplayCutout222222");
            } catch (Throwable throwable) {
                result.success(false);
                Log.d("ouxy", "call DisplayCutoutPlugin isDisplayCutout333333");
            }
            Log.d("ouxy", "call DisplayCutoutPlugin isDisplayCutout444444");
        } else if (call.method.equals("getStatusBarHeight")) {
            try {
                result.success(pxToDp(activity, getStatusBarHeight(activity)));
            } catch (Throwable throwable) {
                result.success(0.0);
            }
        } else {
            Log.d("ouxy", "call DisplayCutoutPlugin notImplemented");
            result.notImplemented();
        }
    }

    /**
     * Whichever dimension is smaller in the usable size than in the real size is where the system
     * bar sits, and the right side is checked first. For example, in landscape a usable size of
     * 2160×1080 against a real size of 2280×1080 gives Rect(2160, 0, 2280, 1080), with width 120.
     */
    static Rect getNavigationBarRect(Activity activity) {
        WindowManager windowManager = activity.getWindowManager();
        Point appUsableSize = getDisplaySize(windowManager);
        Point realScreenSize = getRealDisplaySize(windowManager);
        // navigation bar at the right
        if (appUsableSize.x < realScreenSize.x) {
            return new Rect(appUsableSize.x, 0, realScreenSize.x, appUsableSize.y);
        }
        // navigation bar on the bottom
        if (appUsableSize.y < realScreenSize.y) {
            return new Rect(0, appUsableSize.y, appUsableSize.x, realScreenSize.y);
        }
        // navigation bar is not present
        return new Rect();
    }


    /**
     * From API 17 getRealSize includes system decorations. On API 15–16 the raw size is read
     * through reflection. Below that, or when reflection fails, the fields stay 0, so the callers'
     * comparisons find no bar.
     */
    static Point getRealDisplaySize(WindowManager windowManager) {
        Display mDisplay = windowManager.getDefaultDisplay();
        Point realSize = new Point();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mDisplay.getRealSize(realSize);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            try {
                Method mGetRawW = Display.class.getMethod("getRawWidth");
                realSize.x = (Integer) mGetRawW.invoke(mDisplay);
                Method mGetRawH = Display.class.getMethod("getRawHeight");
                realSize.y = (Integer) mGetRawH.invoke(mDisplay);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        return realSize;
    }

    /**
     * Uses the same comparison as getNavigationBarRect but returns only the thickness. For
     * example, a portrait usable size of 1080×2160 against a real size of 1080×2280 gives 120 px,
     * and equal sizes give 0.
     */
    static int getNavigationBarHeight(Activity activity) {
        WindowManager windowManager = activity.getWindowManager();
        Point appUsableSize = getDisplaySize(windowManager);
        Point realScreenSize = getRealDisplaySize(windowManager);
        // navigation bar at the right
        if (appUsableSize.x < realScreenSize.x) {
            return realScreenSize.x - appUsableSize.x;
        }
        // navigation bar on the bottom
        if (appUsableSize.y < realScreenSize.y) {
            return realScreenSize.y - appUsableSize.y;
        }
        // navigation bar is not present
        return 0;
    }

    // Converts pixels to dp, rounded to one decimal place.
    static double pxToDp(Activity activity, int px) {
        // The int px is divided by the float density, then multiplied by 10, rounded and divided
        // back. For example, 84 px at density 2.75 is 30.545…, which becomes 305.45, rounds to 305
        // and gives 30.5.
        return Math.round(10 * (px / activity.getResources().getDisplayMetrics().density)) / 10.0;
    }

    static int getStatusBarHeight(Activity activity) {
        int result = 0;
        // Looks up the framework's status_bar_height dimension by name. getIdentifier returns 0
        // when it is absent, which leaves the height at 0.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * getSize reports the area available to the app, which leaves out system bars. Comparing it
     * with getRealDisplaySize is how the navigation bar is located.
     */
    static Point getDisplaySize(WindowManager windowManager) {
        Point point = new Point();
        windowManager.getDefaultDisplay().getSize(point);
        return point;
    }
}
