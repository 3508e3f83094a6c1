/*
 * Carries the values recorded when a trip ends: end time, distance, engine run time, status, trip
 * id and driver score. They are set either together through end_trip or one at a time through the
 * setters.
 */
package com.talrivan.zyme;

public class Trip_EndData {

    String Trip_Distance;
    String Engine_RunTime;
    String Status;
    String EndTime;
    long Trip_id;
    float DriverScore;

    /**
     * Fills every field at once and always sets Status to "1", whatever it held before. A later
     * setStatus call can still change it.
     */
    public void end_trip(String endTime, String trip_Distance, String engine_RunTime, long trip_id, float driveScore) {
        this.EndTime = endTime;
        this.Trip_Distance = trip_Distance;
        this.Engine_RunTime = engine_RunTime;
        this.Status = "1";
        this.Trip_id = trip_id;
        this.DriverScore = driveScore;

    }

    /**
     * Builds a readable summary for logging or debugging. It lists trip id, end time, distance,
     * run time and status, but leaves DriverScore out of the text.
     */
    @Override
    public String toString() {
        return "Trip_EndData{ " +
                "Trip_id=" + Trip_id +
                ", EndTime='" + EndTime + '\'' +
                ", Trip_Distance='" + Trip_Distance + '\'' +
                ", Engine_RunTime='" + Engine_RunTime + '\'' +
                ", Status='" + Status + "'" +

                '}';
    }

    public void setDriverScore(float driverScore) {
        DriverScore = driverScore;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public void setTrip_id(long trip_id) {
        Trip_id = trip_id;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public void setEngine_RunTime(String engine_RunTime) {
        Engine_RunTime = engine_RunTime;
    }

    public void setTrip_Distance(String trip_Distance) {
        Trip_Distance = trip_Distance;
    }

    public float getDriverScore() {
        return DriverScore;
    }

    public String getEndTime() {
        return EndTime;
    }

    public String getStatus() {
        return Status;
    }

    public long getTrip_id() {
        return Trip_id;
    }

    public String getEngine_RunTime() {
        return Engine_RunTime;
    }

    public String getTrip_Distance() {
        return Trip_Distance;
    }
}
