package f.a.e0;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * Stand-in for the shrunk name under which the app calls RxJava 2's Schedulers.
 */
public final class a_2 {

    // Schedulers.io
    public static Scheduler b() {
        return Schedulers.io();
    }
}
