package app.ui;

import I0.D_2;

import android.app.Application;

import androidx.lifecycle.a_2;

import org.jetbrains.annotations.NotNull;

public final class NetCombinerViewModel extends a_2 {

    @NotNull
    public final i2.h_2 primary$delegate = new i2.h_2(new StateFactory(0));

    @NotNull
    public final i2.h_2 secondary$delegate = new i2.h_2(new StateFactory(1));

    @NotNull
    public final D_2 refreshAction = new D_2(10, this);

    public NetCombinerViewModel(@NotNull Application application) {
        super(application);
    }

    @NotNull
    public final androidx.lifecycle.w_2 getPrimary() {
        return (androidx.lifecycle.w_2) this.primary$delegate.a();
    }
}
