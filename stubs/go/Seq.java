// Stand-in for go.Seq, the gomobile runtime glue that needs the application context before a
// gomobile library is used (not served here).
package go;

public abstract class Seq {
    private static Object context;

    public static void setContext(Object ctx) {
        context = ctx;
    }
}
