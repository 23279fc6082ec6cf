// Stand-in for Firebase App Check's interop token provider: listeners registered for token changes.
package registrar;

public interface TaskRegistrar {
    void register(tasks.TaskRunnable listener);
}
