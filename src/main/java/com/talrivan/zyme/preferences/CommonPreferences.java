/*
 * Stores login state, setup flags and the latest trip and vehicle figures in the private
 * "MyLoginPrefsFile" SharedPreferences file, behind one process-wide instance. initializeInstance
 * must run once with a Context before getInstance is called, and later calls keep the first
 * instance. Each setter writes one key with apply(), so the in-memory value changes at once while
 * the disk write runs in the background. Each getter reads its key with its own default. Floats
 * and longs are stored natively, while a double is kept as its 64-bit pattern under a long key.
 */
package com.talrivan.zyme.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class CommonPreferences{
    private SharedPreferences mPref;
    /**
     * Null until initializeInstance runs, and getInstance throws IllegalStateException until then
     * instead of returning null.
     */
    private static CommonPreferences sInstance;
    private static final String PREF_NAME = "MyLoginPrefsFile";

    private CommonPreferences(Context context){
        this.mPref = context.getSharedPreferences(PREF_NAME,Context.MODE_PRIVATE);
    }

    /**
     * Synchronized on the class so concurrent first calls build only one instance; the Context
     * passed on later calls is not used.
     */
    public static synchronized void initializeInstance(Context context) {
        if (sInstance == null) {
            sInstance = new CommonPreferences(context);
        }
    }

    public static synchronized CommonPreferences getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException(CommonPreferences.class.getSimpleName() +
                    " is not initialized, call initializeInstance(..) method first.");
        }
        return sInstance;
    }

    public void setEmail(String email){
        mPref.edit().putString("email",email).apply();
    }

    public String getEmail(){
        // Falls back to the one-letter string "a" rather than null, so a null check cannot tell
        // whether an email was stored.
        return mPref.getString("email","a");
    }

    public void setCarId(String strCarId){
        mPref.edit().putString("car_id",strCarId).apply();
    }

    public String getCarID(){
        return mPref.getString("car_id",null);
    }

    public void setTopic(String strTopic){
        mPref.edit().putString("topic",strTopic).apply();
    }

    public String getTopic(){
        return mPref.getString("topic",null);
    }

    public void setErrorCode(String errCode){
        mPref.edit().putString("engine_error",errCode).apply();
    }

    public String getErrorCode(){
        // Uses the same "a" fallback as getEmail when no error code has been saved.
        return mPref.getString("engine_error","a");
    }

    public boolean getPreferenceSaved() {
        return mPref.getBoolean("is_preference_saved",false);
    }

    public void setPreferenceSaved(boolean isPrefSaved){
        mPref.edit().putBoolean("is_preference_saved",isPrefSaved).apply();
    }

    public void setHasLoggedin(boolean hasLogiedin){
        mPref.edit().putBoolean("hasLoggedIn",hasLogiedin).apply();
    }

    public boolean getHasLoggedin(){
        return mPref.getBoolean("hasLoggedIn",false);
    }
    public void setPasswordCreated(boolean passwordCreated){
        mPref.edit().putBoolean("is_password_created",passwordCreated).apply();
    }

    public boolean getPasswordCreated(){
        return mPref.getBoolean("is_password_created",false);
    }

    public void setTutorialshown(boolean isTutorialshown){
        mPref.edit().putBoolean("isTutorialshown",isTutorialshown).apply();
    }

    public boolean getTutorialshown(){
        return mPref.getBoolean("isTutorialshown",false);
    }

     public void setDeviceRegister(boolean isRegistered){
        mPref.edit().putBoolean("is_device_register",isRegistered).apply();
    }

    public boolean getDeviceRegister(){
        return mPref.getBoolean("is_device_register",false);
    }

    public void setCurrentDistance(long totalDistance){
        mPref.edit().putLong("distance",totalDistance).apply();
    }

    public long getCurrentDistance(){
        return mPref.getLong("distance",0);
    }

    /**
     * doubleToRawLongBits keeps the exact bit pattern, and getIncDistance reverses it with
     * longBitsToDouble, so 12.5 is read back as 12.5.
     */
    public void setInctDistance(double incDistance){
        // SharedPreferences has no double type, so the value is stored as its long bits
        mPref.edit().putLong("inc_distance",Double.doubleToRawLongBits(incDistance)).apply();
    }

    public double getIncDistance(){
        // doubleToLongBits(0) is the long 0, so an unset key decodes to 0.0.
        return Double.longBitsToDouble(
                mPref.getLong("inc_distance",
                Double.doubleToLongBits(0)));
    }

    public void setAverageSpeed(float averageSpeed){
        mPref.edit().putFloat("average_speed",averageSpeed).apply();
    }

    public float getAverageSpeed(){
        return mPref.getFloat("average_speed",0);
    }

    public void setEngineRuntime(float runtimeTime){
        mPref.edit().putFloat("engine_runtime",runtimeTime).apply();
    }

    public float getEngineRuntime(){
        return mPref.getFloat("engine_runtime",0);
    }

    public void setCurrentVoltage(String currVoltage){
        // The key is spelled "volatge" here and in getCurrentVoltage; both must keep the same
        // spelling or saved values will not be found.
        mPref.edit().putString("volatge",currVoltage).apply();
    }

    public String getCurrentVoltage(){
        return mPref.getString("volatge",null);
    }

    public void setDriverScore(float driverScore){
        mPref.edit().putFloat("driver_score",driverScore).apply();
    }

    /**
     * Returns 0 when setInstallTime has never been called.
     */
    public long getInstallTime(){
        return mPref.getLong("install_time",0);
    }

    public void setInstallTime(long installTime){
        mPref.edit().putLong("install_time",installTime).apply();
    }

    public boolean getPermission(){
        return mPref.getBoolean("get_permission",false);
    }

    public void setPermission(boolean hasGotPermission){
        mPref.edit().putBoolean("get_permission",hasGotPermission).apply();
    }
    public float getDriverScore(){
        return mPref.getFloat("driver_score",0);
    }

    public void setDiagnosticDate(String strDate){
        mPref.edit().putString("last_engine_scan",strDate).apply();
    }

    public String getLastDiagnostic(){
        return mPref.getString("last_engine_scan",null);
    }

    public void setErrorScanned(boolean errForState){
        mPref.edit().putBoolean("is_error_scanned",errForState).apply();
    }

    public boolean getErrorScanned()
    {
        return mPref.getBoolean("is_error_scanned",false);
    }

}
