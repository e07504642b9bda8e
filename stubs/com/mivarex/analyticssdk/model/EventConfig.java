// Stand-in for the in-house analytics SDK's per-event config row.
package com.mivarex.analyticssdk.model;

public class EventConfig {
    public long eventId;
    public boolean ignore;
    public int priority;
}
