// Stand-in for com.ypy.eventbus.EventBus, a renamed copy of greenrobot EventBus 2 that Maven Central does not serve.
// It hands every call on to the served greenrobot EventBus 2.4 (de.greenrobot.event), which has the same API:
// subscribers' public onEvent / onEventMainThread / onEventBackgroundThread / onEventAsync methods get the events.
package com.ypy.eventbus;

public class EventBus {
    private static volatile EventBus defaultInstance;

    private final de.greenrobot.event.EventBus bus;

    public EventBus() {
        this(new de.greenrobot.event.EventBus());
    }

    private EventBus(de.greenrobot.event.EventBus bus) {
        this.bus = bus;
    }

    public static EventBus getDefault() {
        if (defaultInstance == null) {
            synchronized (EventBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new EventBus(de.greenrobot.event.EventBus.getDefault());
                }
            }
        }
        return defaultInstance;
    }

    public void register(Object subscriber) {
        bus.register(subscriber);
    }

    public boolean isRegistered(Object subscriber) {
        return bus.isRegistered(subscriber);
    }

    public void unregister(Object subscriber) {
        bus.unregister(subscriber);
    }

    public void post(Object event) {
        bus.post(event);
    }
}
