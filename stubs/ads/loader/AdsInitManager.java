// Stand-in for the Mobile Ads SDK's start-up manager behind MobileAds.initialize
// (play-services-ads not served here). The caller runs the start-up steps under its locks; with no
// ad server, initialising finds no mediation adapters and tells every waiting listener.
package ads.loader;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.internal.ads.L9;

import java.util.ArrayList;

public final class AdsInitManager {
    private static AdsInitManager instance;

    public final Object lock = new Object();
    public final Object initLock = new Object();
    public boolean initializing;
    public boolean initialized;
    public final ArrayList<OnInitializationCompleteListener> listeners = new ArrayList<>();
    public final Service service = new Service();
    public final Object settings = new Object();
    private InitializationStatus status;

    public static synchronized AdsInitManager getInstance() {
        if (instance == null) {
            instance = new AdsInitManager();
        }
        return instance;
    }

    /** Binds the SDK's service for this application; here it is a local object. */
    public void configure(Context context) {
        service.context = context.getApplicationContext();
    }

    /** Starts the SDK; it answers through the callback set on the service. */
    public void initialize(Context context) {
        service.initialize();
    }

    /** Tells every waiting listener the start-up status and forgets them. */
    public void notifyListeners() {
        ArrayList<OnInitializationCompleteListener> waiting;
        synchronized (lock) {
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (OnInitializationCompleteListener listener : waiting) {
            listener.onInitializationComplete(status);
        }
    }

    void finish(InitializationStatus initializationStatus) {
        synchronized (lock) {
            status = initializationStatus;
            initializing = false;
            initialized = true;
        }
        notifyListeners();
    }

    public static final class Service {
        Context context;
        private InitCallback initCallback;
        private L9 adapterFactory;

        public void setInitCallback(InitCallback callback) throws RemoteException {
            initCallback = callback;
        }

        public void setAdapterFactory(L9 factory) throws RemoteException {
            adapterFactory = factory;
        }

        void initialize() {
            // No mediation adapters are present, so the status lists none.
            InitializationStatus none = new InitializationStatus() {
            };
            if (initCallback != null) {
                initCallback.onInitialized(none);
            }
        }
    }
}
