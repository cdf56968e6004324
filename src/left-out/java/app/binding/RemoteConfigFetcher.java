/*
 * Library-internal branches moved out of app.binding.RemoteConfigFetcher (src/main/java), verbatim.
 * The class keeps its app ViewBinding kinds 0-5 (TaskTimerFragment kind 4, QuestionnaireFragment
 * kind 3, and the other layout kinds) with getRoot. Moved here:
 *  - kind 7: Firebase Remote Config realtime HTTP stream client (ConfigAutoFetch: constructor with
 *    HttpURLConnection, scheduleRetry, readConfigUpdates, listenForUpdates, deactivateListeners)
 *  - kind 8: Google Play services ClientSettings (constructor with Account and scopes)
 *  - kind 9: CleverTap task (constructor with CleverTapInstanceConfig, addListener, runAsync)
 * They cannot compile: they name R8-obfuscated internals of firebase-config (S7.*), play-services
 * (w6.a_2), CleverTap (v5.*, C6.e_2), androidx.fragment (A0_2) and a nonexistent StringHelpers
 * object, which have no public API counterpart. Not compiled.
 */
package app.binding;

import android.accounts.Account;
import android.util.Log;
import androidx.fragment.app.A0_2;

import com.clevertap.android.sdk.CleverTapInstanceConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigServerException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import app.text.StringHelpers;

public final class RemoteConfigFetcher implements androidx.viewbinding.ViewBinding {
    public RemoteConfigFetcher(Account account, Set value, String secret, String issuer) {
        this.kind = 8;
        w6.a_2 randomGenerator = w6.a_2.b;
        this.container = account;
        // A null set becomes an empty one. connection and settings are both unmodifiable, and
        // settings is built from its own HashSet copy.
        this.connection = value == null ? Collections.emptySet() : Collections.unmodifiableSet(value);
        Map map = Collections.emptyMap();
        this.cache = secret;
        this.updateListener = issuer;
        this.retryScheduler = randomGenerator;
        Set copy = new HashSet((Collection)this.connection);
        // The map is always empty, so this branch never runs.
        Iterator iterator = map.values().iterator();
            
        if (iterator.hasNext()) {
            A0_2.v(iterator.next());

            throw null;
        }

        this.settings = Collections.unmodifiableSet(copy);
    }

    /**
     * Kind 9 starts with two empty lists. addListener fills retryScheduler, and runAsync uses the
     * executor stored in settings.
     */
    public RemoteConfigFetcher(CleverTapInstanceConfig config, Executor postAsyncSafelyExecutor, Executor postExecutor, String str) {
        this.kind = 9;
        this.cache = new ArrayList();
        this.retryScheduler = new ArrayList();
        this.settings = postAsyncSafelyExecutor;
        this.connection = postExecutor;
        this.container = config;
        this.random = str;
    }

    /**
     * Kind 7: container is the set of active listeners and is read and stopped under this object's
     * lock. random sets the retry delays.
     */
    public RemoteConfigFetcher(HttpURLConnection httpURLConnection, S7.h_2 settings, S7.d_2 cache, Set listeners, S7.l_2 updateListener, ScheduledExecutorService scheduler) {
        this.kind = 7;
        this.connection = httpURLConnection;
        this.settings = settings;
        this.cache = cache;
        this.container = listeners;
        this.updateListener = updateListener;
        this.retryScheduler = scheduler;
        this.random = new Random();
    }

    public void addListener(v5.e_2 listener) {
        Executor asyncExecutor = (Executor)this.connection;
        ArrayList listenerWrappers = (ArrayList)this.retryScheduler;
        // Each listener is wrapped with the executor held in connection, so that executor decides
        // where the listener is invoked.
        v5.c_2 wrappedListener = new v5.c_2(asyncExecutor, listener, 1);
        listenerWrappers.add(wrappedListener);
    }

    public void scheduleRetry(int errorCode, long templateVersion) {
        // Code 0 stops every listener instead of scheduling anything.
        if (errorCode == 0) {
            new FirebaseRemoteConfigServerException("Unable to fetch the latest version of the template.");
            this.deactivateListeners();
            return;
        }

        // nextInt(4) gives a delay of 0 to 3 whole seconds, which spreads out retries.
        int delaySeconds = ((Random)this.random).nextInt(4);
        ScheduledExecutorService retryScheduler = (ScheduledExecutorService)this.retryScheduler;
        S7.b_2 retryRunnable = new S7.b_2(this, errorCode, templateVersion);
        TimeUnit seconds = TimeUnit.SECONDS;
        retryScheduler.schedule(retryRunnable, delaySeconds, seconds);
    }

