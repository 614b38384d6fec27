/*
 * Answers the "app_utils" method channel for the Flutter side. It is registered through the older
 * Registrar API by registerWith, which builds one handler per registrar. onMethodCall picks a
 * branch by method name: checking whether a package is installed, launching another app, opening a
 * store page, or probing battery-optimization settings. Every activity launch goes through the two
 * static helpers, which log through the imported Logger and skip a null intent. Branches that need
 * an Activity read it from the registrar at call time, so they rely on the plugin being registered
 * against a live activity.
 */
package app.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import com.safedk.android.utils.Logger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.Result
import io.flutter.plugin.common.PluginRegistry

/** AppUtilsPlugin */
class AppUtilsPlugin(private val registrar: PluginRegistry.Registrar) : MethodChannel.MethodCallHandler {

  companion object {
    @JvmStatic
    fun registerWith(registrar: PluginRegistry.Registrar) {
      Log.d("AppUtils", "AppUtilsPlugin registerWith")
      val channel = MethodChannel(registrar.messenger(), "app_utils")
      channel.setMethodCallHandler(AppUtilsPlugin(registrar))
    }

    // Starts an activity from an Activity, logging the call through SafeDK
    @JvmStatic
    fun startActivityFromActivity(activity: Activity, intent: Intent?) {
      Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V")
      // The log line above is written first, so a null intent still logs, then returns without
      // starting anything or throwing.
      if (intent == null) {
        return
      }
      activity.startActivity(intent)
    }

    // Starts an activity from a Context, logging the call through SafeDK
    @JvmStatic
    fun startActivityFromContext(context: Context, intent: Intent?) {
      Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
      // A non-Activity context generally needs FLAG_ACTIVITY_NEW_TASK on the intent, which
      // launchApp sets before calling here.
      if (intent == null) {
        return
      }
      context.startActivity(intent)
    }
  }


  // 是否已安装app
  private fun isAppInstalled(context: Context?, packageName: String?): Boolean {
    var ret = false
    if (context != null && !packageName.isNullOrEmpty()) {
      var packageInfo: PackageInfo?
      try {
        // getPackageInfo throws NameNotFoundException for a package that is not present, so the
        // catch is the normal "not installed" path and leaves ret false.
        packageInfo = context.packageManager.getPackageInfo(packageName!!, 0)
      } catch (e: PackageManager.NameNotFoundException) {
        packageInfo = null
        e.printStackTrace()
      }
      ret = packageInfo != null
    }
    return ret
  }
  // 启动app
  private fun launchApp(context: Context, packageName: String?): Boolean {

    if ( !packageName.isNullOrEmpty() ) {
      // getLaunchIntentForPackage returns null when the package is missing or has no launcher
      // entry, and both cases report false.
      val launchIntent = context.packageManager.getLaunchIntentForPackage(packageName!!)
      if (launchIntent != null) {
        // Assigning flags replaces any flags the launch intent already carried, leaving only
        // NEW_TASK.
        launchIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivityFromContext(context, launchIntent)
        return true
      }
    }

    return false
  }
  // 打开商店
  private fun openStore(url: String?, packageName: String?, fallbackUrl: String?) {
    try {
      val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))

      // Setting a package makes the intent resolve only in that app. If it cannot be handled,
      // startActivity throws ActivityNotFoundException, and the catch opens fallbackUrl without
      // any package restriction.
      if (!TextUtils.isEmpty(packageName)) {
        intent.`package` = packageName
      }

      startActivityFromActivity(registrar.activity(), intent)
      
    } catch (ex: ActivityNotFoundException) {

      startActivityFromActivity(registrar.activity(), Intent(Intent.ACTION_VIEW, Uri.parse(fallbackUrl)))

    }
  }

  override fun onMethodCall(call: MethodCall, result: Result) {

    Log.d("AppUtils", "AppUtilsPlugin onMethodCall :" + call.method)

    if (call.method == "isAppInstalled") {

      val pkgName = call.argument<String?>("pkgName")
      // A missing or empty pkgName answers false without querying PackageManager.
      if ( pkgName.isNullOrEmpty() ) {
        result.success(false)
        return
      }

      val ret = isAppInstalled(registrar.context(), pkgName)
      if (ret) {
        result.success(true)
      } else {
        result.success(false)
      }

    } else if (call.method == "launchApp") {
      val pkgName = call.argument<String?>("pkgName")

      // The Activity serves as the Context for the launch, and launchApp still adds NEW_TASK to
      // the intent.
      val activity: Context = registrar.activity()
      result.success(launchApp(activity, pkgName))

    } else if (call.method == "openMarket") {
      var packageName = call.argument<String?>("package")
      val argName = call.argument<String?>("argName")
      val argValue = call.argument<String?>("argValue")
      val isHuaWeiVersion = call.argument<Boolean?>("isHuaWeiVersion") ?: false

      // Without a "package" argument, the store page is for this app itself.
      if (packageName == null) {
        packageName = registrar.activity().packageName
      }
    
      var url = "market://details?id=$packageName"
      var fallbackUrl = "https://play.google.com/store/apps/details?id=$packageName"

      // When isHuaWeiVersion is true, url stays a market: link. Only the fallback changes, to an
      // address built from appId (empty when absent), and openStore restricts the intent to that
      // store's package.
      if (isHuaWeiVersion) {
        val appId = call.argument<String?>("appId")
        fallbackUrl = "https://appgallery.huawei.com/#/app/C" + (appId ?: "")
      }

      if (argName != null) {
        fallbackUrl += "&$argName=$argValue"
        url += "&$argName=$argValue"
      }

      openStore(url, if(isHuaWeiVersion) "com.huawei.appmarket" else null, fallbackUrl)

      // Answers null right after handing off the intent, so it does not report whether any store
      // actually opened.
      result.success(null)

    } else if (call.method == "isSupportBatteryOptimizations") {
      // The ignore-battery-optimizations request exists only from API 23 (M), so older devices
      // answer false.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      
        val context = registrar.activity()
        val pkgName: String = context.getPackageName()
        val intent = Intent()
        intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
        intent.data = Uri.parse("package:$pkgName")
        try {
          // Only checks whether some activity can handle the request for this package and launches
          // nothing. Any exception during resolution also answers false.
          result.success(intent.resolveActivity(registrar.activity().packageManager) != null)
        } catch (e: java.lang.Exception) {
          result.success(false)
        }
      } else {
        result.success(false)
      }

    } else {
      result.notImplemented()
    }
  }

}
