package app.ui;

import androidx.lifecycle.ViewModelProvider$Factory;

import dev.pribevia.NetCombiner.MainActivity;

import kotlin.jvm.functions.Function0;

public final class MainViewModelProvider extends s2.d_2 implements Function0 {
    public final int variant;
    public final MainActivity activity;

    public MainViewModelProvider(MainActivity mainActivity, int variant) {
        super(0);
        this.variant = variant;
        this.activity = mainActivity;
    }

    @Override
    public final Object b() {
        switch (this.variant) {
            case 0:
                return (ViewModelProvider$Factory) this.activity.J.a();
            case 1:
                return this.activity.d();
            default:
                return this.activity.c();
        }
    }
}
