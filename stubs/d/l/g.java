// Stand-in for AndroidX Lifecycle's LifecycleObserver, under the obfuscated name the app uses.
package d.l;

/**
 * Marks a class whose public methods annotated with {@link o} receive lifecycle events.
 */
public interface g {
}
