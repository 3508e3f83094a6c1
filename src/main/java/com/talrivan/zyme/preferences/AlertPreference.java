/*
 * Keeps alert settings and a saved Bluetooth device name and address in the private
 * "alert_preferences" SharedPreferences file, behind one process-wide instance. initializeInstance
 * must run once with a Context before getInstance is used, and later calls keep the first
 * instance. Each save writes one key through apply(). Each getter reads its key and returns a
 * fixed default when the key has never been written.
 */
package com.talrivan.zyme.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class AlertPreference {

    /**
     * Null until initializeInstance runs, and getInstance throws IllegalStateException while it is
     * null.
     */
    private static AlertPreference sInstance;
    private SharedPreferences mPref;

    private AlertPreference(Context context){
        this.mPref = context.getSharedPreferences("alert_preferences",Context.MODE_PRIVATE);
    }

    /**
     * Synchronized on the class so two threads cannot both see null and build two instances; a
     * Context passed on a later call is ignored.
     */
    public static synchronized void initializeInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AlertPreference(context);
        }
    }

    public static synchronized AlertPreference getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException(AlertPreference.class.getSimpleName() +
                    " is not initialized, call initializeInstance(..) method first.");
        }
        return sInstance;
    }

    public void saveSpeed(int intSpeed){
        mPref.edit().putInt("speed",intSpeed).apply();
    }

    public void saveRpm(int intRpm){
        mPref.edit().putInt("rpm",intRpm).apply();
    }

    public void saveLongIdling(String strLongIdling){
        mPref.edit().putString("long_idling",strLongIdling).apply();
    }

    public void savebtMacName(String strbtMacName){mPref.edit().putString("bt_mac_name",strbtMacName).apply();}

    public String getBtMacName(){return mPref.getString("bt_mac_name",null);}

    public void savebtMacAddress(String strbtMacAddress){mPref.edit().putString("bt_mac_address",strbtMacAddress).apply();}

    public String getBtMac(){return mPref.getString("bt_mac_address",null);}

    public void saveHardAcceleration(String strHardAcceleration){
        mPref.edit().putString("hard_acceleration",strHardAcceleration).apply();
    }

    public void saveBraking(String strBraking){
        // Double.valueOf throws NumberFormatException for text like "abc" and NullPointerException
        // for null, and this happens before anything is written, so a bad string leaves the stored
        // value unchanged.
        double dblBraking = Double.valueOf(strBraking);
        // SharedPreferences has no double type, so the value is stored as its long bits
        mPref.edit().putLong("sudden_braking",Double.doubleToLongBits(dblBraking)).apply();
    }

    public void saveSwitchState(boolean boolSwitchState){
        mPref.edit().putBoolean("beep_state",boolSwitchState).apply();
    }

    public boolean getSwitchState(){
        // Returns true when nothing has been saved, so the switch reads as on until
        // saveSwitchState(false) is called.
        return mPref.getBoolean("beep_state",true);
    }

    public void setAutoConnect(boolean autoConnect){
        mPref.edit().putBoolean("auto_connect",autoConnect).apply();
    }

    public boolean getAutoConnect(){
        return mPref.getBoolean("auto_connect",false);
    }

    public void setBtSave(boolean isSaved){
        mPref.edit().putBoolean("is_mac_save",isSaved).apply();
    }

    public boolean getBtSave(){
        return mPref.getBoolean("is_mac_save",true);
    }

    public int getSpeed(){
        return mPref.getInt("speed",80);
    }

    public int getRpm(){
        return mPref.getInt("rpm",4000);
    }

    public String getHardAcceleration(){
        return mPref.getString("hard_acceleration","0.5");
    }

    public double getSuddenBraking(){
        // A missing key yields the long 0, whose bits decode to 0.0, so the braking value defaults
        // to 0.0.
        return Double.longBitsToDouble(mPref.getLong("sudden_braking",0));
    }

    public String getLongIdling(){
        return mPref.getString("long_idling","60");
    }
}
