/*
 * Sits in the fragment library's package so it can reach FragmentManager and FragmentActivity
 * members hidden from other packages. A caller takes a request with pollLaunched, reads its who
 * and requestCode, and then looks the fragment up by who. Each Object parameter is cast, so a
 * wrong type throws ClassCastException.
 */
package androidx.fragment.app;

/**
 * Reaches the package-private parts of the fragment library (a FragmentManager's launched
 * IntentSender requests and its fragments by who, a FragmentActivity's FragmentController) for
 * TypedCallback's fragment branches.
 */
public final class FragmentAccess {
    private FragmentAccess() {
    }

    /** The oldest pending IntentSender request, removed, or null when there is none. */
    public static Object pollLaunched(FragmentManager manager) {
        return manager.mLaunchedFragments.pollFirst();
    }

    public static String who(Object launched) {
        return ((FragmentManager.LaunchedFragmentInfo) launched).mWho;
    }

    public static int requestCode(Object launched) {
        return ((FragmentManager.LaunchedFragmentInfo) launched).mRequestCode;
    }

    public static Fragment findFragmentByWho(FragmentManager manager, String who) {
        return manager.findFragmentByWho(who);
    }

    public static void noteStateNotSaved(Object activity) {
        ((FragmentActivity) activity).mFragments.noteStateNotSaved();
    }
}
