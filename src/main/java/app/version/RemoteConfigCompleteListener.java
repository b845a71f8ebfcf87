/*
 * Runs when Firebase Remote Config's fetch-and-activate task completes. Only on success does it
 * copy the fetched "server" string into preferences through SharedPrefHelper. config must be a
 * FirebaseRemoteConfig and context a Context, or the casts throw ClassCastException.
 */
package app.version;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dev.pribevia.NetCombiner.util.SharedPrefHelper;

/**
 * Kind 6 ends the main screen's fetch-and-activate: on success it stores the "server" value (the
 * core's outbound, empty for direct) for SharedPrefHelper.getServerFromRemoteConfig; on failure
 * the stored server stays as it was.
 */
public final class RemoteConfigCompleteListener implements OnCompleteListener<Boolean> {
    public static final String KEY_SERVER = "server";

    public final int kind;
    public final Object config;
    public final Object context;

    public RemoteConfigCompleteListener(int kind, Object config, Object context) {
        this.kind = kind;
        this.config = config;
        this.context = context;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        if (task.isSuccessful()) {
            // getString reads the value that was just activated, so the saved server matches what
            // this fetch made active.
            String server = ((FirebaseRemoteConfig) this.config).getString(KEY_SERVER);
            SharedPrefHelper.INSTANCE.saveServerFromRemoteConfig((Context) this.context, server);
            // For fetchAndActivate, the result is true when activation changed the active values
            // and false when they were already current.
            Log.d("FirebaseRemoteConfig", "Config params updated: " + task.getResult());
        } else {
            Log.d("FirebaseRemoteConfig", "Fetch failed");
        }
    }
}
