package lifecycle;

/**
 * Base of the lifecycle callbacks that the LifecycleDispatcher calls.
 */
public abstract class SimpleLifecycleCallback implements LifecycleCallback {
}
