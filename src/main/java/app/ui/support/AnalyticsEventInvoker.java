/*
 * Carries one analytics event time and two int codes, and when a ListenerSet runs it for a
 * listener, passes all three together with that listener to DefaultAnalyticsCollector.K.
 */
package app.ui.support;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsEventInvoker implements ListenerSet.Event {
    /**
     * Held as Object but cast to AnalyticsListener.EventTime in invoke, which throws
     * ClassCastException if another type was stored.
     */
    public final Object eventTime;
    public final int eventCode;
    public final int eventIndex;

    public AnalyticsEventInvoker(int eventCode, int eventIndex, Object analyticsEventTime) {
        this.eventTime = analyticsEventTime;
        this.eventCode = eventCode;
        this.eventIndex = eventIndex;
    }

    @Override
    public void invoke(Object obj) {
        DefaultAnalyticsCollector.K(
                (AnalyticsListener.EventTime) this.eventTime,
                this.eventCode, this.eventIndex,
                (AnalyticsListener) obj
        );
    }
}
