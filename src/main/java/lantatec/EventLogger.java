/*
 * Builds log requests for events and hands each event to a LogSink. Each request carries the
 * package name, app version, system locale tags, a language and a locale tag. The constructor
 * schedules two background lookups; their results are used once they have succeeded, and a direct
 * lookup is used otherwise. logEventAsync chooses the locale tag on the caller's thread and then
 * passes the work to a LogEventTask on the worker executor.
 */
package lantatec;

import android.content.Context;
import android.content.res.Resources;

import com.google.android.gms.internal.mlkit_vision_digital_ink.e_2;

import compat.ConfigurationLocales;
import compat.LocaleListView;
import lookup.ValueLookup;
import sdkcommon.AppInfo;
import sdkcommon.SdkSettings;
import sdkcommon.TaskExecutor;
import tasks.Deferred;

import java.util.HashMap;

public final class EventLogger {

  public final String packageName;
  public final String appVersion;
  public final SdkSettings clock;
  public final LogSink sink;
  public final Deferred<String> localeCache;
  public final Deferred<String> languageCache;
  public final String clientKey;

  /**
   * Cached set of system locale tags, built by getLocaleTags and shared across all instances.
   */
  public static e_2<String> instance = null;

  public EventLogger(Context context, SdkSettings clock, LogSink sink, String key) {
    new HashMap();
    new HashMap();
    packageName = context.getPackageName();
    appVersion = AppInfo.getVersion(context);
    this.clock = clock;
    this.sink = sink;
    this.clientKey = key;
    localeCache = TaskExecutor.getInstance().schedule(new LocaleTagsSupplier(key));
    languageCache = TaskExecutor.getInstance().schedule(clock::getLanguage);
  }

  public final void logEvent(LogEvent event, int eventCode, String localeTag) {
    event.setEventCode(eventCode);
    String eventCodeStr = event.getCodeName();
    LogRequest request = new LogRequest();
    request.setPackageName(packageName);
    request.setAppVersion(appVersion);
    request.setLocaleTags(getLocaleTags());
    request.setEnabled(true);
    request.setEventName(eventCodeStr);
    request.setLocaleTag(localeTag);
    // If the scheduled language lookup has not succeeded, the language is read directly from clock
    // instead.
    String lang = languageCache.isSuccessful()
        ? (String) languageCache.getResult()
        : clock.getLanguage();
    request.setLanguage(lang);
    request.setCode(10);
    event.setRequest(request);
    sink.write(event);
  }

  public final void logEventAsync(LogEvent event, int eventCode) {
    // Follows the same pattern for the locale tag: the scheduled result once it has succeeded,
    // otherwise a direct ValueLookup resolve of clientKey.
    String localeTag = localeCache.isSuccessful()
        ? (String) localeCache.getResult()
        : ValueLookup.getInstance().resolve(clientKey);
    LogEventTask newTask = new LogEventTask(this, event, eventCode, localeTag, null);
    TaskExecutor.getWorkerExecutor().execute(newTask);
  }

  /**
   * Synchronized so that racing first calls build the set only once; later calls return that same
   * set even if the system locales change.
   */
  public static synchronized e_2<String> getLocaleTags() {
    if (instance != null) {
      return instance;
    }
    LocaleListView localeList = ConfigurationLocales.getLocales(
        Resources.getSystem().getConfiguration());
    SetBuilder<String> builder = new SetBuilder<>();
    // Adds each locale's language tag in list order.
    for (int i = 0; i < localeList.size(); i++) {
      builder.add(AppInfo.toLanguageTag(localeList.get(i)));
    }
    instance = builder.build();
    return instance;
  }
}
