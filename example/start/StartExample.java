/*
 * Plays the Flutter host under Robolectric. It builds one live activity and attaches each plugin
 * to a single shared messenger, either through the plugin binding or, for plugins with a static
 * registerWith, through a registrar. It then drives every method channel and prints each reply and
 * each event. Event listeners are added before the first call, so events raised by later calls are
 * printed. The main looper is idled partway through, so work posted by the earlier calls runs
 * before the later ones. It ends by resolving two asset URLs and printing a few values.
 */
package start;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;

import com.bytedance.sdk.openadsdk.component.interaction.R;
import com.galrenor.fluwx.assets.FlutterAssetProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.Map;

import analytics.AnalyticsUtilsPlugin;
import app.displaycutout.DisplayCutoutPlugin;
import app.huawei.HuaweiCorePlugin;
import app.particles.ParticleSystemPlugin;
import app.transport.event.Encoding;
import app.transport.event.Event;
import app.unityads.UnityAdsPlugin;
import app.utils.AppUtilsPlugin;
import applovin.max.ApplovinMaxPlugin;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;
import ironsource.ads.FlutterAdsPlugin;
import safe.plugin.SafePlugin;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: does the Flutter host's part under Robolectric. It attaches every plugin to the
 * stand-in engine, calls a method on each channel and prints the replies and events. Not a test:
 * the default test run leaves it out; run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
  /**
   * The one messenger every part shares: the binding, the registrar, the event listeners and call
   * all go through it, so a channel a plugin registers is the same one that call reaches.
   */
  private final BinaryMessenger messenger = new BinaryMessenger();

  @Test
  public void start() throws Exception {
    // setup() takes the activity through create, start and resume, so it is already live when
    // plugins and the registrar are handed it.
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    Context context = activity.getApplicationContext();
    FlutterPlugin.FlutterPluginBinding binding = new FlutterPlugin.FlutterPluginBinding(context, messenger);
    // Plugins are attached in array order, and each one is attached to the engine before it is
    // given the activity.
    FlutterPlugin[] plugins = {new ApplovinMaxPlugin(), new UnityAdsPlugin(), new FlutterAdsPlugin(),
        new DisplayCutoutPlugin(), new AnalyticsUtilsPlugin(), new HuaweiCorePlugin(), new SafePlugin()};
    for (FlutterPlugin plugin : plugins) {
      plugin.onAttachedToEngine(binding);
      // Only plugins implementing ActivityAware get the activity, through a lambda that returns
      // the activity built above.
      if (plugin instanceof ActivityAware) {
        ((ActivityAware) plugin).onAttachedToActivity(() -> activity);
      }
    }
    // Hands the same activity, context and messenger to plugins that register through a static
    // registerWith, so their channels sit on the messenger beside everyone else's.
    PluginRegistry.Registrar registrar = new PluginRegistry.Registrar() {
      public Activity activity() { return activity; }
      public Context context() { return context; }
      public BinaryMessenger messenger() { return messenger; }
    };
    AppUtilsPlugin.registerWith(registrar);
    ParticleSystemPlugin.registerWith(registrar);
    // Reads only what has been logged under this tag so far, which takes in anything logged while
    // attaching; lines logged after this point are never printed, since it runs once.
    ShadowLog.getLogsForTag("ouxy").stream().filter(log -> log.msg.startsWith("HuaWei"))
        .forEach(log -> System.out.println("huawei core: " + log.msg));

    // Listeners go in before any call, so events a call sends are printed; each lambda keeps its
    // own channel name because the loop variable is fresh on every pass.
    for (String events : new String[] {"com.evrarel.flutter_applovin_max/event", "unity_ads_event",
        "ironsource_ads_event", "fsecure_event"}) {
      messenger.listen(events, null, event -> System.out.println(events + " <- " + event));
    }

    String applovin = "com.evrarel.flutter_applovin_max/channel";
    call(applovin, "getPlatformVersion", null);
    call(applovin, "initializeSdk", args("debugEnable", false));
    call(applovin, "loadAd", args("tag", "reward", "uintId", "unit-1", "type", "AdType.rewarded"));
    call(applovin, "isLoaded", args("tag", "reward"));
    call(applovin, "showAd", args("tag", "reward"));
    call(applovin, "destroy", args("tag", "reward"));

    call("unity_ads", "initializeAds", args("gameId", "1234"));
    call("unity_ads", "isUnityAdReady", args("placementId", "video"));
    call("unity_ads", "showUnityAd", args("placementId", "video"));

    call("ironsource_ads", "getPlatformVersion", null);
    call("ironsource_ads", "initializeAds", args("appKey", "key"));
    call("ironsource_ads", "loadInterstitialAd", null);
    call("ironsource_ads", "isInterstitialAdValid", null);
    call("ironsource_ads", "showInterstitialAd", null);
    call("ironsource_ads", "isRewardedAdValid", null);
    call("ironsource_ads", "showRewardedAd", args("placement", "level_end"));
    // Runs the tasks posted to the main looper so far, so work queued by the calls above prints
    // here, before the next channels are driven.
    shadowOf(activity.getMainLooper()).idle();

    for (String method : new String[] {"getTopCutout", "getBottomCutout", "isDisplayCutout", "getStatusBarHeight"}) {
      call("display_cutout", method, null);
    }
    // Checks the app's own package, which Robolectric reports as installed, beside a made-up name
    // in the next call.
    call("app_utils", "isAppInstalled", args("pkgName", context.getPackageName()));
    call("app_utils", "launchApp", args("pkgName", "com.example.missing"));
    call("app_utils", "openMarket", args("package", "com.example.game"));
    // Takes and prints the next intent started from this activity, or null when none was recorded.
    System.out.println("  started: " + shadowOf(activity).getNextStartedActivity());
    call("app_utils", "isSupportBatteryOptimizations", null);
    call("particlesystem", "getPlatformVersion", null);
    call("analytics_utils", "getPlatformVersion", null);
    call("fsecure", "decryptBytesByAsset", args("path", "hello.txt"));
    call("fsecure", "decryptBytesByFile", args("path", "/no/such/file"));

    FlutterAssetProvider assets = new FlutterAssetProvider(binding.getFlutterAssets(), context);
    // Resolves a plain asset URL and one with a package query; try-with-resources closes each
    // descriptor once its length is printed.
    for (String url : new String[] {"assets/hello.txt", "assets/hello.txt?package=greeting"}) {
      try (AssetFileDescriptor descriptor = assets.getAssetResolver().invoke(url)) {
        System.out.println("asset " + url + ": " + descriptor.getLength() + " bytes");
      }
    }
    System.out.println("event: " + Event.ofHighest("payload") + ", " + Encoding.of("proto"));
    System.out.println("R.layout.tt_video_detail_layout = " + R.layout.tt_video_detail_layout);
  }

  /**
   * Every kind of reply ends in one line reading channel, method, reply. A byte[] result prints as
   * its length, so a 5-element array shows as 5 bytes, and an error prints only its code, dropping
   * message and details.
   */
  private void call(String channel, String method, Object arguments) {
    messenger.invokeMethod(channel, method, arguments, new MethodChannel.Result() {
      public void success(Object result) {
        print("-> " + (result instanceof byte[] ? ((byte[]) result).length + " bytes" : result));
      }

      public void error(String code, String message, Object details) {
        print("-> error " + code);
      }

      public void notImplemented() {
        print("-> not implemented");
      }

      private void print(String reply) {
        System.out.println(channel + " " + method + " " + reply);
      }
    });
  }

  /**
   * Reads the arguments as alternating key and value, so (tag, reward) gives {tag=reward}. Keys
   * must be Strings or the cast throws, and an odd count throws on the missing value. A repeated
   * key keeps its last value, and no arguments give an empty map.
   */
  private static Map<String, Object> args(Object... keysAndValues) {
    Map<String, Object> map = new HashMap<>();
    for (int i = 0; i < keysAndValues.length; i += 2) {
      map.put((String) keysAndValues[i], keysAndValues[i + 1]);
    }
    return map;
  }
}
