/*
 * Applies an observed value to MainActivity's views, with kind choosing its meaning. Kind 0 takes
 * a Long seconds count and updates the timer text and colors. Any other kind takes a Boolean
 * running flag and switches the toggle, status, connected and disconnected layouts. Every view
 * access reads activity.binding again and throws UninitializedPropertyAccessException when it is
 * null, so an instance must not be invoked before the activity sets binding. The running branch
 * leaves the timer color alone when on; kind 0 sets cyan once seconds are non-zero.
 */
package app.ui;

import android.graphics.PorterDuff;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import databinding.MainBinding;

import dev.pribevia.NetCombiner.MainActivity;
import dev.pribevia.NetCombiner.R;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MainViewUpdater implements Function1<Object, Unit> {
    /**
     * 0 means the timer update and anything else the running-state update. The value passed to
     * invoke must match, or the cast throws ClassCastException.
     */
    public final int kind;
    /**
     * Owner of binding and colors, referenced for the whole life of the instance.
     */
    public final MainActivity activity;

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Object value) {
        switch (this.kind) {
            case 0:
                Long seconds = (Long) value;
                MainActivity mainActivity = this.activity;
                // Logged before the binding check, so the line appears even when the call then
                // throws.
                Log.i("LOG327", "setupViews: " + seconds);
                MainBinding mainBinding = mainActivity.binding;
                if (mainBinding != null) {
                    TextView textView = mainBinding.timerText;
                    // A null seconds value throws NullPointerException here, after the log line.
                    Intrinsics.checkNotNull(seconds);
                    // Minutes are seconds / 60 and seconds are seconds % 60, each padded to two
                    // digits: 125 gives 02:05 and 59 gives 00:59. Minutes are not capped, so 6000
                    // gives 100:00. A negative input such as -5 gives 00:-5, because Java keeps
                    // the sign of the remainder.
                    textView.setText(String.format("%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(seconds.longValue() / 60), Long.valueOf(seconds.longValue() % 60)}, 2)));
                    // Compared by equals with a boxed 0L, so only an exact zero takes the idle
                    // branch; any other value, negatives included, turns the timer cyan.
                    if (!Intrinsics.areEqual(seconds, 0L)) {
                        MainBinding activeTextBinding = mainActivity.binding;
                        if (activeTextBinding != null) {
                            // SRC_IN tints only the opaque pixels of the icon, so its shape stays
                            // and just its color changes.
                            activeTextBinding.timerText.setTextColor(mainActivity.getColor(R.color.textCyan));
                            MainBinding activeIconBinding = mainActivity.binding;
                            if (activeIconBinding != null) {
                                activeIconBinding.timerIcon.setColorFilter(mainActivity.getColor(R.color.textCyan), PorterDuff.Mode.SRC_IN);
                            } else {
                                // throwUninitializedPropertyAccessException always throws, so each
                                // throw null after it is never reached.
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        MainBinding idleResetBinding = mainActivity.binding;
                        if (idleResetBinding != null) {
                            // At zero the formatted 00:00 is overwritten with the fixed text
                            // 10:00, and the text and icon go back to white.
                            idleResetBinding.timerText.setText("10:00");
                            MainBinding idleTextBinding = mainActivity.binding;
                            if (idleTextBinding != null) {
                                idleTextBinding.timerText.setTextColor(mainActivity.getColor(R.color.textWhite));
                                MainBinding idleIconBinding = mainActivity.binding;
                                if (idleIconBinding != null) {
                                    idleIconBinding.timerIcon.setColorFilter(mainActivity.getColor(R.color.textWhite), PorterDuff.Mode.SRC_IN);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                break;
            default:
                // Unboxed below, so a null running value throws NullPointerException before any
                // view changes.
                Boolean isRunning = (Boolean) value;
                MainBinding toggleBinding = this.activity.binding;
                if (toggleBinding != null) {
                    toggleBinding.vpnToggle.setOn(isRunning.booleanValue());
                    // Running shows the status layout, colors the toggle green on and grey off,
                    // shows the connected layout and hides the disconnected one.
                    if (isRunning.booleanValue()) {
                        MainBinding statusBinding = this.activity.binding;
                        if (statusBinding != null) {
                            statusBinding.statusLayout.setVisibility(View.VISIBLE);
                            MainBinding colorOnBinding = this.activity.binding;
                            if (colorOnBinding != null) {
                                colorOnBinding.vpnToggle.setColorOn(this.activity.getColor(R.color.greenPrimary));
                                MainBinding colorOffBinding = this.activity.binding;
                                if (colorOffBinding != null) {
                                    colorOffBinding.vpnToggle.setColorOff(this.activity.getColor(R.color.greyTrackOff));
                                    MainBinding connectedBinding = this.activity.binding;
                                    if (connectedBinding != null) {
                                        connectedBinding.connectedLayout.setVisibility(View.VISIBLE);
                                        MainBinding disconnectedBinding = this.activity.binding;
                                        if (disconnectedBinding != null) {
                                            disconnectedBinding.disconnectedLayout.setVisibility(View.GONE);
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        // Stopped hides the status layout, resets the timer text and icon to
                        // white, swaps to the disconnected layout and colors the toggle grey on
                        // and primary off. These colors match the off branch of the toggle handler
                        // in MainActivityCallbacks.
                        MainBinding statusOffBinding = this.activity.binding;
                        if (statusOffBinding != null) {
                            statusOffBinding.statusLayout.setVisibility(View.GONE);
                            MainBinding timerTextBinding = this.activity.binding;
                            if (timerTextBinding != null) {
                                timerTextBinding.timerText.setTextColor(this.activity.getColor(R.color.textWhite));
                                MainBinding timerIconBinding = this.activity.binding;
                                if (timerIconBinding != null) {
                                    timerIconBinding.timerIcon.setColorFilter(this.activity.getColor(R.color.textWhite), PorterDuff.Mode.SRC_IN);
                                    MainBinding connectedOffBinding = this.activity.binding;
                                    if (connectedOffBinding != null) {
                                        connectedOffBinding.connectedLayout.setVisibility(View.GONE);
                                        MainBinding disconnectedOnBinding = this.activity.binding;
                                        if (disconnectedOnBinding != null) {
                                            disconnectedOnBinding.disconnectedLayout.setVisibility(View.VISIBLE);
                                            MainBinding offColorOnBinding = this.activity.binding;
                                            if (offColorOnBinding != null) {
                                                offColorOnBinding.vpnToggle.setColorOn(this.activity.getColor(R.color.greyTrackOff));
                                                MainBinding offColorOffBinding = this.activity.binding;
                                                if (offColorOffBinding != null) {
                                                    offColorOffBinding.vpnToggle.setColorOff(this.activity.getColor(R.color.colorPrimary));
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Only kind and activity are stored, so no state carries over between calls.
     */
    public MainViewUpdater(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }
}
