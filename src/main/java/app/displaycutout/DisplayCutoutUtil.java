/*
 * Decides whether the screen has a notch. On API 28+ it reads the window's DisplayCutout. On API
 * 26–27 it runs vendor checks in a fixed order: each one identifies the vendor from
 * Build.MANUFACTURER or a system property, then asks a vendor class, property or system feature.
 * Below API 26 it answers false. The nested SystemProperties singleton reads system properties
 * through reflection and returns an empty string whenever a value can't be read, which the vendor
 * tests treat as no match.
 */
package app.displaycutout;

import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.Window;
import android.view.WindowInsets;

import androidx.annotation.RequiresApi;

import java.lang.reflect.Method;

public class DisplayCutoutUtil {

    private static String getSystemProperty(String name) {
        return SystemProperties.getInstance().get(name);
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    private static boolean hasDisplayCutout(Window window) {
        WindowInsets windowInsets = window.getDecorView().getRootWindowInsets();
        if (windowInsets == null) {
            return false;
        }
        DisplayCutout cutout = windowInsets.getDisplayCutout();
        return cutout != null && cutout.getBoundingRects() != null;
    }


    public static boolean hasNotch(Window window) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }
        // Only the first vendor test that matches decides, so a device matching an earlier test
        // never reaches the later ones. hasProductBrand matches any device with a non-empty
        // ro.product.brand, so it takes every device the earlier tests missed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            if (isHuawei()) {
                return hasHuaweiNotch(window);
            }
            if (isMiui()) {
                return hasMiuiNotch();
            }
            if (isVivo()) {
                return hasVivoNotch(window);
            }
            if (hasProductBrand())
            {
                return hasOppoNotch(window);
            }
        } else {
            return hasDisplayCutout(window);
        }
        return false;
    }

    /**
     * 判断是否是华为手机
     */
    private static final boolean isHuawei() {
        String manufacturer = Build.MANUFACTURER;
        // This is a case-sensitive substring match, and a null or empty manufacturer is not a
        // match.
        return !TextUtils.isEmpty(manufacturer) && manufacturer.contains("HUAWEI");
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private static boolean hasHuaweiNotch(Window window) {
        try {
            // Loads the class through the window's context class loader and invokes its static
            // method reflectively. Any failure, including a missing class or method or a null or
            // non-boolean result, is answered as false.
            ClassLoader classLoader = window.getContext().getClassLoader();
            Class HwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            return (boolean) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Log.d("DisplayCutoutUtil", "hasNotchInScreen ClassNotFoundException");
            return false;
        } catch (NoSuchMethodException e) {
            Log.d("DisplayCutoutUtil", "hasNotchInScreen NoSuchMethodException");
            return false;
        } catch (Exception e) {
            Log.d("DisplayCutoutUtil", "hasNotchInScreen Exception");
            return false;
        } catch (Throwable throwable) {
            return false;
        }
    }


    //---------------------小米刘海屏配置---------------------
    private static final boolean isMiui() {
        // A non-empty version-name property is what identifies this vendor here.
        String miui = getSystemProperty("ro.miui.ui.version.name");
        return !TextUtils.isEmpty(miui);
    }


    @RequiresApi(api = Build.VERSION_CODES.O)
    private static boolean hasMiuiNotch() {
        // Returns true only when the trimmed property is exactly "1". A property that is absent or
        // can't be read gives false.
        return "1".equals(SystemProperties.getInstance().get("ro.miui.notch"));
    }

    //---------------------oppo刘海屏配置---------------------
    private static final boolean hasProductBrand() {
        String productBrand = getSystemProperty("ro.product.brand");
        return !TextUtils.isEmpty(productBrand);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private static boolean hasOppoNotch(Window window) {
        if (null == window) {
            return false;
        }
        // Asks the package manager for a vendor-declared system feature, so no reflection is
        // needed for this check.
        PackageManager packageManager = window.getContext().getPackageManager();
        return packageManager.hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }


    //---------------------VIVO刘海屏配置---------------------
    private static final boolean isVivo() {
        String vivo = getSystemProperty("ro.vivo.os.name");
        return !TextUtils.isEmpty(vivo);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private static boolean hasVivoNotch(Window window) {
        if (null == window) {
            return false;
        }
        ClassLoader cl = window.getContext().getClassLoader();
        try {
            // Calls the static isFeatureSupport(int) reflectively with a fixed flag; any failure
            // yields false.
            Class ftFeature = cl.loadClass("android.util.FtFeature");
            Method get = ftFeature.getMethod("isFeatureSupport", int.class);
            return (boolean) get.invoke(ftFeature, 0x00000020);
        } catch (Throwable throwable) {
            return false;
        }
    }


    /**
     * A lazily created singleton. The constructor resolves the reflective get method into a static
     * field once, and every get call reuses it.
     */
    public static class SystemProperties {


        private static SystemProperties instance;
        private static Method getPropertyMethod;
        private final static String TAG = "SystemProperties";


        /**
         * 构造方法
         */
        private SystemProperties() {
            // If the class or the method can't be found this stays null, and every later get
            // returns an empty string.
            getPropertyMethod = findGetMethod(loadClassSafely("android.os.SystemProperties"));

        }

        private Class loadClassSafely(String name) {
            Class clazz = null;
            try {
                // Tries Class.forName first, then the system class loader, and returns null when
                // both fail.
                clazz = Class.forName(name);
            } catch (ClassNotFoundException e) {
                Log.e(TAG, e.getMessage());
                try {
                    clazz = ClassLoader.getSystemClassLoader().loadClass(name);
                } catch (ClassNotFoundException ee) {
                    Log.e(TAG, ee.getMessage());
                }
            }
            return clazz;
        }

        /**
         * 单例
         *
         * @return 该类实例
         */
        public static SystemProperties getInstance() {
            // Double-checked creation: the outer check avoids locking once the instance exists,
            // and the inner check under the lock stops two threads from both constructing it.
            if (instance == null) {
                synchronized (SystemProperties.class) {
                    if (instance == null) {
                        instance = new SystemProperties();
                    }
                }
            }
            return instance;
        }

        private Method findGetMethod(Class clazz) {
            Method method = null;
            if (clazz != null) {
                try {
                    method = clazz.getMethod("get", String.class);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
            return method;
        }

        /**
         * A null key, a missing method, a null value or a reflection failure all give an empty
         * string. Values are trimmed, so a property of "1 " still equals "1".
         */
        public final String get(String key) {
            if (key == null) {
                return "";
            } else {
                try {
                    String value = null;
                    if (getPropertyMethod != null) {
                        // The target passed to invoke is null because get is a static method.
                        value = (String) getPropertyMethod.invoke(null, key);
                    }
                    if (value != null) {
                        return value.trim();
                    } else {
                        return "";
                    }
                } catch (Exception e) {
                    return "";
                }
            }
        }
    }

}
