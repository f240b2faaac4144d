/*
 * Contract for tracking RxJava disposables and cancelling them singly or all together.
 */
package cn.garberio.nafushan.mvp.disposable;

import io.reactivex.disposables.Disposable;

public interface SubscriptionHelper<T> {

  void add(Disposable disposable);

  void cancel(Disposable disposable);

  void cancelall();
}
