package app.callback;

import model.ResultData;

public interface ResultListener {
    void deliver(final ResultData resultData);
}
