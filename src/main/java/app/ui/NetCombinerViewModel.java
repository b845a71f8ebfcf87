/*
 * Holds the main screen's observable state: a running flag and a remaining-seconds count. Each is
 * a MutableLiveData that StateFactory builds the first time its getter is called, and the same
 * instance is kept for the view model's lifetime.
 */
package app.ui;

import receiver.ServiceEventReceiver;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import org.jetbrains.annotations.NotNull;

public final class NetCombinerViewModel extends AndroidViewModel {

    @NotNull
    public final kotlin.Lazy running$delegate = kotlin.LazyKt.lazy(new StateFactory(0));

    @NotNull
    public final kotlin.Lazy remainingSeconds$delegate = kotlin.LazyKt.lazy(new StateFactory(1));

    @NotNull
    public final ServiceEventReceiver receiver = new ServiceEventReceiver(10, this);

    public NetCombinerViewModel(@NotNull Application application) {
        super(application);
    }

    @NotNull
    public final MutableLiveData<Boolean> getRunning() {
        // The first call runs StateFactory variant 0; later calls return the same instance, so
        // every observer and writer shares one LiveData.
        return (MutableLiveData<Boolean>) this.running$delegate.getValue();
    }

    /** The free session's remaining seconds. */
    @NotNull
    public final MutableLiveData<Long> getRemainingSeconds() {
        return (MutableLiveData<Long>) this.remainingSeconds$delegate.getValue();
    }
}
