package state;

import sd.Continuation;

public interface Publisher<R> extends Source<R>, Continuation<R> {
}
