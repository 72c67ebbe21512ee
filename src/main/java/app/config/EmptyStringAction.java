package app.config;

import ge.l_2;

import sd.u_2;

// Callback that ignores the value it receives.
final class EmptyStringAction extends l_2 implements fe.l_2 {
    public static final EmptyStringAction INSTANCE = new EmptyStringAction();

    EmptyStringAction() {
        super(1);
    }

    public final void accept(String it) {
    }

    @Override
    public Object invoke(Object value) {
        accept((String) value);
        return u_2.a;
    }
}
