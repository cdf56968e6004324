package coroutine.flow;

/**
 * Receives Delta values one at a time; implementations decide what emit does.
 */
public interface StateSink {
    void emit(Delta value);
}
