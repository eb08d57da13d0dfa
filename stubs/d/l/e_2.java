// Stand-in for AndroidX Lifecycle's Lifecycle, under the obfuscated name the app uses.
package d.l;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * An activity's lifecycle: each event is handed to every registered observer's public methods
 * marked with {@link o} for that event, in registration order.
 */
public class e_2 {
    public enum a { ON_RESUME, ON_PAUSE }

    private final List<g> observers = new ArrayList<>();

    public void addObserver(g observer) {
        if (!observers.contains(observer)) observers.add(observer);
    }

    public void a(a event) {
        for (g observer : new ArrayList<>(observers)) {
            for (Method method : observer.getClass().getMethods()) {
                o mark = method.getAnnotation(o.class);
                if (mark == null || mark.value() != event) continue;
                try {
                    method.invoke(observer);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
