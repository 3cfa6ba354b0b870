/*
 * Probes dual-SIM support through vendor telephony methods found by reflection.
 * initIsDoubleForMTKTelephone asks getSimStateGemini about slots 0 and 1 and records in default
 * shared preferences whether dual SIM works, which slots are ready and a default slot.
 * initQualcommDoubleSim reads phone type, IMEI, IMSI and line number through MSimTelephonyManager
 * into a SimInfo. On devices without these methods, both methods catch and print the failure
 * instead of throwing.
 */
package com.fendario.ssmn.calllog;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class SimDetector {

    public static void initIsDoubleForMTKTelephone(Context context) {
        TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        Object object1 = null;
        Object object2 = null;
        boolean simStateSupported = true;// false when the MTK sim state query fails
        try {
            // If the method cannot be found or called, control falls to the catch blocks, which
            // mark the query unsupported.
            Method method = TelephonyManager.class.getMethod("getSimStateGemini", int.class);
            object1 = method.invoke(telManager, 0);
            object2 = method.invoke(telManager, 1);
        } catch (SecurityException e) {
            e.printStackTrace();
            simStateSupported = false;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            simStateSupported = false;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            simStateSupported = false;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            simStateSupported = false;
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            simStateSupported = false;
        } catch (Exception e) {
            e.printStackTrace();
            simStateSupported = false;
        }

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        // A state of 5 equals TelephonyManager.SIM_STATE_READY. Each branch maps the ready states
        // of slot 0 and slot 1 to the simcard1 and simcard2 flags.
        if (simStateSupported) {
            editor.putBoolean("isdouble", true);
            if (object1.toString().equals("5") && object2.toString().equals("5")) {
                // The simcard preference is written only when it does not already hold 0 or 1 (2
                // is read when it is absent), so a stored slot choice is kept. Example: absent and
                // both slots ready gives 0; absent and only slot 2 ready gives 1.
                if (!sp.getString("simcard", "2").equals("0") && !sp.getString("simcard", "2").equals("1")) {
                    editor.putString("simcard", "0");
                }
                editor.putBoolean("simcard1", true);
                editor.putBoolean("simcard2", true);
                Log.w("双卡可用", "双卡可用");
            } else if (!object1.toString().equals("5") && object2.toString().equals("5")) {
                if (!sp.getString("simcard", "2").equals("0") && !sp.getString("simcard", "2").equals("1")) {
                    editor.putString("simcard", "1");
                }
                editor.putBoolean("simcard1", false);
                editor.putBoolean("simcard2", true);
                Log.w("卡2可用", "卡2可用");
            } else if (object1.toString().equals("5") && !object2.toString().equals("5")) {
                if (!sp.getString("simcard", "2").equals("0") && !sp.getString("simcard", "2").equals("1")) {
                    editor.putString("simcard", "0");
                }
                editor.putBoolean("simcard1", true);
                editor.putBoolean("simcard2", false);
                Log.w("卡1可用", "卡1可用");
            } else {
                // When neither slot is ready, simcard is left exactly as it was.
                editor.putBoolean("simcard1", false);
                editor.putBoolean("simcard2", false);
                Log.w("卡不可用", "卡不可用");
            }
        }else {
            // Without the method, the device is treated as single SIM and simcard is forced to 0
            // even if another value was stored.
            editor.putString("simcard", "0");
            editor.putBoolean("isdouble", false);
        }
        // commit writes synchronously, so the values are stored when this method returns.
        editor.commit();
    }

    /**
     * Always returns a SimInfo. An exception stops filling at that step, and every field from that
     * point on stays null. Slot indexes 0 and 1 go to the _1 and _2 setters.
     */
    public static SimInfo initQualcommDoubleSim(Context context) {
        SimInfo simInfo = new SimInfo();
        try {
            TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            Class<?> clazz = Class.forName("android.telephony.MSimTelephonyManager");
            Object msimTM = context.getSystemService("phone_msim");
            Method method = clazz.getMethod("getPhoneType");
            simInfo.setPhoneType_1((Integer) method.invoke(telManager));
            simInfo.setPhoneType_2((Integer) method.invoke(telManager));
            method = clazz.getMethod("getDeviceId", int.class);
            simInfo.setImei_1((String) method.invoke(msimTM, 0));
            simInfo.setImei_2((String) method.invoke(msimTM, 1));
            method = clazz.getMethod("getSubscriberId", int.class);
            simInfo.setImsi_1((String) method.invoke(msimTM, 0));
            simInfo.setImsi_2((String) method.invoke(msimTM, 1));
            method = clazz.getMethod("getLine1Number");
            simInfo.setMsisdn_1((String) method.invoke(msimTM));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return simInfo;
    }
}
