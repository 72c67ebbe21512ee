// Stand-in for Play Billing's internal log record of a billing event (the library can't be had
// here): the details of a billing result, wrapped with the event type.
package com.google.android.gms.internal.play_billing;

public final class EventDetails {
    private final ResultDetails resultDetails;
    private final int eventType;

    private EventDetails(ResultDetails resultDetails, int eventType) {
        this.resultDetails = resultDetails;
        this.eventType = eventType;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public ResultDetails getResultDetails() {
        return resultDetails;
    }

    public int getEventType() {
        return eventType;
    }

    public static final class Builder {
        private ResultDetails resultDetails;
        private int eventType;

        public Builder setResultDetails(ResultDetails.Builder details) {
            resultDetails = details.build();
            return this;
        }

        public Builder setEventType(int type) {
            eventType = type;
            return this;
        }

        public EventDetails build() {
            return new EventDetails(resultDetails, eventType);
        }
    }
}