    public void runAsync(String str, Callable callable) {
        Executor settings = (Executor)this.settings;
        C6.e_2 runnable = new C6.e_2(this, str, callable, 11);
        settings.execute(runnable);
    }

    /**
     * Lines are collected until one contains '}'. The text from the first '{' to the last '}' is
     * then parsed as one message. For "ab{c}d", first is 2 and last is 4, giving "{c}".
     */
    public void readConfigUpdates(InputStream inputStream) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));
        String str = "";

        while (true) {
            String streamString = reader.readLine();
            
            if (streamString == null) {
                break;
            }

            String jsonString = StringHelpers.concat(str, streamString);
            
            if (streamString.contains("}")) {
                int firstIndex = jsonString.indexOf(123);
                int lastIndex = jsonString.lastIndexOf(125);
                
                // With no '{', no '}', or '}' before '{', the collected text is discarded.
                if (firstIndex < 0 || lastIndex < 0 || !(firstIndex < lastIndex)) {
                    str = "";
                }
                else {
                    str = jsonString.substring(firstIndex, lastIndex + 1);
                }

                if (str.isEmpty()) {
                    str = "";
                }
                else {
                    try {
                        JSONObject jsonObject = new JSONObject(str);

                        // An absent or false featureDisabled lets reading continue. A true value
                        // flags the listener as stopped, calls g() and ends the loop.
                        if (!jsonObject.has("featureDisabled") || !jsonObject.getBoolean("featureDisabled")) {
                            boolean empty;
                            synchronized (this) {
                                empty = ((Set)this.container).isEmpty();
                            }

                            // When no listeners remain, reading stops and both streams are closed
                            // below.
                            if (empty) {
                                break;
                            }
                            else if (jsonObject.has("latestTemplateVersionNumber")) {
                                // A stored version of 0 is used when none was saved, so the first
                                // version received always triggers a fetch.
                                long lastETagUpdateTime = ((S7.h_2)this.settings).g.a.getLong("last_template_version", 0L);
                                long templateVersion = jsonObject.getLong("latestTemplateVersionNumber");
                                
                                // Only a version newer than the stored one schedules a fetch, with
                                // code 3.
                                if (templateVersion > lastETagUpdateTime) {
                                    this.scheduleRetry(3, templateVersion);
                                }
                            }
                        }
                        else {
                            S7.l_2 listener = (S7.l_2)this.updateListener;
                            new FirebaseRemoteConfigServerException("The server is temporarily unavailable. Try again in a few minutes.");
                            S7.m_2 realtimeHandler = listener.a;
                            synchronized (realtimeHandler) {
                                realtimeHandler.d = true;
                            }

                            listener.a.g();

                            break;
                        }
                    }
                    catch (JSONException exception) {
                        new FirebaseRemoteConfigClientException("Unable to parse config update message.", exception.getCause());
                        this.deactivateListeners();
                        Log.e("FirebaseRemoteConfig", "Unable to parse latest config update message.", exception);
                    }

                    // After each message is handled, the buffer resets, and any text after its
                    // last '}' is dropped.
                    str = "";
                }
            }
            else {
                str = jsonString;
            }
        }

        reader.close();
        inputStream.close();
    }

    public void listenForUpdates() {
        HttpURLConnection connection = (HttpURLConnection)this.connection;
        InputStream inputStream;
        
        // A null connection leaves nothing to read.
        if (connection == null) {
            return;
        }

        try {
            inputStream = connection.getInputStream();
            this.readConfigUpdates(inputStream);
            inputStream.close();
        }
        catch (IOException exception) {
            Log.d("FirebaseRemoteConfig", "Stream was cancelled due to an exception. Retrying the connection...", exception);
        }
        finally {
            connection.disconnect();
        }
    }

    /**
     * This method locks on this object, like the emptiness check in readConfigUpdates. Each
     * listener's d flag is set under that listener's own lock, and g() is called after the lock is
     * released.
     */
    public synchronized void deactivateListeners() {
        Iterator iterator = ((Set)this.container).iterator();

        while (iterator.hasNext()) {
            S7.l_2 updateListener = (S7.l_2)iterator.next();
            S7.m_2 listener = updateListener.a;
            synchronized (listener) {
                listener.d = true;
            }
            updateListener.a.g();
        }
    }
}
