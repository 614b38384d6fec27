/*
 * Bridges the AppLovin MAX SDK to Flutter: a method channel takes commands, and an event channel
 * carries ad callbacks back. Each ad is stored in the ads map under a caller-chosen tag, so
 * several interstitial or rewarded ads can be loaded, shown, queried and destroyed independently.
 * loadAd gives each ad a listener holding its tag and the event sink current at that moment. For
 * that reason, Dart must start listening on the event channel before loading if it wants that ad's
 * events. The Activity comes from the ActivityAware callbacks and is used by initializeSdk and
 * when ads are created.
 */
package applovin.max

import android.app.Activity
import android.content.Context
import android.os.Build
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import com.applovin.sdk.AppLovinMediationProvider
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

/** ApplovinMaxPlugin */
class ApplovinMaxPlugin : FlutterPlugin, MethodCallHandler, EventChannel.StreamHandler, ActivityAware {

  private lateinit var channel: MethodChannel
  /**
   * Set by the ActivityAware callbacks and cleared on detach or configuration change;
   * initializeSdk is skipped while it is null.
   */
  private var activity: Activity? = null
  /**
   * Holds a sink only between onListen and onCancel; listeners copy whatever value it has when
   * they are created.
   */
  private var eventSink: EventChannel.EventSink? = null
  /**
   * Values are MaxRewardedAd or MaxInterstitialAd. destroy leaves the tag mapped to null, and
   * later lookups treat that the same as an unknown tag.
   */
  private val ads = HashMap<String, Any?>()

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "com.evrarel.flutter_applovin_max/channel")
    channel.setMethodCallHandler(this)
    EventChannel(flutterPluginBinding.binaryMessenger, "com.evrarel.flutter_applovin_max/event").setStreamHandler(this)
  }

  override fun onMethodCall(call: MethodCall, result: Result) {
    // The argument key is "uintId" as the Dart side sends it. It is read for every method and
    // handed on to ad creation and to showAd.
    val unitId = call.argument<String>("uintId")
    val tag = call.argument<String>("tag")
    when {
      call.method == "getPlatformVersion" -> {
        result.success("Android ${Build.VERSION.RELEASE}")
      }
      call.method == "initializeSdk" -> {
        val act = activity
        if (act != null) {
          // debugEnable may be absent; only an explicit true opens the mediation debugger.
          initializeSdk(act, call.argument("debugEnable"))
        }
        // Replies success even when no Activity is attached and initialization was skipped.
        result.success(null)
      }
      call.method == "loadAd" -> {
        if (tag==null) return
        // Loading again under an existing tag first detaches and destroys the previous ad, so its
        // listener stops sending events for that tag.
        val oldAd = ads[tag]
        if (oldAd != null) {
          if (oldAd is MaxRewardedAd) {
            oldAd.setListener(null)
            oldAd.destroy()
          } else if (oldAd is MaxInterstitialAd) {
            oldAd.setListener(null)
            oldAd.destroy()
          }
        }
        val adType = call.argument<String>("type")
        System.out.print("start loadAd adType:"+adType)
        // Any type other than the exact string "AdType.rewarded", including a missing one, creates
        // an interstitial.
        if (adType == "AdType.rewarded") {
          val rewardedAd = MaxRewardedAd.getInstance(unitId, activity)
          rewardedAd.setListener(RewardedAdListener(tag, eventSink))
          ads[tag] = rewardedAd
          // Loading is asynchronous. The reply below only confirms that the request started;
          // readiness arrives later as an onAdLoaded or onAdError event.
          rewardedAd.loadAd()
        }else {
          val interstitialAd = MaxInterstitialAd(unitId, activity)
          interstitialAd.setListener(InterstitialAdListener(tag, eventSink))
          ads[tag] = interstitialAd
          interstitialAd.loadAd()
        }
        result.success(null)
      }
      call.method == "showAd" -> {
        if (tag==null) return
        val maxAd = ads[tag]
        // Unknown and destroyed tags produce an error whose code is the message text.
        if (maxAd == null) {
          result.error("there is no such ad:$tag", null, null)
          return
        }
        if (maxAd is MaxRewardedAd) {
          // isReady stops an ad that has not finished loading from being shown. The reply is true
          // once show is requested, before any display event arrives.
          if (maxAd.isReady) {
            maxAd.showAd(unitId)
            result.success(true)
          } else {
            result.error("this ad is not loaded!", null, null)
          }
        } else if (maxAd is MaxInterstitialAd) {
          if (maxAd.isReady) {
            maxAd.showAd(unitId)
            result.success(true)
          } else {
            result.error("this ad is not loaded!", null, null)
          }
        } else {
          result.success(false)
        }
      }
      call.method == "destroy" -> {
        if (tag==null) return
        // An unknown tag is not an error here; destroy answers null in every case.
        val maxAd = ads[tag] ?: return result.success(null)
        // The key stays in the map with a null value rather than being removed.
        ads[tag] = null
        if (maxAd is MaxRewardedAd) {
          maxAd.setListener(null)
          maxAd.destroy()
          result.success(null)
        } else if (maxAd is MaxInterstitialAd) {
          maxAd.setListener(null)
          maxAd.destroy()
          result.success(null)
        } else {
          result.success(null)
        }
      }
      call.method == "isLoaded" -> {
        if (tag==null) return
        val maxAd = ads[tag]
        if (maxAd == null) {
          result.error("there is no such ad:$tag", null, null)
          return
        }
        if (maxAd is MaxRewardedAd) {
          result.success(maxAd.isReady)
        } else if (maxAd is MaxInterstitialAd) {
          result.success(maxAd.isReady)
        } else {
          result.success(false)
        }
      }
      else -> {
        result.notImplemented()
      }
    }
  }

  /**
   * With debugEnable true, the debugger is shown before the provider is set. The provider is then
   * set to MAX before initializeSdk, and completion is only printed by the shared SdkInitListener.
   */
  private fun initializeSdk(context : Context, debugEnable: Boolean?) {
    if(debugEnable == true) {
      AppLovinSdk.getInstance(context).showMediationDebugger()
      System.out.print("showMediationDebugger")
    }
    val localSdk = AppLovinSdk.getInstance(context)
    localSdk.mediationProvider = AppLovinMediationProvider.MAX
    AppLovinSdk.initializeSdk(context,SdkInitListener.instance)
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    channel.setMethodCallHandler(null)
    activity = null
  }

  override fun onAttachedToActivity(binding: ActivityPluginBinding) {
    activity = binding.activity
  }

  /**
   * During a configuration change the Activity is dropped until
   * onReattachedToActivityForConfigChanges supplies the new one.
   */
  override fun onDetachedFromActivityForConfigChanges() {
    activity = null
  }

  override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
    activity = binding.activity
  }

  override fun onDetachedFromActivity() {
    activity = null
  }

  override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
    eventSink = events
  }

  override fun onCancel(arguments: Any?) {
    eventSink = null
  }

  /**
   * One shared instance serves every initializeSdk call; its callback only prints a message.
   */
  private class SdkInitListener private constructor() : AppLovinSdk.SdkInitializationListener {
    override fun onSdkInitialized(configuration: AppLovinSdkConfiguration) {
      println("AppLovin SDK is initialized, start loading ads")
    }

    companion object {
      val instance = SdkInitListener()
    }
  }
}
