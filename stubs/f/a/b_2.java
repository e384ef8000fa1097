package f.a;

import io.reactivex.Completable;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * Stand-in for the shrunk name under which the app calls RxJava 2's Completable; each method hands
 * on to RxJava 2.
 */
public final class b_2 {

    private final Completable mCompletable;

    private b_2(Completable completable) {
        mCompletable = completable;
    }

    // Completable.create
    public static b_2 b(CompletableOnSubscribe source) {
        return new b_2(Completable.create(source));
    }

    // subscribeOn
    public b_2 i(Scheduler scheduler) {
        return new b_2(mCompletable.subscribeOn(scheduler));
    }

    // subscribe
    public Disposable g(Action onComplete, Consumer<? super Throwable> onError) {
        return mCompletable.subscribe(onComplete, onError);
    }
}
