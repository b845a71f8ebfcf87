/*
 * A Runnable whose kind picks one of two unrelated jobs. Kind 13 casts owner to MainActivity, and
 * every other kind casts it to V2RayVpnService and reads that service's process output. The reader
 * blocks on readLine, so the non-13 kinds must run off the main thread. They return only when the
 * stream ends or fails.
 */
package callbacks;

import android.util.Log;
import android.view.View;

import dev.pribevia.NetCombiner.MainActivity;
import dev.pribevia.NetCombiner.services.V2RayVpnService;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Kind 14 (run on its own thread) logs each line tun2socks writes until the process ends. Kind 13
 * is the status banner's end-of-animation action: it takes the banner out of the layout.
 */
public final class ProcessOutputReader implements Runnable {
    public final int kind;
    public final Object owner;

    public ProcessOutputReader(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 13:
                ((MainActivity) this.owner).binding.statusBanner.setVisibility(View.GONE);
                return;
            default:
                V2RayVpnService service = (V2RayVpnService) this.owner;
                try {
                    // readLine returns null once the process's output reaches end of stream, which
                    // ends the loop and logs the exit line.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(service.getProcess().getInputStream()));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        Log.d(service.getPackageName(), line);
                    }
                    Log.d(service.getPackageName(), "tun2socks exited");
                } catch (Exception e) {
                    Log.d(service.getPackageName(), e.toString());
                }
        }
    }
}
