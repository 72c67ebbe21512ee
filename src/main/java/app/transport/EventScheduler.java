/*
 * Contract for queueing events or sending them with a completion callback.
 */
package app.transport;

public interface EventScheduler<T> {

    void enqueue (Event<T> event);

    void send (Event<T> event, EventCallback callback);

    }
