/*
 * Supplies, on demand, one of the three values a ViewModel lookup needs from MainActivity: variant
 * 0 gives the default factory, 1 gives the ViewModelStore, and any other value gives the default
 * creation extras.
 */
package app.ui;

import dev.pribevia.NetCombiner.MainActivity;

import kotlin.jvm.functions.Function0;

public final class MainViewModelProvider extends kotlin.jvm.internal.Lambda implements Function0 {
    public final int variant;
    public final MainActivity activity;

    public MainViewModelProvider(MainActivity mainActivity, int variant) {
        // Arity 0, matching the no-argument invoke of Function0.
        super(0);
        this.variant = variant;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
