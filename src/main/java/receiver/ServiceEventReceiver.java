/*
 * One receiver class serves both directions of MessageUtil's broadcasts, chosen by kind at
 * construction: 10 reads replies into the view model, and any other value takes the service path.
 * The service path finds the running service through VpnController's soft reference on each
 * message, so stop and restart do nothing once it is gone. A restart stops at once, then polls the
 * core on a new thread before starting the service again.
 */
package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.ui.NetCombinerViewModel;

import dev.pribevia.NetCombiner.services.ServiceControl;
import dev.pribevia.NetCombiner.services.V2RayVpnService;
import dev.pribevia.NetCombiner.util.AppConfig;
import dev.pribevia.NetCombiner.util.MessageUtil;

import java.io.Serializable;

import vpn.service.VpnController;

/**
 * Kind 3 is the service's receiver: it answers register-client with running or not running, stops
 * the service on MSG_STATE_STOP and restarts it on MSG_STATE_RESTART. Kind 10 is the screen's
 * receiver: it turns the service's replies into the view model's state (running) and the
 * seconds left of a free session (remainingSeconds).
 */
public final class ServiceEventReceiver extends BroadcastReceiver {
    public final int kind;
    /**
     * Read only on the kind-10 path, where it must be a NetCombinerViewModel or the cast throws.
     */
    public final Object owner;

    public ServiceEventReceiver(int kind) {
        // Leaves owner null, which fits only the service path.
        this(kind, null);
    }

    public ServiceEventReceiver(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        // A broadcast without a key reads as 0.
        int key = intent.getIntExtra("key", 0);
        if (this.kind == 10) {
            NetCombinerViewModel viewModel = (NetCombinerViewModel) this.owner;
            switch (key) {
                case AppConfig.MSG_STATE_RUNNING:
                case AppConfig.MSG_STATE_START_SUCCESS:
                    // RUNNING, the answer to register-client, and START_SUCCESS both mean the core
                    // is up.
                    viewModel.getRunning().setValue(Boolean.TRUE);
                    break;
                case AppConfig.MSG_STATE_NOT_RUNNING:
                case AppConfig.MSG_STATE_START_FAILURE:
                case AppConfig.MSG_STATE_STOP_SUCCESS:
                    // A refused start, a finished stop and a not-running reply all show the
                    // service as stopped.
                    viewModel.getRunning().setValue(Boolean.FALSE);
                    break;
                case AppConfig.MSG_CONNECTION_DURATION:
                    Serializable seconds = intent.getSerializableExtra("content");
                    // Only a Long is taken, which is what StatusPollTask sends; anything else
                    // leaves the value unchanged.
                    if (seconds instanceof Long) {
                        viewModel.getRemainingSeconds().setValue((Long) seconds);
                    }
                    break;
                default:
                    break;
            }
            // Returns here, so a screen receiver never reaches the service switch below.
            return;
        }
        // Null when no service has registered, or when its soft reference was cleared.
        ServiceControl serviceControl = VpnController.INSTANCE.getServiceRef() != null
                ? VpnController.INSTANCE.getServiceRef().get() : null;
        switch (key) {
            case AppConfig.MSG_REGISTER_CLIENT:
                // The reply comes from the core's own state, not the service's, so a service whose
                // core failed to start answers not running. The empty string only fills the
                // Serializable content.
                MessageUtil.INSTANCE.sendMsg2UI(context, VpnController.INSTANCE.getVpnPoint().isRunning()
                        ? AppConfig.MSG_STATE_RUNNING : AppConfig.MSG_STATE_NOT_RUNNING, "");
                break;
            case AppConfig.MSG_STATE_STOP:
                if (serviceControl != null) {
                    // With no service there is nothing to stop, and no reply is sent.
                    serviceControl.stop();
                }
                break;
            case AppConfig.MSG_STATE_RESTART:
                if (serviceControl != null) {
                    // Taken before stop, so restart still has the service to get a context from.
                    V2RayVpnService service = serviceControl.getService();
                    serviceControl.stop();
                    restart(service);
                }
                break;
            default:
                break;
        }
    }

    /** Starts the service again once the core has stopped (teardown stops it in the background). */
    private static void restart(V2RayVpnService service) {
        // The application context outlives the stopped service.
        Context app = service.getApplicationContext();
        // A new thread, because the wait below sleeps and onReceive runs on the main thread.
        new Thread(() -> {
            try {
                // Polls every 100 ms, at most 20 times: the start follows as soon as the core
                // reports stopped, or after about 2 seconds, whichever comes first.
                for (int i = 0; i < 20 && VpnController.INSTANCE.getVpnPoint().isRunning(); i++) {
                    Thread.sleep(100);
                }
            } catch (InterruptedException e) {
                // An interrupt ends the wait early; the start below still runs.
                Log.d(AppConfig.APP_PACKAGE, e.toString());
            }
            VpnController.INSTANCE.startVpnService(new android.content.ContextWrapper(app));
        }).start();
    }
}
