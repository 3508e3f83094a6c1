/*
 * A plain holder for five string fields with getters and setters. Nothing here parses or checks
 * the values, so a trip still in progress keeps whatever the server sent for its end, such as an
 * empty end time.
 */
package com.talrivan.zyme.model;

/**
 * One trip of the history list, as the server's trip_list returns it. Times are server timestamps
 * (yyyy-MM-dd'T'HH:mm:ss.SSS'Z'), kept as text.
 */
public class TripHistoryResponse {
    private String tripId;
    private String startAddress;
    private String endAddress;
    private String startTime;
    private String endTime;

    public String getTripId() {
        return tripId;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
